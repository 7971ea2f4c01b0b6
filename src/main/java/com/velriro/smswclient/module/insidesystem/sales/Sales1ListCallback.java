/*
 * Receives the result of a sale-list request for Sales1Activity and routes it either to
 * handleSaleData or to an empty-state message. Each of the three callbacks first calls
 * onFooterLoadFinish, so the footer load is closed on every outcome. A null response shows the
 * network-failure text, and an empty result body shows empty_null. A body that cannot be parsed as
 * a SaleBean list shows the JSON-failure text.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SaleBean;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

/**
 * Handles a page of sale rows for Sales1Activity; i is passed through to handleSaleData.
 */
final class Sales1ListCallback implements ResultListener {
    final Sales1Activity activity;

    Sales1ListCallback(Sales1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj, int i) {
        this.activity.pullRefreshView.onFooterLoadFinish();
        ResultRoot resultRoot = (ResultRoot) obj;
        if (resultRoot != null) {
            // A non-1 result code shows a toast and the retry view.
            if (resultRoot.getResultCode() != 1) {
                SoundToast.makeAndShow(this.activity.appContext, resultRoot.getResultMsg());
                this.activity.stateLayout.showEmpty(this.activity.getString(R.string.request_net_fail));
                return;
            }
            String resultObj = resultRoot.getResultObj();
            // An empty or null result body is treated as having no data, not as an error.
            if (!TextUtils.isEmpty(resultObj)) {
                try {
                    // Exceptions from both parsing and handleSaleData are shown as a JSON failure.
                    this.activity.handleSaleData(JsonUtils.parseList(resultObj, SaleBean.class), i);
                } catch (Exception e) {
                    this.activity.stateLayout.showEmpty(this.activity.getString(R.string.request_json_fail));
                }
            } else {
                this.activity.stateLayout.showEmpty(this.activity.getString(R.string.empty_null));
            }
        } else {
            this.activity.stateLayout.showEmpty(this.activity.getString(R.string.request_net_fail));
        }
    }

    @Override
    public final void onFailure(Object obj, int i) {
        // Failure and error both end the footer load and differ only in the message: onFailure
        // shows the network text and onError shows the JSON text.
        this.activity.pullRefreshView.onFooterLoadFinish();
        this.activity.stateLayout.showEmpty(this.activity.getString(R.string.request_net_fail));
    }

    @Override
    public final void onError(Object obj, int i) {
        this.activity.pullRefreshView.onFooterLoadFinish();
        this.activity.stateLayout.showEmpty(this.activity.getString(R.string.request_json_fail));
    }
}
