/*
 * Holds the EditEmailActivity it was built with and passes that instance to the static submit
 * method, ignoring which view was tapped.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.view.View;

final class EditEmailClickListener implements View.OnClickListener {

	private final EditEmailActivity activity;

	EditEmailClickListener(EditEmailActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		// Every tap, whatever the view, goes to EditEmailActivity.submitEmail.
		EditEmailActivity.submitEmail(activity);
	}
}
