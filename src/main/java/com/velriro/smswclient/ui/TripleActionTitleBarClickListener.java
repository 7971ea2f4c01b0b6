/*
 * Click handler for TripleActionTitleBar: only tv_left reacts, by finishing the activity, so the
 * two right-hand labels ignore clicks.
 */
package com.velriro.smswclient.ui;

import android.view.View;

import com.velriro.smswclient.R;

final class TripleActionTitleBarClickListener implements View.OnClickListener {
    final TripleActionTitleBar titleBar;

    TripleActionTitleBarClickListener(TripleActionTitleBar tripleActionTitleBar) {
        this.titleBar = tripleActionTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (R.id.tv_left == view.getId()) {
            this.titleBar.activityRef.get().finish();
        }
    }
}
