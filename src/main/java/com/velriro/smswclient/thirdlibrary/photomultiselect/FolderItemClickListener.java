/*
 * Switches the photo grid to the folder tapped in the folder list. It marks the folder selected,
 * shows its name and hides the panel. It then loads that folder's photos through a loader whose id
 * is the list position.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickActivity activity;

    FolderItemClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.folderList.setSelect((int) id);
        String folderName = this.activity.folderList.getSelect();
        this.activity.folderNameView.setText(folderName);
        PhotoPickActivity.hideFolderPanel(this.activity);
        // The previous folder's loader is destroyed only when another folder is chosen; tapping
        // the same one calls initLoader with the existing id, which LoaderManager reuses.
        if (this.activity.currentLoaderId != position) {
            this.activity.getLoaderManager().destroyLoader(this.activity.currentLoaderId);
            this.activity.currentLoaderId = position;
        }

        this.activity.getLoaderManager().initLoader(this.activity.currentLoaderId, (Bundle) null, this.activity);
    }
}
