/*
 * Turns the sales chart response into the activity's combined chart, or into a no-data message.
 * onSuccess unwraps a ResultRoot and parses resultObj as a list of SaleChartBean. It then writes
 * chartLabels and combinedData back onto the activity and redraws activity.chart. Every failure
 * path only changes the chart's no-data text. onError and onFailure also toast the message, while
 * the failure branches inside onSuccess do not.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SaleChartBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;

import java.util.List;

final class ChartDataCallback implements ResultListener {
    /**
     * Activity whose chart, labels and combined data this callback reads and overwrites.
     */
    final SaleCompanyChartActivity activity;

    ChartDataCallback(SaleCompanyChartActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onSuccess(Object object, int requestCode) {
        ResultRoot result = (ResultRoot) object;
        if (result != null) {
            if (result.getResultCode() == 1) {
                String json = result.getResultObj();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        List<SaleChartBean> beanList = JsonUtils.parseList(json, SaleChartBean.class);
                        // An empty list clears the chart's values and shows the no-data text
                        // instead of drawing axes.
                        if (beanList.size() > 0) {
                            if (beanList == null) {
                                //无数据时以当年12个月为横坐标
                                String date = DateUtils.getInstance().formatTime(DateUtils.dateFormat,
                                        System.currentTimeMillis());
                                String year = DateUtils.getInstance().split(date, "-")[0];
                                for (int i = 0; i < 12; i++) {
                                    activity.chartLabels = new String[12];
                                    if (i + 1 < 10) {
                                        activity.chartLabels[i] = year + "-0" + (i + 1);
                                    } else {
                                        activity.chartLabels[i] = year + "-" + (i + 1);
                                    }
                                }
                                activity.combinedData = new CombinedData(activity.chartLabels);
                                activity.chart.setData(activity.combinedData);
                                activity.chart.invalidate();
                            } else {
                                //创建横坐标时间
                                activity.chartLabels = new String[beanList.size()];
                                int j = 0;
                                // Walks the list backwards, so the labels come out in reverse
                                // order: beans whose getAppNianYue values are A, B, C give
                                // chartLabels [C, B, A].
                                for (int i = beanList.size()-1;i>= 0; i--) {
                                    activity.chartLabels[j] = beanList.get(i).getAppNianYue();
                                    j++;
                                }

                                //初始化组合图数据
                                activity.combinedData = new CombinedData(activity.chartLabels);
                                //创建直方图数据
                                BarData barData = activity.buildBarData(beanList);
                                activity.combinedData.setData(barData);

                                activity.chart.setData(activity.combinedData);
                                activity.chart.invalidate();

                                // Animates both axes over 500 milliseconds each, after the
                                // invalidate.
                                activity.chart.animateXY(500, 500);
                            }
                        } else {
                            //若没有数据
                            activity.chart.setNoDataText("所选时段暂无数据");
                            activity.chart.clearValues();
                            activity.chart.invalidate();
                        }
                    } catch (Exception jsonE) {
                        activity.chart.setNoDataText(activity.getString(R.string.request_json_fail));
                    }
                } else {
                    activity.chart.setNoDataText(activity.getString(R.string.empty_null));
                }
            } else {
                // Concatenating with an empty string shows the text null when the server sends no
                // message.
                activity.chart.setNoDataText("" + result.getResultMsg());
            }
        } else {
            activity.chart.setNoDataText(activity.getString(R.string.request_net_fail));
        }
    }

    @Override
    public final void onError(Object type, int requestCode) {
        // Network errors set the no-data text and toast the same request_net_fail string.
        activity.chart.setNoDataText(activity.getString(R.string.request_net_fail));
        SoundToast.makeAndShow(activity.appContext,activity.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object type, int requestCode) {
        // Mirrors onError but uses request_json_fail for both the no-data text and the toast.
        activity.chart.setNoDataText(activity.getString(R.string.request_json_fail));
        SoundToast.makeAndShow(activity.appContext,activity.getString(R.string.request_json_fail));
    }
}
