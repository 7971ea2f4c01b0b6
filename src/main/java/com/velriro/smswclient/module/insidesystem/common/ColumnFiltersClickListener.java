/*
 * Click listener that holds one ColumnFiltersActivity for its whole life and hands every click to
 * that activity's static confirm step.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;

final class ColumnFiltersClickListener implements View.OnClickListener {

	final ColumnFiltersActivity activity;

	ColumnFiltersClickListener(ColumnFiltersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every click, whatever the view, goes to confirmSelection.
		ColumnFiltersActivity.confirmSelection(activity);
	}
}
