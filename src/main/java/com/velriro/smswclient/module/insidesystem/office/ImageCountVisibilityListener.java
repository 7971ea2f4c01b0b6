/*
 * Keeps the add-picture button on the notification add screen in step with how many pictures can
 * still be added. Each child added to or removed from the observed group triggers a recheck of the
 * activity's remaining count.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;
import android.view.ViewGroup;

final class ImageCountVisibilityListener implements ViewGroup.OnHierarchyChangeListener {

    final Office_Notification_AddActivity activity;

    ImageCountVisibilityListener(Office_Notification_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        updateVisibility();
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        updateVisibility();
    }

    /**
     * 没有剩余可添加的图片数时隐藏添加按钮
     */
    private void updateVisibility() {
        int remainingPicCount = activity.getRemainingPicCount();
        // A count of 0 or below hides the button, and any positive count, such as 1, shows it
        // again.
        if (remainingPicCount <= 0) {
            activity.addPicView.setVisibility(View.GONE);
        } else {
            activity.addPicView.setVisibility(View.VISIBLE);
        }
    }

}
