/*
 * Stateless conversion that scales by the display density of the given context's resources.
 */
package com.velriro.smswclient.utils.display;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the screen of a context.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to whole pixels, rounded: 9.5 dp at density 2.0 is 19 px.
     */
    public static int dp2px(Context context, float dp) {
        // The +0.5 rounds positive values only: -1 dp at density 2.0 gives -1 px, not -2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
