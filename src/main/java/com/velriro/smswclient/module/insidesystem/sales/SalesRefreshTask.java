package com.velriro.smswclient.module.insidesystem.sales;

/**
 * The field named activity holds the listener, so the activity is reached through
 * listener.activity.
 */
final class SalesRefreshTask implements Runnable {
    final SalesRefreshListener activity;

    SalesRefreshTask(SalesRefreshListener listener) {
        this.activity = listener;
    }

    @Override
    public final void run() {
        this.activity.activity.loadMore();
        // The footer is finished as soon as loadMore returns.
        this.activity.activity.pullRefreshView.onFooterLoadFinish();
    }
}
