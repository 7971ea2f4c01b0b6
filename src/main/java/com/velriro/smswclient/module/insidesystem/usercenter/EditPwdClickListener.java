/*
 * Holds the EditPwdActivity it was built with and passes that instance to the static submit
 * method, ignoring which view was tapped.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.view.View;

final class EditPwdClickListener implements View.OnClickListener {

	private final EditPwdActivity activity;

	EditPwdClickListener(EditPwdActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		// Every tap, whatever the view, goes to EditPwdActivity.submitPassword.
		EditPwdActivity.submitPassword(activity);
	}
}
