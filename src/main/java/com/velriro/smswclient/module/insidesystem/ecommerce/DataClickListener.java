package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.view.View;

import com.velriro.smswclient.R;

/**
 * Routes title-bar clicks. tv_left closes the screen, and tv_right opens the column filters
 * and tv_three the chart. Other ids are ignored.
 */
final class DataClickListener implements View.OnClickListener {

	final EcommerceCompanyDataActivity activity;

	DataClickListener(EcommerceCompanyDataActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_left) {
			activity.finish();
		} else if (v.getId() == R.id.tv_right) {
			EcommerceCompanyDataActivity.openColumnFilters(activity);
		} else if (v.getId() == R.id.tv_three) {
			EcommerceCompanyDataActivity.openChart(activity);
		}
	}
}
