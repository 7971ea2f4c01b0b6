/*
 * On each broadcast it asks ConnectivityManager for the active network and writes the result into
 * the NetworkStatus it was built with.
 */
package com.velriro.smswclient.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps NetworkStatus up to date on connectivity changes.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkStatus networkStatus;

    public NetworkChangeReceiver(NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkStatus.connected = info != null && info.isConnected();
    }
}
