/*
 * Title-bar handler for WebviewActivity, attached only when pageType is 12289. The left view steps
 * back through web history and finishes the activity once there is none; the right view opens the
 * share panel through shareHelper.
 */
package com.velriro.smswclient.module.common;

import android.view.View;

import com.velriro.smswclient.R;

final class BackButtonListener implements View.OnClickListener {
    final WebviewActivity activity;
    BackButtonListener(WebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        } else if (v.getId() == R.id.tv_right) {
            activity.getWindow().getDecorView();
            activity.shareHelper.showShare(activity);
        }
    }
}
