/*
 * Handles the reply to submitting a street report reply from ResportForm_Reply_Acrivity. Result
 * code 1 shows a success toast, sends a local STREET_REPORT_MYHANDLE broadcast and finishes the
 * activity. Other codes show the server's message, and a null result does nothing.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class ReplySubmitCallback extends SimpleResultListener {

    final ResportForm_Reply_Acrivity host;

    ReplySubmitCallback(ResportForm_Reply_Acrivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        if (result != null) {
            ResultRoot root = (ResultRoot) result;
            if (root != null) {
                if (root.getResultCode() == 1) {
                    SoundToast.makeAndShow(host.appContext, "回复报表成功");
                    // The broadcast is sent before finish() and reaches any receivers registered
                    // with LocalBroadcastManager for that action.
                    LocalBroadcastManager.getInstance(host.appContext).sendBroadcast(new Intent
                            ("STREET_REPORT_MYHANDLE"));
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
