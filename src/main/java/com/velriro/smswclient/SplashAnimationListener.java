/*
 * Ends the splash screen when its fade finishes; the start and repeat callbacks do nothing.
 */
package com.velriro.smswclient;

import android.view.View;
import android.view.animation.Animation;

import com.velriro.smswclient.utils.SharedPrefsHelper;

final class SplashAnimationListener
        implements Animation.AnimationListener {
    private final AppStarActivity activity;

    SplashAnimationListener(AppStarActivity appStarActivity) {
        activity = appStarActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.splashImage.setVisibility(View.GONE);
        SharedPrefsHelper.getInstance();
        SharedPrefsHelper.getInstance();
        String key = "isFirstApp";
        // WelcomeActivity sets isFirstApp to true when it builds its pages, so the welcome pages
        // appear only until they have been shown once, and later starts go straight to the main
        // screen.
        if (!SharedPrefsHelper.getBoolean(SharedPrefsHelper.getPreferences(activity.appContext), key)) {
            activity.showFragment(new WelcomeActivity());
        } else {
            activity.openMain();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
