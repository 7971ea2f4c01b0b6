/*
 * Starts a dial intent for the number currently shown in the company screen's mobile view.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;

import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.UiUtils;

//打电话
final class CompanyPhoneClickListener implements View.OnClickListener {

	final CompanyInfoActivity activity;

	CompanyPhoneClickListener(CompanyInfoActivity host) {
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		String mobile = activity.mobileView.getText().toString();
		// When DateUtils.isEmpty judges the number empty, nothing starts, so the dialer never
		// opens with a blank number.
		if (!DateUtils.getInstance().isEmpty(mobile)) {
			activity.startActivity(UiUtils.InstanceHolder.getInstance().
					createDialIntent(mobile));
		}
	}
}
