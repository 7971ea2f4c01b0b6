package com.velriro.smswclient.module.insidesystem.sales;

import android.view.View;

import com.velriro.smswclient.R;

/**
 * One listener for the title bar. It routes by view id to back, column filters or the chart; any other
 * id is ignored.
 */
final class DataClickListener implements View.OnClickListener {
    final SaleCompanyDataActivity activity;

    DataClickListener(SaleCompanyDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_left) {// 返回
            activity.finish();

        } else if (v.getId() == R.id.tv_right) {// 筛选
            SaleCompanyDataActivity.openColumnFilters(activity);

        } else if (v.getId() == R.id.tv_three) {// 图表
            SaleCompanyDataActivity.openChart(activity);
        }
    }
}
