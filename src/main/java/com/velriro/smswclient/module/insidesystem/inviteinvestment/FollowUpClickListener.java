/*
 * Passes each click, whatever view it came from, to the activity's static submitFollowUp together
 * with the activity held since construction.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

/**
 * Forwards clicks to AddFollowUpActivity.submitFollowUp.
 */
final class FollowUpClickListener implements View.OnClickListener {
    final AddFollowUpActivity activity;

    FollowUpClickListener(AddFollowUpActivity addFollowUpActivity) {
        this.activity = addFollowUpActivity;
    }

    public final void onClick(View view) {
        AddFollowUpActivity.submitFollowUp(this.activity);
    }
}
