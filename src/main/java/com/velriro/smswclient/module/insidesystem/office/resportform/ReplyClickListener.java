/*
 * Click handler for the reply activity. It calls submitReply only when DateUtils.isEmpty reports
 * host.reportId as non-empty; otherwise the tap does nothing.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.view.View;

import com.velriro.smswclient.utils.DateUtils;

final class ReplyClickListener implements View.OnClickListener {

    final ResportForm_Reply_Acrivity host;

    ReplyClickListener(ResportForm_Reply_Acrivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        DateUtils instance = DateUtils.getInstance();
        if (!instance.isEmpty(host.reportId)) {
            host.submitReply();
        }
    }
}
