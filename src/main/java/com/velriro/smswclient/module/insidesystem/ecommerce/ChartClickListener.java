package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.view.View;

/**
 * Reloads the chart on every click, whichever view was clicked.
 */
final class ChartClickListener implements View.OnClickListener {

	final EcommerceCompanyChartActivity activity;

	ChartClickListener(EcommerceCompanyChartActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.loadChartData();
	}
}
