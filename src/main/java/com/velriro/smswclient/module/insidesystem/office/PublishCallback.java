/*
 * Handles the server reply to publishing a work notice from the add screen. Code 1 broadcasts the
 * unread-list action, shows a success toast and closes the screen. Any other code toasts the
 * server's message and leaves the screen open. A null reply does nothing.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class PublishCallback extends SimpleResultListener {
    final Office_Notification_AddActivity activity;

    PublishCallback(Office_Notification_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result, int type) {
        if (result != null) {
            ResultRoot resultRoot = (ResultRoot) result;
            if (resultRoot != null) {

                //message
                if (resultRoot.getResultCode() == 1) {
                    //发布成功，发出广播刷新未读列表
                    Intent it = new Intent("OFFIC_NOTIFICATION_UNREADLIST");
                    // The unread-type NotificationListFragment registers its receiver for this
                    // same action, so it receives this broadcast.
                    LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(it);
                    SoundToast.makeAndShow(activity.appContext, "\u53d1\u5e03\u901a\u77e5\u6210\u529f");
                    // finish comes after the broadcast and the toast, both of which use
                    // activity.appContext.
                    activity.finish();
                } else {
                    // The screen stays open, so the user can try publishing again.
                    SoundToast.makeAndShow(activity.appContext, resultRoot.getResultMsg());
                }

            } else {
                //为null
                SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
            }
        }
    }
}
