/*
 * Adapts StateLayout's refresh callback to the fragment: each refresh reports a change from the
 * fragment's current state field to 2.
 */
package com.velriro.smswclient.base;

import com.velriro.smswclient.thirdlibrary.state.RefreshListener;

final class FragmentRefreshListener implements RefreshListener {
    final BaseFragment fragment;

    FragmentRefreshListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.onStateChanged(this.fragment.state, 2);
    }
}
