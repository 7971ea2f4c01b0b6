/*
 * Click handler for a SmoothCheckBox that flips its checked state and runs the animation for the
 * new state.
 */
package com.velriro.smswclient.widget;

import android.view.View;

final class CheckBoxClickListener implements View.OnClickListener {
    final SmoothCheckBox checkBox;

    CheckBoxClickListener(SmoothCheckBox checkBox1) {
        super();
        this.checkBox = checkBox1;
    }

    @Override
    public final void onClick(View view) {
        // Toggling first makes isChecked below report the new state, so the matching animation is
        // the one started.
        this.checkBox.toggle();
        // The tick flag and drawn distance are cleared so each animation begins from nothing
        // drawn.
        this.checkBox.mTickDrawing = false;
        this.checkBox.mDrewDistance = 0.0F;
        if (this.checkBox.isChecked()) {
            this.checkBox.startCheckedAnimation();
        } else {
            this.checkBox.startUnCheckedAnimation();
        }
    }
}
