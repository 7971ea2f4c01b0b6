/*
 * Opens the follow-up editor from the fragment's add button by calling openEditor with null, so no
 * existing record is passed along.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

final class AddFollowUpClickListener implements View.OnClickListener {
    private final FollowUpFragment fragment;
    AddFollowUpClickListener(FollowUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.openEditor(null);
    }
}
