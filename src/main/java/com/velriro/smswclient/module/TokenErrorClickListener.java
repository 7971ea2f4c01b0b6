/*
 * Handles the OK button of the dialog built by MainActivity.showTokenErrorDialog. It dismisses
 * that dialog if one is set, clears the login through LoginHelper, then starts MainActivity again.
 */
package com.velriro.smswclient.module;

import android.content.Intent;
import android.view.View;

import com.velriro.smswclient.utils.LoginHelper;

final class TokenErrorClickListener implements View.OnClickListener {
    final MainActivity activity;
    TokenErrorClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (activity.tokenErrorDialog != null) {
            activity.tokenErrorDialog.dismiss();
        }
        LoginHelper.InstanceHolder.getInstance().logout();
        Intent loginActivity = new Intent(activity.appContext, MainActivity.class);
        activity.startActivity(loginActivity);
    }
}
