/*
 * Starts a footer load for SalesActivity. A pull at the list bottom posts a SalesRefreshTask with
 * a one-second delay, which calls loadMore and then finishes the footer.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import com.velriro.smswclient.thirdlibrary.pullview.AbPullToRefreshView;

final class SalesRefreshListener implements AbPullToRefreshView.OnFooterLoadListener {
    final SalesActivity activity;

    SalesRefreshListener(SalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFooterLoad() {
        this.activity.delayHandler.postDelayed(new SalesRefreshTask(this), 1000L);
    }
}
