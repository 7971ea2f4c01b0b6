/*
 * Click handler for MainActivity's settings title bar. Only a click on the view with id tv_right
 * opens SettingsActivity, built from the activity's appContext; clicks on any other view in the
 * bar are ignored.
 */
package com.velriro.smswclient.module;

import android.content.Intent;
import android.view.View;

import com.velriro.smswclient.R;
import com.velriro.smswclient.module.insidesystem.usercenter.SettingsActivity;

final class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;
    SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            Intent intentSettings = new Intent(activity.appContext, SettingsActivity.class);
            activity.startActivity(intentSettings);
        }
    }
}
