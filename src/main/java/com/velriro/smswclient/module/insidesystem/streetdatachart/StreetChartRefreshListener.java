/*
 * Click listener that re-runs StreetChartActivity.requestChartData with the activity's current
 * category filters.
 */
package com.velriro.smswclient.module.insidesystem.streetdatachart;

import android.view.View;

final class StreetChartRefreshListener implements View.OnClickListener {

    final StreetChartActivity activity;

    StreetChartRefreshListener(StreetChartActivity streetChartActivity) {
        activity = streetChartActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestChartData();
    }
}
