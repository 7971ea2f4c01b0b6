/*
 * A BroadcastReceiver that calls autoRefresh on the fragment's stateLayout for every broadcast it
 * receives. It never looks at the intent, so the filter it is registered with alone decides when
 * the list reloads.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velriro.smswclient.base.BaseFragment;

/**
 * Reloads a list from its first page when another screen says the list changed.
 */
final class RefreshReceiver extends BroadcastReceiver {
    final BaseFragment fragment;

    RefreshReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.stateLayout.autoRefresh();
    }
}
