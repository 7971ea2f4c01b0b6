/*
 * Retries the investment project list from its empty view: a tap on tv_empty starts the status
 * layout's automatic refresh and shows the loading view.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

import com.velriro.smswclient.R;

final class ProjectEmptyClickListener implements View.OnClickListener {
    private final InvestmentProjectActivity activity;
    ProjectEmptyClickListener(InvestmentProjectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_empty) {
            //列表为空时的重试
            activity.statusLayout.autoRefresh();
            activity.loadingHelper.showLoading();
        }
    }
}
