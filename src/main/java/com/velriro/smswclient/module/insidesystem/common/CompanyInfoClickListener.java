/*
 * Holds one CompanyInfoActivity and passes its clicks to that activity's static openCompanyData,
 * whichever view was tapped.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;

//企业基本信息
final class CompanyInfoClickListener implements View.OnClickListener {

	final CompanyInfoActivity activity;

	CompanyInfoClickListener(CompanyInfoActivity host) {
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		// Any click opens the company data.
		CompanyInfoActivity.openCompanyData(activity);
	}
}
