/*
 * Click handler that reloads the chart by calling requestChartData on its SaleCompanyChartActivity
 * each time the bound view is clicked.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.view.View;

final class ChartClickListener implements View.OnClickListener {
    final SaleCompanyChartActivity activity;

    ChartClickListener(SaleCompanyChartActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        //重载刷新数据
        activity.requestChartData();
    }
}
