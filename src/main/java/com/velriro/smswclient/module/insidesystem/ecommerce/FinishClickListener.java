/*
 * Closes the owning EcommerceActivity whenever a view with this listener is clicked.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final EcommerceActivity activity;

    FinishClickListener(EcommerceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
