/*
 * Handles the server reply to a create-form request sent from ResportForm_Add_Acrivity. On result
 * code 1 it shows a success toast, sends a local STREET_REPORT_MYPUBLISH broadcast to any
 * receivers registered for that action, and finishes the activity. Any other code shows the
 * server's own message instead.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class AddFormCallback extends SimpleResultListener {

    final ResportForm_Add_Acrivity host;

    AddFormCallback(ResportForm_Add_Acrivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        // A null result does nothing at all: no toast is shown and the activity stays open.
        if (result != null) {
            ResultRoot root = (ResultRoot) result;
            if (root != null) {
                if (root.getResultCode() == 1) {
                    SoundToast.makeAndShow(host.appContext, "表单创建成功");
                    LocalBroadcastManager.getInstance(host.appContext).sendBroadcast(new Intent
                            ("STREET_REPORT_MYPUBLISH"));
                    host.finish();
                } else {
                    SoundToast.makeAndShow(host.appContext, root.getResultMsg());
                }
            } else {
                SoundToast.makeAndShow(host.appContext, host.getString(R.string.request_net_fail));
            }
        }
    }
}
