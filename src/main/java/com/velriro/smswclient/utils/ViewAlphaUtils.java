/*
 * Static helpers only, never instantiated: setViewAlpha hands the value to
 * ImageView.setImageAlpha, which changes how the image is drawn, not the view's own alpha.
 */
package com.velriro.smswclient.utils;

import android.widget.ImageView;

/**
 * Dims a picture while its upload runs.
 */
public final class ViewAlphaUtils {
    private ViewAlphaUtils() {
    }

    /**
     * alpha runs from 0 (invisible) to 255 (opaque).
     */
    public static void setViewAlpha(ImageView view, int alpha) {
        view.setImageAlpha(alpha);
    }
}
