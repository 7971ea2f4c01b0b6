/*
 * Click handler that makes any tap on its view call submitRemark on the
 * ResportForm_RemarksActivity it was built with.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.view.View;

final class RemarksClickListener implements View.OnClickListener {

    final ResportForm_RemarksActivity host;

    RemarksClickListener(ResportForm_RemarksActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.submitRemark();
    }
}
