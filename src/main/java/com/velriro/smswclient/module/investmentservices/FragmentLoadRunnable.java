/*
 * Tells the fragment on the ViewPager's current page to load by calling onResult(null), but only
 * if that fragment implements ResultCallback. The activity posts it with a delay after page
 * changes.
 */
package com.velriro.smswclient.module.investmentservices;

import com.velriro.smswclient.listener.ResultCallback;

final class FragmentLoadRunnable implements Runnable {
    InvestmentServicesActivity activity;

    FragmentLoadRunnable(InvestmentServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.fragments.get(activity.viewPager.getCurrentItem()) instanceof ResultCallback) {
            ((ResultCallback) activity.fragments.get(activity.viewPager.getCurrentItem())).onResult(null);
        }
    }
}
