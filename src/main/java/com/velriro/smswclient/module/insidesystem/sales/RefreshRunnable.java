/*
 * When run after the footer delay, loads the activity's current pageIndex with load type 2.
 */
package com.velriro.smswclient.module.insidesystem.sales;

final class RefreshRunnable implements Runnable {
    final FooterLoadListener listener;

    RefreshRunnable(FooterLoadListener listener) {
        this.listener=listener;
    }

    @Override
    public final void run() {
        listener.activity.loadPage(listener.activity.pageIndex,2);
    }

}
