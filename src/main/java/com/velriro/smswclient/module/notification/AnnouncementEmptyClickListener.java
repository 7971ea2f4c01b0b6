/*
 * Restarts loading in AnnouncementActivity when the empty view's tv_empty is tapped, triggering a
 * refresh and showing the loading overlay.
 */
package com.velriro.smswclient.module.notification;

import android.view.View;

import com.velriro.smswclient.R;

final class AnnouncementEmptyClickListener implements View.OnClickListener {
    final AnnouncementActivity activity;
    AnnouncementEmptyClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clicks on any other view in the overlay are ignored.
        if (v.getId() == R.id.tv_empty) {
            activity.statusLayout.autoRefresh();
            activity.statusView.showLoading();
        }
    }
}
