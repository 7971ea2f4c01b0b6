/*
 * Handles the select checkbox on the photo detail screen for the photo on the current pager page.
 * It adds the photo's path to the selection or removes it, then refreshes the screen's state.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

final class PhotoCheckListener implements View.OnClickListener {
    final PhotoPickDetailActivity activity;

    PhotoCheckListener(PhotoPickDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int pos = this.activity.viewPager.getCurrentItem();
        String path = this.activity.getPathAt(pos);
        boolean checked = ((CheckBox) v).isChecked();
        // The checkbox has already flipped when this runs. Past the limit it is flipped back: with
        // maxCount 9 and 9 photos selected, a tenth check is undone and a toast shows the limit,
        // with no refresh.
        if (checked) {
            if (this.activity.selectedPhotos.size() >= this.activity.maxCount) {
                ((CheckBox) v).setChecked(false);
                String msg = String.format("最多只能选择%d张", this.activity.maxCount);
                Toast.makeText(this.activity, msg, 0).show();
                return;
            }

            PhotoPickDetailActivity.selectPhoto(this.activity, path);
        } else {
            PhotoPickDetailActivity.deselectPhoto(this.activity, path);
        }

        this.activity.refreshState();
    }
}
