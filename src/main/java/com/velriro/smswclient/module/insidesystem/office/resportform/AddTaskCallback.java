/*
 * Fills the street task list of ResportForm_Add_Acrivity from a server reply. On result code 1 it
 * parses the taskList array of resultObj into StreetReportTaskBean items. If that gives no items,
 * it falls back to the joinList array. The first non-empty list is passed to host.streetAdapter
 * through updateData(list, false). Other codes show the server's message, and a null result is
 * ignored.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class AddTaskCallback extends SimpleResultListener {

    final ResportForm_Add_Acrivity host;

    AddTaskCallback(ResportForm_Add_Acrivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        if (result != null) {
            ResultRoot root = (ResultRoot) result;
            if (root != null) {
                if (root.getResultCode() == 1) {
                    List<StreetReportTaskBean> adapterList = JsonUtils.parseList(root.getResultObj(), "taskList", StreetReportTaskBean.class);
                    if (adapterList != null && adapterList.size() > 0) {
                        host.streetAdapter.updateData(adapterList, false);
                    } else {
                        // If taskList and joinList are both missing or empty, the adapter keeps
                        // its current rows and no message is shown.
                        adapterList = JsonUtils.parseList(root.getResultObj(), "joinList", StreetReportTaskBean.class);
                        if (adapterList != null && adapterList.size() > 0) {
                            host.streetAdapter.updateData(adapterList, false);
                        }
                    }
                } else {
                    SoundToast.makeAndShow(host.appContext, root.getResultMsg());
                }
            } else {
                SoundToast.makeAndShow(host.appContext, host.getString(R.string.request_net_fail));
            }
        }
    }
}
