/*
 * Click handler that closes the InvestmentConductActivity it was built with by calling finish on
 * it, whatever view was clicked.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

final class ConductBackClickListener implements View.OnClickListener {
    private final InvestmentConductActivity activity;

    ConductBackClickListener(InvestmentConductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
