/*
 * Handles the online sale list request for EcommerceActivity. Every outcome first ends the footer
 * load on pullRefreshView. A successful parse passes the OnlineSaleBean list to
 * showOnlineSaleList, and every other case shows an empty state with a message on stateLayout.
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

final class OnlineSaleLoadCallback implements ResultListener {

	final EcommerceActivity activity;

	OnlineSaleLoadCallback(EcommerceActivity a) {
		this.activity = a;
	}

	@Override
	public void onSuccess(Object source, int what) {
		// The footer is finished before any branching, so the loading footer stops even when
		// parsing fails or the result is null.
		activity.pullRefreshView.onFooterLoadFinish();
		ResultRoot result = (ResultRoot) source;
		if (result != null) {
			if (result.getResultCode() == 1) {
				String resultObj = result.getResultObj();
				if (!TextUtils.isEmpty(resultObj)) {
					try {
						// Only a parse error reaches the catch; an empty resultObj is handled
						// separately with the empty_null text.
						List<OnlineSaleBean> list = JsonUtils.parseList(resultObj, OnlineSaleBean.class);
						// what is passed through unchanged to showOnlineSaleList.
						EcommerceActivity.showOnlineSaleList(activity, list, what);
					} catch (Exception e) {
						activity.stateLayout.showEmpty(activity.getString(R.string.request_json_fail));
					}
				} else {
					activity.stateLayout.showEmpty(activity.getString(R.string.empty_null));
				}
			} else {
				// For a non-1 resultCode the server's message goes to a toast, and the empty view
				// shows the generic network-failure text.
				SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
				activity.stateLayout.showEmpty(activity.getString(R.string.request_net_fail));
			}
		} else {
			activity.stateLayout.showEmpty(activity.getString(R.string.request_net_fail));
		}
	}

	@Override
	public void onError(Object source, int what) {
		activity.pullRefreshView.onFooterLoadFinish();
		activity.stateLayout.showEmpty(activity.getString(R.string.request_net_fail));
	}

	@Override
	public void onFailure(Object source, int what) {
		activity.pullRefreshView.onFooterLoadFinish();
		activity.stateLayout.showEmpty(activity.getString(R.string.request_json_fail));
	}
}
