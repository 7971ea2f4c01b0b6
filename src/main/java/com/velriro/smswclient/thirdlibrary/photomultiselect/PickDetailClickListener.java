/*
 * Opens PhotoPickActivity's current selection in PhotoPickDetailActivity under request code 20,
 * the same code a grid tap uses. With nothing selected, the tap does nothing.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.content.Intent;
import android.view.View;

final class PickDetailClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    PickDetailClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.selectedList.size() != 0) {
            Intent i = new Intent(this.activity, PhotoPickDetailActivity.class);
            String folder = this.activity.folderList.getSelect();
            i.putExtra("FOLDER_NAME", folder);
            i.putExtra("PICK_DATA", this.activity.selectedList);
            // The selected list fills both PICK_DATA and ALL_DATA, and no PHOTO_BEGIN is sent,
            // unlike a grid tap.
            i.putExtra("ALL_DATA", this.activity.selectedList);
            i.putExtra("EXTRA_MAX", this.activity.maxCount);
            this.activity.startActivityForResult(i, 20);
        }
    }
}
