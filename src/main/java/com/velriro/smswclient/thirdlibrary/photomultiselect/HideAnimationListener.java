/*
 * Completes the hiding of PhotoPickActivity's folder panel: when the animation ends, the panel is
 * set INVISIBLE, and ToggleFolderClickListener reads that state to decide what the next tap does.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final PhotoPickActivity activity;

    HideAnimationListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.folderPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
