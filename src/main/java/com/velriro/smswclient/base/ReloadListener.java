/*
 * Forwards a StateLayout refresh to the activity's onStateChanged, passing its current loadState
 * and type 2.
 */
package com.velriro.smswclient.base;

import com.velriro.smswclient.thirdlibrary.state.RefreshListener;

final class ReloadListener implements RefreshListener {
    final BaseActivity2 activity;

    ReloadListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.onStateChanged(activity.loadState, 2);
    }
}
