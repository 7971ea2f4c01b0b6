/*
 * Closes Sales1Activity on any click, whatever view it is attached to, by calling finish on the
 * activity.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.view.View;

final class Sales1BackClickListener implements View.OnClickListener {
    final Sales1Activity activity;

    Sales1BackClickListener(Sales1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
