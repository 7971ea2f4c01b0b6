/*
 * Relays each date change from a picker wheel to the owning fragment's activity, tagged with the
 * fragment's picker type.
 */
package com.velriro.smswclient.thirdlibrary.calendarview;

import com.jzxiang.pickerview.OnDateChangedListener;

final class DateChangeForwarder implements OnDateChangedListener {
    final TimePickerFragment owner;

    DateChangeForwarder(TimePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateChanged(long millis) {
        // If the activity does not implement the listener, the change is dropped.
        if (owner.activity instanceof TimePickerFragment.OnDateSelectedListener) {
            ((TimePickerFragment.OnDateSelectedListener) owner.activity).onDateSelected(millis, owner.pickerType);
        }
    }
}
