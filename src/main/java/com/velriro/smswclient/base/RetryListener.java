/*
 * Forwards a StateLayout retry to the activity: it resets loadState to 0, then calls
 * onStateChanged with state 0 and type 1.
 */
package com.velriro.smswclient.base;

import com.velriro.smswclient.thirdlibrary.state.RetryView;

final class RetryListener implements RetryView.OnRetryListener {
    final BaseActivity2 activity;

    RetryListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadState = 0;
        activity.onStateChanged(0, 1);
    }
}
