/*
 * Retries the follow-up list from the empty view: a tap on tv_empty starts an automatic refresh
 * and shows the loading view. Taps on other views are ignored.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

import com.velriro.smswclient.R;

final class FollowUpRetryClickListener implements View.OnClickListener {
    final FollowUpFragment fragment;
    FollowUpRetryClickListener(FollowUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_empty) {
            fragment.stateLayout.autoRefresh();
            fragment.refreshHelper.showLoading();
        }
    }
}
