/*
 * Holds the EditPhoneActivity it was built with and passes that instance to the static submit
 * method, ignoring which view was tapped.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.view.View;

final class EditPhoneClickListener implements View.OnClickListener {

	private final EditPhoneActivity activity;

	EditPhoneClickListener(EditPhoneActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		// Every tap, whatever the view, goes to EditPhoneActivity.submitPhone.
		EditPhoneActivity.submitPhone(activity);
	}
}
