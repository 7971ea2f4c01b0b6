/*
 * Retry handler for a FilterListBaseActivity's empty view. Tapping tv_empty reloads page 0 as a
 * fresh load (type 1) and shows the loading state.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;

import com.velriro.smswclient.R;

final class EmptyViewClickListener implements View.OnClickListener {

	final FilterListBaseActivity activity;

	EmptyViewClickListener(FilterListBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps on any other view are ignored.
		if (v.getId() == R.id.tv_empty) {
			activity.loadData(0, 1);
			activity.stateLayout.showLoading();
		}
	}
}
