/*
 * Reloads the notification list when its empty-state view is tapped.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.R;

/**
 * 点击空状态时重新加载
 */
final class EmptyRetryListener implements View.OnClickListener {
    final NotificationListFragment fragment;

    EmptyRetryListener(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Clicks from any view but tv_empty are ignored. A match starts the refresh layout's auto
        // refresh and puts the status view into its loading state.
        if (v.getId() == R.id.tv_empty) {
            fragment.stateLayout.autoRefresh();
            ((NotificationListFragment) fragment).statusView.showLoading();
        }
    }
}
