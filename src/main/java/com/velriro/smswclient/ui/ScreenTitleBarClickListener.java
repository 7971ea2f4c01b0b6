/*
 * Click handler for ScreenTitleBar: only tv_left reacts, by finishing the activity; the screen and
 * third icons ignore clicks.
 */
package com.velriro.smswclient.ui;

import android.view.View;

import com.velriro.smswclient.R;

final class ScreenTitleBarClickListener implements View.OnClickListener {
    final ScreenTitleBar titleBar;

    ScreenTitleBarClickListener(ScreenTitleBar screenTitleBar) {
        this.titleBar = screenTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (R.id.tv_left == view.getId()) {
            this.titleBar.activityRef.get().finish();
        }
    }
}
