/*
 * Forwards the epoch milliseconds picked in a TimePickerDialog to setReportDate on the add-form
 * activity that built this listener.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

final class DateSetListener implements OnDateSetListener {

    final ResportForm_Add_Acrivity host;

    DateSetListener(ResportForm_Add_Acrivity host) {
        this.host = host;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        timePickerDialog.getTag();
        host.setReportDate(millseconds);
    }
}
