package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

import com.velriro.smswclient.R;

final class ProjectInfoEmptyClickListener implements View.OnClickListener {
    private final InvestmentProjectInfoActivity activity;
    ProjectInfoEmptyClickListener(InvestmentProjectInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the empty view triggers this, and the callbacks are rebuilt through initCallbacks
        // before the retry.
        if (viewId == R.id.tv_empty) {
            activity.initCallbacks();
            activity.loadingHelper.showLoading();
        }
    }
}
