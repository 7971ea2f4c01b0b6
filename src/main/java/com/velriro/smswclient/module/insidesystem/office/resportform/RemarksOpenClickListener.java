/*
 * Opens ResportForm_RemarksActivity for a result from StreetReplyFragment. It passes the report id
 * under "id", and the current remarks under "string" when they are non-empty.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.view.View;

import com.velriro.smswclient.utils.DateUtils;

final class RemarksOpenClickListener implements View.OnClickListener {

    final StreetReplyFragment host;

    RemarksOpenClickListener(StreetReplyFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.appContext, ResportForm_RemarksActivity.class);
        DateUtils instance = DateUtils.getInstance();
        if (!instance.isEmpty(host.remarks)) {
            intent.putExtra("string", host.remarks);
        }
        intent.putExtra("id", host.reportId);
        // 36864 is the request code that StreetReplyFragment.onActivityResult checks before taking
        // back the edited remarks.
        host.startActivityForResult(intent, 36864);
    }
}
