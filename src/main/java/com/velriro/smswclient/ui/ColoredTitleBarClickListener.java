/*
 * Click handler for ColoredTitleBar: only tv_left reacts, by finishing the bar's activity; the
 * right-hand subtitle text ignores clicks.
 */
package com.velriro.smswclient.ui;

import android.view.View;

import com.velriro.smswclient.R;

final class ColoredTitleBarClickListener implements View.OnClickListener {
    final ColoredTitleBar titleBar;

    ColoredTitleBarClickListener(ColoredTitleBar coloredTitleBar) {
        this.titleBar = coloredTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (R.id.tv_left == view.getId()) {
            this.titleBar.activityRef.get().finish();
        }
    }
}
