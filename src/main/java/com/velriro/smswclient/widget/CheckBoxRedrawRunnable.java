/*
 * Runnable that asks the checkbox to redraw; postInvalidate queues the redraw on the UI thread, so
 * run may execute on any thread.
 */
package com.velriro.smswclient.widget;

final class CheckBoxRedrawRunnable implements Runnable {

    final SmoothCheckBox checkBox;

    CheckBoxRedrawRunnable(SmoothCheckBox smoothCheckBox) {
        super();
        this.checkBox = smoothCheckBox;
    }

    @Override
    public final void run() {
        this.checkBox.postInvalidate();
    }
}
