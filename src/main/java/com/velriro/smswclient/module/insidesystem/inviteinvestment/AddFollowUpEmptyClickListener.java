/*
 * Reacts to taps on the activity's empty view: when the tapped view is tv_empty, it switches the
 * activity's loader to its loading view. Taps on other views are ignored.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

import com.velriro.smswclient.R;

final class AddFollowUpEmptyClickListener implements View.OnClickListener {
    private final AddFollowUpActivity activity;
    AddFollowUpEmptyClickListener(AddFollowUpActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_empty) {
            activity.loader.showLoading();
        }
    }
}
