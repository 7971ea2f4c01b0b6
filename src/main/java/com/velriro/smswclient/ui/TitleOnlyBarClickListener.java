/*
 * Click handler for TitleOnlyBar: a click on tv_left finishes the bar's activity, and no other
 * button exists to handle.
 */
package com.velriro.smswclient.ui;

import android.view.View;

import com.velriro.smswclient.R;

final class TitleOnlyBarClickListener implements View.OnClickListener {
    final TitleOnlyBar titleBar;

    TitleOnlyBarClickListener(TitleOnlyBar titleOnlyBar) {
        this.titleBar = titleOnlyBar;
    }

    @Override
    public final void onClick(View view) {
        if (R.id.tv_left == view.getId()) {
            this.titleBar.activityRef.get().finish();
        }
    }
}
