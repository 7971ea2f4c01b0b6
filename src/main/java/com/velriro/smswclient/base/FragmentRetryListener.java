/*
 * Handles StateLayout retry clicks by setting the fragment's state to 0 and then reporting a
 * change from 0 to 1, the same transition as the first load.
 */
package com.velriro.smswclient.base;

import com.velriro.smswclient.thirdlibrary.state.RetryView;

final class FragmentRetryListener implements RetryView.OnRetryListener {
    final BaseFragment fragment;

    FragmentRetryListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onRetry() {
        this.fragment.state = 0;
        this.fragment.onStateChanged(0, 1);
    }
}
