/*
 * Handles the server reply to dealing with an instruction. On result code 1 it sends local
 * broadcasts so the open lists reload, shows a success toast and closes the activity. Any other
 * code shows the server's message, and a null result does nothing.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class InstructionDealCallback extends SimpleResultListener {
    final Office_Instruction_DealActivity activity;

    InstructionDealCallback(Office_Instruction_DealActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result, int action) {
        if (result != null) {
            ResultRoot baseResultMode = (ResultRoot) result;
            if (baseResultMode != null) {
                if (baseResultMode.getResultCode() == 1) {
                    //刷新列表
                    if (activity.type == 0) {
                        LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("OFFIC_INSTRUCTION_APPROVETLIST"));
                    } else {
                        LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("OFFIC_INSTRUCTION_REPORTLIST"));
                    }
                    // The detail-list broadcast goes out whatever the type is.
                    LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("OFFIC_INSTRUCTION_REPORDETAILTLIST"));

                    SoundToast.makeAndShow(activity.appContext, "处理请示成功");
                    // The activity is closed only after all broadcasts and the toast have been
                    // issued.
                    activity.finish();
                } else {
                    SoundToast.makeAndShow(activity.appContext, baseResultMode.getResultMsg());
                }
            } else {
                SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
            }
        }
    }
}
