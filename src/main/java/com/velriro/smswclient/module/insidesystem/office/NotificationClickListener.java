/*
 * Forwards clicks on its view to the notification activity's onAddClick, adding no logic of its
 * own.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

final class NotificationClickListener implements View.OnClickListener {
    final Office_NotificationActivity activity;

    NotificationClickListener(Office_NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onAddClick();
    }
}
