/*
 * Retry handler for the company screen's empty state. A tap on tv_empty requests the company
 * detail again and switches the screen to its loading view.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;

import com.velriro.smswclient.R;

final class CompanyEmptyClickListener implements View.OnClickListener {

	final CompanyInfoActivity activity;

	CompanyEmptyClickListener(CompanyInfoActivity host) {
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		// Clicks on any other view are ignored.
		if (v.getId() == R.id.tv_empty) {
			activity.requestCompanyDetail();
			activity.loadingHelper.showLoading();
		}
	}
}
