/*
 * Click handler for IconTitleBar: a click on tv_left finishes the bar's activity, and clicks on
 * any other button, such as the right icon, do nothing.
 */
package com.velriro.smswclient.ui;

import android.view.View;

import com.velriro.smswclient.R;

final class BackClickListener implements View.OnClickListener {
    final IconTitleBar titleBar;

    BackClickListener(IconTitleBar iconTitleBar) {
        this.titleBar = iconTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (R.id.tv_left == view.getId()) {
            this.titleBar.activityRef.get().finish();
        }
    }
}
