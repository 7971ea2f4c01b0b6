/*
 * Retry handler for the user-center status cover. A tap on tv_empty shows loading again and
 * reissues the user-detail request, and other view ids do nothing.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.view.View;

import com.velriro.smswclient.R;

final class EmptyViewClickListener implements View.OnClickListener {

	private final UsercenterActivity activity;

	EmptyViewClickListener(UsercenterActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_empty:
				activity.statusView.showLoading();
				activity.initCallbacks();
				break;
		}
	}
}
