/*
 * Posted by BaseActivity.switchFragment to run 100 ms after the show transaction. It calls
 * onResult(null) when the fragment implements ResultCallback and does nothing otherwise.
 */
package com.velriro.smswclient.base;

import android.support.v4.app.Fragment;

import com.velriro.smswclient.listener.ResultCallback;

final class FragmentShowRunnable implements Runnable {
    final Fragment fragment;
    final BaseActivity activity;

    FragmentShowRunnable(BaseActivity baseActivity, Fragment fragment) {
        this.activity = baseActivity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment instanceof ResultCallback) {
            ((ResultCallback) fragment).onResult(null);
        }
    }
}
