/*
 * Retries the list after a failure: a click on tv_empty calls loadData(0, 1) and switches
 * loadingHelper to its loading view. Clicks from other ids are ignored.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.view.View;

import com.velriro.smswclient.R;

final class EmptyClickListener implements View.OnClickListener {

	final EcommerceCompanyDataActivity activity;

	EmptyClickListener(EcommerceCompanyDataActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_empty) {
			activity.loadData(0, 1);
			activity.loadingHelper.showLoading();
		}
	}
}
