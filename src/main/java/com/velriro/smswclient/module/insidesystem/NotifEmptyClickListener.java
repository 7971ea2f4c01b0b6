package com.velriro.smswclient.module.insidesystem;

import android.view.View;

import com.velriro.smswclient.R;

final class NotifEmptyClickListener implements View.OnClickListener{
    final NotifacationActivity activity;
    NotifEmptyClickListener(NotifacationActivity activity){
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
