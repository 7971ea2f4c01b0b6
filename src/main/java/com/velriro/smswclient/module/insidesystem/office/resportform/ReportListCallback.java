/*
 * The result listener for StreetReplyFragment's reply request. Every outcome first switches the
 * fragment and its loader back to content, and then one branch decides what shows. A null result
 * or an error shows the network-failure text as the empty view, and an unparseable reply shows the
 * JSON-failure text. A code other than 1 toasts the server message, and an empty resultObj shows
 * the empty text. Otherwise the remark is stored on the host and replyList goes to replyAdapter.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

/**
 * Fills StreetReplyFragment from one querystreetreply reply: a row per street from replyList,
 * and the report's remark.
 */
final class ReportListCallback implements ResultListener {

    final StreetReplyFragment host;

    ReportListCallback(StreetReplyFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        // Both views leave the loading state before any branch runs, so a later showEmpty replaces
        // content rather than a spinner.
        host.showContent();
        host.loader.showContent();
        ResultRoot root = (ResultRoot) result;
        if (root == null) {
            host.loader.showEmpty(host.resources.getString(R.string.request_net_fail));
        } else if (root.getResultCode() != 1) {
            SoundToast.makeAndShow(host.appContext, root.getResultMsg());
        } else if (TextUtils.isEmpty(root.getResultObj())) {
            host.loader.showEmpty(host.resources.getString(R.string.empty_null));
        } else {
            Object remark = JsonUtils.getValue(root.getResultObj(), "remark");
            // A reply without remark leaves the host's earlier remarks unchanged.
            if (remark != null) {
                host.remarks = remark.toString();
            }
            List<StreetReportTaskBean> list = JsonUtils.parseList(root.getResultObj(), "replyList", StreetReportTaskBean.class);
            host.replyAdapter.addData(list, false);
            // An empty replyList still reaches addData before the empty view is shown over it.
            if (list.isEmpty()) {
                host.loader.showEmpty(host.resources.getString(R.string.empty_null));
            }
        }
    }

    @Override
    public void onError(Object result, int mode) {
        host.showContent();
        host.loader.showEmpty(host.resources.getString(R.string.request_net_fail));
    }

    @Override
    public void onFailure(Object result, int mode) {
        host.showContent();
        host.loader.showEmpty(host.resources.getString(R.string.request_json_fail));
    }
}
