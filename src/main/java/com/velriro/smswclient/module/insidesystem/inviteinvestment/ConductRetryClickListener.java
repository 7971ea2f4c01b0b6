/*
 * Retry handler for the conduct list's empty view. A click on tv_empty starts the status layout's
 * auto-refresh and returns the loader to its loading view; other ids are ignored.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

import com.velriro.smswclient.R;

final class ConductRetryClickListener implements View.OnClickListener {
    private final InvestmentConductActivity activity;

    ConductRetryClickListener(InvestmentConductActivity inviteInvestmentActivity) {
        this.activity = inviteInvestmentActivity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId()== R.id.tv_empty){
            activity.statusLayout.autoRefresh();
            activity.loader.showLoading();
        }
    }
}
