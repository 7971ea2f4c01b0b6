/*
 * Click handler for NotificationTitleBar: only tv_left reacts, by finishing the activity, so taps
 * on the notification icon currently do nothing.
 */
package com.velriro.smswclient.ui;

import android.view.View;

import com.velriro.smswclient.R;

final class NotificationTitleBarClickListener implements View.OnClickListener {
    final NotificationTitleBar titleBar;

    NotificationTitleBarClickListener(NotificationTitleBar notificationTitleBar) {
        this.titleBar = notificationTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (R.id.tv_left == view.getId()) {
            this.titleBar.activityRef.get().finish();
        }
    }
}
