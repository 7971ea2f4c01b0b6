/*
 * A click listener for the notification-add screen: a click on any view it is set on calls the
 * activity's selectPhotos.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

/**
 * Forwards the click to selectPhotos and keeps no state of its own.
 */
final class SelectPhotosClickListener implements View.OnClickListener {
    final Office_Notification_AddActivity activity;

    SelectPhotosClickListener(Office_Notification_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectPhotos();
    }
}
