/*
 * Turns the server's reply to a chart-data request into a combined bar-and-line chart on the
 * owning StreetChartActivity, writing its labels, combinedData and chart fields directly. A reply
 * with result code 1 and a non-empty JSON list becomes one x label per item plus bar and line data
 * sets, and an empty list clears the chart. Each other outcome inside onSuccess only sets the
 * chart's no-data text: a null result, another result code, blank JSON or a parse exception.
 * Transport errors and failures set that text and also show a toast.
 */
package com.velriro.smswclient.module.insidesystem.streetdatachart;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetChartBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.github.mikephil.charting.data.CombinedData;

import java.util.List;

final class ChartDataCallback implements ResultListener {
    final StreetChartActivity activity;
    ChartDataCallback(StreetChartActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onSuccess(Object result, int requestCode) {
        ResultRoot resultRoot = (ResultRoot) result;
        if (resultRoot != null) {
            // Code 1 is the only success code. Any other code shows the server's message, and the
            // string concatenation turns a null message into the text null.
            if (resultRoot.getResultCode() == 1) {
                String resultJson = resultRoot.getResultObj();
                if (!TextUtils.isEmpty(resultJson)) {
                    try {
                        List<StreetChartBean> tempList = JsonUtils.parseList(resultJson, StreetChartBean.class);
                        if (tempList.size() > 0) {
                            if (tempList == null) {
                                // Fallback labels: the twelve months of the current year
                                DateUtils.getInstance();
                                String today = DateUtils.formatTime(DateUtils.dateFormat, System.currentTimeMillis());
                                DateUtils.getInstance();
                                String year = DateUtils.split(today, "-")[0];
                                for (int i = 0; i < 12; i++) {
                                    activity.labels = new String[12];
                                    if (i + 1 < 10) {
                                        activity.labels[i] = year + "-0" + (i + 1);
                                    } else {
                                        activity.labels[i] = year + "-" + (i + 1);
                                    }
                                }
                                activity.combinedData = new CombinedData(activity.labels);
                                activity.chart.setData(activity.combinedData);
                                activity.chart.invalidate();
                            } else {
                                // The label array matches the list size, so a three-item reply
                                // yields three labels, with label i taken from item i's
                                // getAppNianYue.
                                activity.labels = new String[tempList.size()];
                                for (int i = 0; i < tempList.size(); i++) {
                                    activity.labels[i] = tempList.get(i).getAppNianYue();
                                }
                                // CombinedData takes the labels in its constructor, so they must
                                // be filled first. The bar and line sets are then added before the
                                // chart receives the data.
                                activity.combinedData = new CombinedData(activity.labels);
                                activity.combinedData.setData(StreetChartActivity.buildBarData(tempList));
                                activity.combinedData.setData(activity.buildLineData(tempList));

                                activity.chart.setData(activity.combinedData);
                                activity.chart.invalidate();
                                // Runs after invalidate and animates both axes for 500 ms.
                                activity.chart.animateXY(500, 500);
                            }
                        } else {
                            // An empty list clears the values and redraws, so an earlier period's
                            // bars do not remain under the no-data text.
                            activity.chart.setNoDataText("所选时段暂无数据");
                            activity.chart.clearValues();
                            activity.chart.invalidate();
                        }

                    } catch (Exception e) {
                        (activity).chart
                                .setNoDataText((activity).getString(R.string.request_json_fail));
                    }
                } else {
                    (activity).chart.setNoDataText((activity).getString(R.string.empty_null));
                }
            } else {
                (activity).chart.setNoDataText("" + resultRoot.getResultMsg());
            }
        } else {
            (activity).chart.setNoDataText((activity).getString(R.string.request_net_fail));
        }

    }

    /**
     * Setting the no-data text does not remove data already plotted, so the toast is what reports
     * the error while a chart is showing.
     */
    @Override
    public final void onError(Object result, int requestCode) {
        (activity).chart.setNoDataText((activity).getString(R.string.request_net_fail));
        SoundToast.makeAndShow((activity).appContext, (activity).getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object result, int requestCode) {
        (activity).chart.setNoDataText((activity).getString(R.string.request_json_fail));
        SoundToast.makeAndShow((activity).appContext, (activity).getString(R.string.request_json_fail));
    }
}
