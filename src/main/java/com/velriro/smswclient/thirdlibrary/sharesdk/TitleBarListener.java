/*
 * Routes taps from the share page's title bar to the ShareActivity it was built with: the left
 * text finishes the activity, the right text passes it to ShareActivity.doShare, and taps on any
 * other view are ignored.
 */
package com.velriro.smswclient.thirdlibrary.sharesdk;

import android.view.View;

import com.velriro.smswclient.R;

/**
 * The share page's title bar: back closes the page, "发送" sends the share.
 */
final class TitleBarListener implements View.OnClickListener {
    final ShareActivity activity;

    TitleBarListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            activity.finish();
        } else if (v.getId() == R.id.tv_right) {
            ShareActivity.doShare(activity);
        }
    }
}
