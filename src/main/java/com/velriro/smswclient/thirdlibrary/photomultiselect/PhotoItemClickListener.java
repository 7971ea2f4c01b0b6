/*
 * Forwards a click on a photo in the list adapter to its activity's clickPhotoItem, passing the
 * clicked view.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.view.View;

final class PhotoItemClickListener implements View.OnClickListener {
    final PhotoListAdapter adapter;

    PhotoItemClickListener(PhotoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.mActivity.clickPhotoItem(v);
    }
}
