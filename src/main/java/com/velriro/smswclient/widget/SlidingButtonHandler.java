/*
 * Handler callback that moves an AbSlidingButton: message 0 carries a Float position, which is
 * stored as the last button position and converted by getRealPos, and then the view is redrawn.
 */
package com.velriro.smswclient.widget;

import android.os.Handler;
import android.os.Message;

final class SlidingButtonHandler implements Handler.Callback {
    final AbSlidingButton button;

    SlidingButtonHandler(AbSlidingButton abslidingbutton) {
        this.button = abslidingbutton;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                AbSlidingButton abslidingbutton = this.button;
                abslidingbutton.mRealPos = abslidingbutton.getRealPos((Float) message.obj);
                this.button.mLastBtnPos = (Float) message.obj;
                this.button.invalidate();
            // Returning false for every message lets the owning Handler's own handleMessage run as
            // well.
            default:
                return false;
        }
    }
}
