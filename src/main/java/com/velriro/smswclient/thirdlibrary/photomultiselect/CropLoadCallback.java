/*
 * Ends the loading state of a CropFragment when its image load finishes: onSuccess and onError
 * both call hideLoading, so a failed load clears the indicator just as a successful one does.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import com.isseiaoki.simplecropview.callback.LoadCallback;

final class CropLoadCallback implements LoadCallback {
    final CropFragment fragment;

    CropLoadCallback(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        this.fragment.hideLoading();
    }

    @Override
    public final void onError() {
        this.fragment.hideLoading();
    }
}
