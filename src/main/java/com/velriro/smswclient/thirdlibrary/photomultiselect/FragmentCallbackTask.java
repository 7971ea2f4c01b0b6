/*
 * Delivers a text result to a fragment as a Runnable, so the delivery can be posted and run later.
 * Fragments that are not ResultCallback instances are skipped. CropFragment's onResult parses such
 * text as an image Uri.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.support.v4.app.Fragment;

import com.velriro.smswclient.listener.ResultCallback;

final class FragmentCallbackTask implements Runnable {
    final PhotoCropAcrivity activity;
    final Fragment fragment;
    final String text;

    FragmentCallbackTask(PhotoCropAcrivity activity, Fragment fragment, String text) {
        this.activity = activity;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        if (this.fragment instanceof ResultCallback) {
            ((ResultCallback) this.fragment).onResult(this.text);
        }

    }
}
