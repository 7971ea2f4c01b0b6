/*
 * Handles the reply-detail request of ResportForm_Reply_Acrivity. On result code 1 the whole
 * resultObj is parsed as one StreetReportTaskBean and handed to showReplyInfo. Other codes show
 * the server's message, and a null result is ignored.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class ReplyInfoCallback extends SimpleResultListener {

    final ResportForm_Reply_Acrivity host;

    ReplyInfoCallback(ResportForm_Reply_Acrivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        if (result != null) {
            ResultRoot root = (ResultRoot) result;
            if (root != null) {
                if (root.getResultCode() == 1) {
                    // Here the task fields sit at the top level of resultObj, not under a named
                    // key as in the list replies.
                    StreetReportTaskBean bean = JsonUtils.parseObject(root.getResultObj(), StreetReportTaskBean.class);
                    host.showReplyInfo(bean);
                } else {
                    SoundToast.makeAndShow(host.appContext, root.getResultMsg());
                }
            } else {
                SoundToast.makeAndShow(host.appContext, host.getString(R.string.request_net_fail));
            }
        }
    }
}
