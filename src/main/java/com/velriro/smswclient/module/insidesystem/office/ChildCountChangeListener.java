/*
 * Keeps the meeting-add activity's add-picture button in step with its picture container. Every
 * child view added or removed triggers a recheck, which hides the button once no picture slots
 * remain and shows it again otherwise.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;
import android.view.ViewGroup;

final class ChildCountChangeListener implements ViewGroup.OnHierarchyChangeListener {
    final Office_Meeting_AddActivity activity;

    ChildCountChangeListener(Office_Meeting_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        updateEmptyState();
    }

    @Override

    public final void onChildViewRemoved(View parent, View child) {
        updateEmptyState();
    }

    private void updateEmptyState() {

        // A zero or negative remaining count both hide the button; any positive count shows it.
        if (activity.getRemainingPicCount() <= 0) {
            activity.addPicView.setVisibility(View.GONE);
        } else {
            activity.addPicView.setVisibility(View.VISIBLE);
        }
    }
}
