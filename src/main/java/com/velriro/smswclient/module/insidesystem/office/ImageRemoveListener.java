/*
 * Removes a picture from the notification add screen when its delete control is clicked.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;

final class ImageRemoveListener implements View.OnClickListener {
    final Office_Notification_AddActivity activity;

    ImageRemoveListener(Office_Notification_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view's tag holds the picture's container view, and that view's own tag holds
        // its ImageInfo. The file is deleted by photoId only when an ImageInfo is present.
        View tag = (View) v.getTag();

        int index = activity.picContainer.indexOfChild(tag);
        activity.picContainer.removeViewAt(index);

        ImageInfo img = (ImageInfo) tag.getTag();
        if (img != null) {
            activity.deletePicFile(img.photoId);
        }
    }
}
