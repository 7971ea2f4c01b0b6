/*
 * Handles the reply to the street chart's filter-options request. A successful, non-empty reply is
 * parsed into one StreetChartFilterDatas object and handed to
 * StreetChartActivity.onFilterDataLoaded together with the activity. Unlike the chart callback,
 * most failures inside onSuccess are reported with a toast rather than chart text. onError and
 * onFailure only set the chart's no-data text and show no toast.
 */
package com.velriro.smswclient.module.insidesystem.streetdatachart;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetChartFilterDatas;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class FilterDataCallback implements ResultListener {
    final StreetChartActivity activity;

    FilterDataCallback(StreetChartActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSuccess(Object result, int requestCode) {
        ResultRoot resultRoot = (ResultRoot) result;
        if (resultRoot != null) {
            if (resultRoot.getResultCode() == 1) {
                String resultJson = resultRoot.getResultObj();
                if (!TextUtils.isEmpty(resultJson)) {
                    try {
                        StreetChartFilterDatas filterDatas = JsonUtils.parseObject(resultJson, StreetChartFilterDatas.class);
                        if (filterDatas != null) {
                            // Delivery goes through a static method on the activity, which
                            // receives the activity explicitly; this callback does nothing further
                            // with the parsed object.
                            StreetChartActivity.onFilterDataLoaded(activity, filterDatas);
                        } else {
                            // A parse that yields null is the one onSuccess failure shown on the
                            // chart instead of as a toast.
                            activity.chart.setNoDataText((activity).getString(R.string.request_json_fail));
                        }

                    } catch (Exception e) {
                        SoundToast.makeAndShow((activity).appContext, (activity).getString(R.string.request_json_fail));
                    }
                } else {
                    SoundToast.makeAndShow((activity).appContext, (activity).getString(R.string.empty_null));
                }

            } else {
                SoundToast.makeAndShow((activity).appContext, resultRoot.getResultMsg());
            }
        } else {
            SoundToast.makeAndShow((activity).appContext, (activity).getString(R.string.request_net_fail));
        }


    }

    @Override
    public final void onError(Object result, int requestCode) {
        (activity).chart.setNoDataText((activity).getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object result, int requestCode) {
        (activity).chart.setNoDataText((activity).getString(R.string.request_json_fail));
    }

}
