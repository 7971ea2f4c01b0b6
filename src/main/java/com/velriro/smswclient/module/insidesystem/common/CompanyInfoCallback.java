/*
 * Handles the company detail response for CompanyInfoActivity. Success needs both result code 1
 * and a non-empty payload; the payload is then parsed as JSON into CompanyInfo and shown. Every
 * other outcome leaves the loading helper on its empty view, with a message that matches the
 * cause. Errors reported through onError show the net-fail text, and those reported through
 * onFailure show the JSON-fail text.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.CompanyInfo;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class CompanyInfoCallback implements ResultListener {

	final CompanyInfoActivity activity;

	CompanyInfoCallback(CompanyInfoActivity host) {
		this.activity = host;
	}

	@Override
	public void onSuccess(Object object, int which) {
		ResultRoot result = (ResultRoot) object;
		if (result != null) {
			// Only code 1 counts as success. Any other code toasts the server's message and shows
			// the empty-data view.
			if (result.getResultCode() == 1) {
				String resultObj = result.getResultObj();
				if (!TextUtils.isEmpty(resultObj)) {
					try {
						CompanyInfo companyInfo = JsonUtils.parseObject(resultObj,
								CompanyInfo.class);
						CompanyInfoActivity.showCompanyInfo(activity, companyInfo);
					} catch (Exception e) {
						activity.loadingHelper.showEmpty(activity.getString(R.string.request_json_fail));
					}
				} else {
					activity.loadingHelper.showEmpty(activity.getString(R.string.empty_null));
				}
			} else {
				SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
				activity.loadingHelper.showEmpty(activity.getString(R.string.empty_null));
			}
		} else {
			// A null result is treated the same as a network failure.
			activity.loadingHelper.showEmpty(activity.getString(R.string.request_net_fail));
		}
	}

	@Override
	public void onError(Object object, int which) {
		activity.loadingHelper.showEmpty(activity.getString(R.string.request_net_fail));
	}

	@Override
	public void onFailure(Object object, int which) {
		activity.loadingHelper.showEmpty(activity.getString(R.string.request_json_fail));
	}
}
