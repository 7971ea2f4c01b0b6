/*
 * A callback interface with one method for the cropped picture; implementers must accept null.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.graphics.Bitmap;

/**
 * Implemented by the crop screen; CropFragment hands it the picture cut to the frame, or null
 * when there was none to cut.
 */
public interface OnBitmapReadyListener {
    void onBitmapReady(Bitmap bitmap);
}
