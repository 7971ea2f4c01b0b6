/*
 * Reports single-tap-up as handled, so the GestureDetector in ItemClickTouchListener returns true
 * for taps; the stored owner is not read here.
 */
package com.velriro.smswclient.base.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ItemClickTouchListener owner;

    TapGestureListener(ItemClickTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
