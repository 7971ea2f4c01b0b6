/*
 * Handles a token error broadcast by showing the owning MainActivity's token error dialog. It
 * skips the call while that dialog is already showing, so repeated broadcasts do not stack
 * dialogs.
 */
package com.velriro.smswclient.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives TOKEN_ERROR_NOTIFI and shows the token error dialog over the current screen, once.
 */
final class TokenErrorReceiver extends BroadcastReceiver {
    final MainActivity activity;

    TokenErrorReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.tokenErrorDialog == null || !activity.tokenErrorDialog.isShowing()) {
            // This call must leave activity.tokenErrorDialog assigned, since the next line calls
            // show() on it.
            MainActivity.showTokenErrorDialog(activity);
            activity.tokenErrorDialog.show();
        }
    }
}
