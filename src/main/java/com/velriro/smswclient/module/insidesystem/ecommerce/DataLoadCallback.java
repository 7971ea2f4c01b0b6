/*
 * Each outcome ends the pull-to-refresh footer load before anything else. A parsed OnlineSaleBean
 * list goes on to EcommerceCompanyDataActivity.showData, and every other case leaves an empty
 * state on loadingHelper.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.OnlineSaleBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

/**
 * Handles the company sale list request and turns each outcome into a message on loadingHelper.
 */
final class DataLoadCallback implements ResultListener {

	final EcommerceCompanyDataActivity activity;

	DataLoadCallback(EcommerceCompanyDataActivity a) {
		this.activity = a;
	}

	@Override
	public void onSuccess(Object source, int what) {
		// Footer finishing comes first so the loading footer stops on every outcome, and onError
		// and onFailure repeat it for the same reason.
		activity.pullToRefreshView.onFooterLoadFinish();
		ResultRoot result = (ResultRoot) source;
		if (result != null) {
			if (result.getResultCode() == 1) {
				String resultObj = result.getResultObj();
				if (!TextUtils.isEmpty(resultObj)) {
					try {
						// A JSON parse error here lands in the catch and shows request_json_fail
						// rather than the empty_null text.
						List<OnlineSaleBean> list = JsonUtils.parseList(resultObj, OnlineSaleBean.class);
						// what is passed through unchanged to showData.
						EcommerceCompanyDataActivity.showData(activity, list, what);
					} catch (Exception e) {
						activity.loadingHelper.showEmpty(activity.getString(R.string.request_json_fail));
					}
				} else {
					activity.loadingHelper.showEmpty(activity.getString(R.string.empty_null));
				}
			} else {
				// A non-1 resultCode shows the server's own message as a toast, while the empty
				// view keeps the generic network-failure text.
				SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
				activity.loadingHelper.showEmpty(activity.getString(R.string.request_net_fail));
			}
		} else {
			activity.loadingHelper.showEmpty(activity.getString(R.string.request_net_fail));
		}
	}

	@Override
	public void onError(Object source, int what) {
		activity.pullToRefreshView.onFooterLoadFinish();
		activity.loadingHelper.showEmpty(activity.getString(R.string.request_net_fail));
	}

	@Override
	public void onFailure(Object source, int what) {
		activity.pullToRefreshView.onFooterLoadFinish();
		activity.loadingHelper.showEmpty(activity.getString(R.string.request_json_fail));
	}
}
