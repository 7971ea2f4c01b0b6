/*
 * Retries loading when the empty view is tapped. Only the tv_empty view responds: it starts the
 * layout's auto-refresh and switches the helper to its loading view.
 */
package com.velriro.smswclient.module.investmentservices;

import android.view.View;

import com.velriro.smswclient.R;

final class EmptyViewClickListener implements View.OnClickListener {
    InvestmentServicesFragment fragment;

    EmptyViewClickListener(InvestmentServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_empty) {
            fragment.stateLayout.autoRefresh();
            fragment.refreshHelper.showLoading();
        }
    }
}
