package com.velriro.smswclient.base;

import com.velriro.smswclient.thirdlibrary.state.StateView.ReloadListener;

final class FragmentRetryListener implements ReloadListener {
    final BaseFragment fragment;

    FragmentRetryListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    /**
     * Retry resets state to 0 and repeats the first-load transition from 0 to 1, regardless of
     * isLoading.
     */
    @Override
    public final void onReload() {
        this.fragment.state = 0;
        this.fragment.onStateChanged(0, 1);
    }
}
