/*
 * Handles the server reply to publishing a meeting. Code 1 broadcasts the unread-notification list
 * action so that list reloads, shows a success toast and closes the activity. Any other code
 * toasts the server message, and a null result is ignored.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class MeetingAddCallback extends SimpleResultListener {
    final Office_Meeting_AddActivity activity;

    MeetingAddCallback(Office_Meeting_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result, int action) {
        if (result != null) {
            ResultRoot baseResultMode = (ResultRoot) result;
            if (baseResultMode != null) {
                // Only code 1 counts as success; the broadcast reaches only receivers registered
                // for exactly that action string.
                if (baseResultMode.getResultCode() == 1) {
                    //刷新列表
                    LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("OFFIC_NOTIFICATION_UNREADLIST"));
                    SoundToast.makeAndShow(activity.appContext, "发布会议安排成功");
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
