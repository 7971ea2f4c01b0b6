package com.velriro.smswclient.module.insidesystem;

import android.content.Intent;
import android.view.View;

final class MessageEntryClickListener implements View.OnClickListener {
    final InsideSysMainActivity activity;

    MessageEntryClickListener(InsideSysMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, NotifacationActivity.class);
        activity.startActivity(intent);
        activity.noticeBadge.setBadgeVisible(false);
    }
}
