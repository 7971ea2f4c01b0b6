/*
 * Handles the server reply to adding an instruction. A ResultRoot with code 1 hands control to the
 * activity's onAddSuccess, any other code shows the server message as a toast, and a null result
 * does nothing.
 */
package com.velriro.smswclient.module.insidesystem.office;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class InstructionAddCallback extends SimpleResultListener {
    final Office_Instruction_AddActivity activity;

    InstructionAddCallback(Office_Instruction_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result, int action) {
        if (result != null) {
            ResultRoot baseResultMode = (ResultRoot) result;
            if (baseResultMode != null) {
                // Closing the screen or refreshing lists is left entirely to onAddSuccess.
                if (baseResultMode.getResultCode() == 1) {
                    activity.onAddSuccess();
                } else {
                    SoundToast.makeAndShow(activity.appContext, baseResultMode.getResultMsg());
                }
            } else {
                SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
            }
        }
    }
}
