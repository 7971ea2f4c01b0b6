/*
 * Opens PhotoPickDetailActivity at the tapped grid photo, passing the current selection and the
 * limit, under request code 20.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickActivity activity;

    PhotoGridItemClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this.activity, PhotoPickDetailActivity.class);
        String folder = "";
        i.putExtra("PICK_DATA", this.activity.selectedList);
        i.putExtra("EXTRA_MAX", this.activity.maxCount);
        // With the camera cell first, grid positions run one past photo indexes, so position 5
        // starts at photo 4 and the folder name stays empty; otherwise the position is used as is,
        // along with the selected folder's name.
        if (this.activity.hasCameraHeader()) {
            i.putExtra("PHOTO_BEGIN", position - 1);
        } else {
            i.putExtra("PHOTO_BEGIN", position);
            folder = this.activity.folderList.getSelect();
        }

        i.putExtra("FOLDER_NAME", folder);
        this.activity.startActivityForResult(i, 20);
    }
}
