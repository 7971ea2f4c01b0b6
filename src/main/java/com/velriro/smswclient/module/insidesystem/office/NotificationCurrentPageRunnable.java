/*
 * Sends a null result to the notification page currently shown. It picks the fragment from
 * activity.fragments by the pager's current index, so that list must follow pager order. A
 * fragment that is not a ResultCallback is skipped.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.support.v4.app.Fragment;

import com.velriro.smswclient.listener.ResultCallback;

final class NotificationCurrentPageRunnable implements Runnable {
    final Office_NotificationActivity activity;

    NotificationCurrentPageRunnable(Office_NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Fragment f = activity.fragments.get(activity.viewPager.getCurrentItem());
        if (f instanceof ResultCallback) {
            ((ResultCallback) f).onResult(null);
        }
    }
}
