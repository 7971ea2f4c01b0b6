/*
 * Shows or hides an ImageGridView's add button. It rechecks after each child is added to or
 * removed from the grid's container, and hides the button once no free slots are left.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;
import android.view.ViewGroup;

final class AddButtonVisibilityListener implements ViewGroup.OnHierarchyChangeListener {

    final ImageGridView owner;

    AddButtonVisibilityListener(ImageGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        updateVisibility();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        updateVisibility();
    }

    /**
     * remainingSlots counts the add button as a child, so with the limit of 5 and six children it
     * returns 0 and the button becomes GONE.
     */
    private void updateVisibility() {
        if (owner.remainingSlots() <= 0) {
            owner.addButton.setVisibility(View.GONE);
        } else {
            owner.addButton.setVisibility(View.VISIBLE);
        }
    }

}
