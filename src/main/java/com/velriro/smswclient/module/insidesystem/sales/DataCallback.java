/*
 * Handles the paged sales list response for SaleCompanyDataActivity. Each callback first ends the
 * footer load on refreshView. It then either hands the parsed SaleBean list to showPage or shows
 * an empty view with a message through columnsHelper.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SaleBean;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class DataCallback implements ResultListener {
    final SaleCompanyDataActivity activity;

    DataCallback(SaleCompanyDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onSuccess(Object object, int requestCode) {
        //结束底部加载
        activity.refreshView.onFooterLoadFinish();

        // Ending the footer load before any result check means it finishes whatever the outcome.
        ResultRoot result = (ResultRoot) object;
        if (result != null) {
            if (result.getResultCode() == 1) {
                String json = result.getResultObj();

                if (!TextUtils.isEmpty(json)) {
                    // Exceptions thrown inside showPage are caught here too, so a failure while
                    // showing rows is reported as a JSON failure.
                    try {
                        List<SaleBean> array = JsonUtils.parseList(json, SaleBean.class);
                        // requestCode is passed unchanged as the load type of
                        // showPage.
                        SaleCompanyDataActivity.showPage(activity, array, requestCode);
                    } catch (Exception jsonE) {
                        activity.columnsHelper.showEmpty(activity.getString(R.string.request_json_fail));
                    }
                } else {
                    // An empty or null resultObj shows the empty_null text.
                    activity.columnsHelper.showEmpty(activity.getString(R.string.empty_null));
                }
            } else {
                // A result code other than 1 toasts the server message and shows the retry view.
                SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
                activity.columnsHelper.showEmpty(activity.getString(R.string.request_net_fail));
            }
        } else {
            // A null result is treated as a network failure.
            activity.columnsHelper.showEmpty(activity.getString(R.string.request_net_fail));
        }
    }

    @Override
    public final void onError(Object type, int requestCode) {
        //结束底部加载
        activity.refreshView.onFooterLoadFinish();
        // onError reports request_net_fail and onFailure reports request_json_fail; neither of
        // them toasts.
        activity.columnsHelper.showEmpty(activity.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object type, int requestCode) {
        //结束底部加载
        activity.refreshView.onFooterLoadFinish();
        activity.columnsHelper.showEmpty(activity.getString(R.string.request_json_fail));
    }
}
