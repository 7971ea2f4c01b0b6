/*
 * A click listener that calls the detail activity's showDeleteDialog whatever view was clicked; no
 * deleting happens here.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.view.View;

/**
 * The title bar's "删除" asks before deleting.
 */
final class RetryClickListener implements View.OnClickListener {

    final StreetReportFormsDetailActivity host;

    RetryClickListener(StreetReportFormsDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showDeleteDialog();
    }
}
