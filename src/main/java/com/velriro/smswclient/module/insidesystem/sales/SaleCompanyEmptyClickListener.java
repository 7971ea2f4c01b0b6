/*
 * Handles taps on SaleCompanyDataActivity's empty-state view. A tap on tv_empty requests data
 * through loadPage(0, 1) and then shows the loading state; taps on other views do nothing.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.view.View;

import com.velriro.smswclient.R;

final class SaleCompanyEmptyClickListener implements View.OnClickListener {
    final SaleCompanyDataActivity activity;

    SaleCompanyEmptyClickListener(SaleCompanyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_empty) {
            this.activity.loadPage(0, 1);
            this.activity.columnsHelper.showLoading();
        }
    }
}
