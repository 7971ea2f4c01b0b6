/*
 * Removes one picture from the meeting-add activity's flexbox layout. The clicked delete view's
 * tag holds the picture item view, which is taken out of the layout. If that item's own tag is an
 * ImageInfo, its photoId is passed to the activity's static delete routine.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;

final class ImageRemoveClickListener implements View.OnClickListener {
    final Office_Meeting_AddActivity activity;

    ImageRemoveClickListener(Office_Meeting_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View parent = (View) view.getTag();
        int position = activity.flexboxLayout.indexOfChild(parent);
        activity.flexboxLayout.removeViewAt(position);
        ImageInfo imageInfo = (ImageInfo) parent.getTag();
        if (imageInfo != null) {
            Office_Meeting_AddActivity.deleteUploadedPic(activity, imageInfo.photoId);
        }

    }
}
