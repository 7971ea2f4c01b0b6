/*
 * Any click moves the detail activity's view pager to index 1, so the page at that index must stay
 * the statistics page if the pages are reordered.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.view.View;

/**
 * "查看统计" turns to the reply records, where each street's task and forecast counts show.
 */
final class StatisticsClickListener implements View.OnClickListener {

    final StreetReportFormsDetailActivity host;

    StatisticsClickListener(StreetReportFormsDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.viewPager.setCurrentItem(1);
    }
}
