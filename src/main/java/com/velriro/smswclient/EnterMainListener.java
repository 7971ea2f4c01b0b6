/*
 * Click listener for the last welcome page that passes each click to WelcomeActivity.enterMain to
 * open the main screen.
 */
package com.velriro.smswclient;

import android.view.View;

final class EnterMainListener
        implements View.OnClickListener {
    private final WelcomeActivity activity;

    EnterMainListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.enterMain();
    }
}
