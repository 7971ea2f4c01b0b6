/*
 * Click handler that finishes the InvestmentProjectActivity it holds, whatever view was clicked.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

final class ProjectBackClickListener implements View.OnClickListener {
    private final InvestmentProjectActivity activity;

    ProjectBackClickListener(InvestmentProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
