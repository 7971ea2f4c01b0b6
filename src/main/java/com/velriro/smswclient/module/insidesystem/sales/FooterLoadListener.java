/*
 * Answers a footer pull by posting a RefreshRunnable on the activity's delayHandler, so the next
 * page loads one second after the pull.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import com.velriro.smswclient.thirdlibrary.pullview.AbPullToRefreshView;

final class FooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener {
    final SaleCompanyDataActivity activity;

    FooterLoadListener(SaleCompanyDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onFooterLoad() {
        activity.delayHandler.postDelayed(new RefreshRunnable(FooterLoadListener.this), 1000L);
    }
}
