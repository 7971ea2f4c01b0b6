/*
 * Receives the time picker's chosen moment in milliseconds and passes it, together with the
 * dialog's tag, to the meeting-add activity's static time handler.
 */
package com.velriro.smswclient.module.insidesystem.office;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

final class MeetingDateSetListener implements OnDateSetListener {
    final Office_Meeting_AddActivity activity;

    MeetingDateSetListener(Office_Meeting_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The tag is forwarded unchanged; it is the only value here that tells one picker dialog
        // apart from another.
        Office_Meeting_AddActivity.onTimePicked(activity, millseconds, timePickerView.getTag());
    }
}
