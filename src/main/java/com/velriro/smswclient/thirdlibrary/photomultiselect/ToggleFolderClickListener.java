/*
 * Toggles the folder panel: a VISIBLE panel is hidden, and any other state, such as the INVISIBLE
 * left by the hide animation, shows it.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.view.View;

final class ToggleFolderClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    ToggleFolderClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.folderPanel.getVisibility() == View.VISIBLE) {
            PhotoPickActivity.hideFolderPanel(this.activity);
        } else {
            PhotoPickActivity.showFolderPanel(this.activity);
        }

    }
}
