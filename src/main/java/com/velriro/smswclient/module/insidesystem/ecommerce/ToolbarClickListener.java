package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.view.View;

import com.velriro.smswclient.R;

/**
 * Routes clicks by view id: tv_left finishes, tv_right opens the column filters, tv_three opens search.
 * Other ids are ignored.
 */
final class ToolbarClickListener implements View.OnClickListener {
    final EcommerceActivity activity;

    ToolbarClickListener(EcommerceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_left) {
            activity.finish();
        } else if (view.getId() == R.id.tv_right) {
            EcommerceActivity.startColumnFilters(activity);
        } else if (view.getId() == R.id.tv_three) {
            EcommerceActivity.startSearch(activity);
        }
    }
}
