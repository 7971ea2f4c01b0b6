package com.velriro.smswclient.module.economyandtrade;

import android.view.View;

import com.velriro.smswclient.R;

final class EconomyEmptyClickListener implements View.OnClickListener {
    final EconomyAndTradeActivity activity;

    EconomyEmptyClickListener(EconomyAndTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_empty) {
            activity.statusLayout.autoRefresh();
            activity.stateView.showLoading();
        }
    }
}
