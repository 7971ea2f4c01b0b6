package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.R;

/**
 * Shared by the title bar's left and right views. Left closes, right opens the search, and any
 * other id is ignored.
 */
final class ExecuteStatusClickListener implements View.OnClickListener {
    final ExecuteStatusActivity activity;

    ExecuteStatusClickListener(ExecuteStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            activity.finish();
        } else if (v.getId() == R.id.tv_right) {
            activity.openSearch();
        }
    }
}
