/*
 * Runs a delayed notification for TodaySituationActivity: it finds the fragment on the pager's
 * current page and calls onResult(null) on it if it implements ResultCallback. The page is looked
 * up when the task runs, not when it is posted.
 */
package com.velriro.smswclient.module.todaysituation;

import com.velriro.smswclient.listener.ResultCallback;

final class FragmentPageSelectTask implements Runnable {
    final TodaySituationActivity activity;
    FragmentPageSelectTask(TodaySituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 当前页面实现了ResultCallback接口时，调用它的onResult方法
        if (activity.fragments.get(activity.viewPager.getCurrentItem()) instanceof ResultCallback) {
            ((ResultCallback) activity.fragments.get(activity.viewPager.getCurrentItem())).onResult(null);
        }
    }
}
