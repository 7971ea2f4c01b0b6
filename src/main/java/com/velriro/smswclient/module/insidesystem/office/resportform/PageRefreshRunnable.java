/*
 * Looks up the fragment at the view pager's current item in the host's fragments list. If that
 * fragment implements ResultCallback, it calls onResult(null) as a bare signal; other fragments
 * are skipped.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.support.v4.app.Fragment;

import com.velriro.smswclient.listener.ResultCallback;

/**
 * Tells the page on show that it is shown, so it loads once.
 */
final class PageRefreshRunnable implements Runnable {

    final StreetReportFormsDetailActivity host;

    PageRefreshRunnable(StreetReportFormsDetailActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The fragments list index must match the pager position, or the wrong page is told it is
        // shown.
        Fragment f = host.fragments.get(host.viewPager.getCurrentItem());
        if (f instanceof ResultCallback) {
            ((ResultCallback) f).onResult(null);
        }
    }
}
