/*
 * Turns the follow-up refresh broadcast into an automatic refresh of the fragment's list. The
 * refresh is skipped while the fragment's stateLayout is null.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FollowUpRefreshReceiver extends BroadcastReceiver {
    final FollowUpFragment fragment;
    FollowUpRefreshReceiver(FollowUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.stateLayout != null) {
            fragment.stateLayout.autoRefresh();
        }
    }
}
