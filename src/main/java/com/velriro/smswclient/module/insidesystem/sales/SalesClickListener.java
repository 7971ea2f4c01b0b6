/*
 * Handles toolbar clicks for SalesActivity: a tap on tv_left finishes the activity, and any other
 * view id leads to no action.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.view.View;

import com.velriro.smswclient.R;

final class SalesClickListener implements View.OnClickListener {
    final SalesActivity activity;

    SalesClickListener(SalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_left) {
            this.activity.finish();
            return;
        }
        view.getId();
    }
}
