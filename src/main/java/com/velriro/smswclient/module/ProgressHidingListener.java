/*
 * Image-load callback that NineGridImageLoader hands to ImageLoader, so a grid cell's ProgressBar
 * disappears. Both callbacks hide the bar and return false, so it is hidden whichever one the
 * loader calls.
 */
package com.velriro.smswclient.module;

import android.view.View;
import android.widget.ProgressBar;

import com.velriro.smswclient.utils.glide.LifecycleCallback;

final class ProgressHidingListener implements LifecycleCallback {
    final MainActivity.NineGridImageLoader listener;
    final ProgressBar progressBar;
    ProgressHidingListener(MainActivity.NineGridImageLoader listener, ProgressBar progressBar) {
        this.listener = listener;
        this.progressBar = progressBar;
    }

    @Override
    public final boolean isDestroyed() {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean isPaused() {
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
