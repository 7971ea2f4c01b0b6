/*
 * Turns the chart data request result into what activity.chart shows. A success with resultCode 1
 * and a non-empty resultObj is parsed into OnlineSaleChartBean items. Their getAppNianYue values
 * become reversed x-axis labels, and createBarData supplies the bars, then the chart redraws with
 * an animation. Every other outcome only changes the chart's no-data text, and onError and
 * onFailure also show a SoundToast. The callback writes activity.chartLabels and
 * activity.combinedData, which it shares with the activity.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.OnlineSaleChartBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.github.mikephil.charting.data.CombinedData;

import java.util.List;

final class ChartLoadCallback implements ResultListener {

	final EcommerceCompanyChartActivity activity;

	ChartLoadCallback(EcommerceCompanyChartActivity a) {
		this.activity = a;
	}

	@Override
	public void onSuccess(Object source, int what) {
		// The cast expects the request layer to deliver a ResultRoot; a null source falls through
		// to the network-failure text at the end.
		ResultRoot result = (ResultRoot) source;
		if (result != null) {
			// Only resultCode 1 counts as success; any other code shows the server's resultMsg as
			// the no-data text instead.
			if (result.getResultCode() == 1) {
				String resultObj = result.getResultObj();
				if (!TextUtils.isEmpty(resultObj)) {
					try {
						// Anything thrown inside this try, whether from parsing or from building
						// and drawing the chart, ends in the request_json_fail text.
						List<OnlineSaleChartBean> list = JsonUtils.parseList(resultObj, OnlineSaleChartBean.class);
						if (list.size() > 0) {
							if (list == null) {
								// label the x axis with the twelve months of the current year
								DateUtils.getInstance();
								String date = DateUtils.formatTime(DateUtils.dateFormat, System.currentTimeMillis());
								DateUtils.getInstance();
								String year = DateUtils.split(date, "-")[0];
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
								// x axis labels run in reverse order of the list
								activity.chartLabels = new String[list.size()];
								// Example: for a list of 3, chartLabels[0] = list[2],
								// chartLabels[1] = list[1] and chartLabels[2] = list[0].
								int from = list.size() - 1;
								int to = 0;
								while (from >= 0) {
									activity.chartLabels[to] = list.get(from).getAppNianYue();
									from--;
									to++;
								}
								activity.combinedData = new CombinedData(activity.chartLabels);
								// createBarData gets the list in its original order; only the
								// label array is reversed.
								activity.combinedData.setData(EcommerceCompanyChartActivity.createBarData(list));
								activity.chart.setData(activity.combinedData);
								activity.chart.invalidate();
								// Both axes animate over 500 ms each.
								activity.chart.animateXY(500, 500);
							}
						} else {
							// For an empty list the chart shows a fixed message that the selected
							// period has no data. clearValues drops whatever an earlier load drew,
							// and invalidate redraws with that text.
							activity.chart.setNoDataText("所选时段暂无数据");
							activity.chart.clearValues();
							activity.chart.invalidate();
						}
					} catch (Exception e) {
						activity.chart.setNoDataText(activity.getString(R.string.request_json_fail));
					}
				} else {
					activity.chart.setNoDataText(activity.getString(R.string.empty_null));
				}
			} else {
				// The "" + prefix turns a null resultMsg into the text "null" rather than passing
				// null to setNoDataText.
				activity.chart.setNoDataText("" + result.getResultMsg());
			}
		} else {
			activity.chart.setNoDataText(activity.getString(R.string.request_net_fail));
		}
	}

	@Override
	public void onError(Object source, int what) {
		// onError and onFailure differ only in their message: network failure here, JSON failure
		// below.
		activity.chart.setNoDataText(activity.getString(R.string.request_net_fail));
		SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
	}

	@Override
	public void onFailure(Object source, int what) {
		activity.chart.setNoDataText(activity.getString(R.string.request_json_fail));
		SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_json_fail));
	}
}
