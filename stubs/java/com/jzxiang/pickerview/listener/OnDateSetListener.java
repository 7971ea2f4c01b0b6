// Stand-in for the date picker library com.jzxiang.pickerview, written from its callers in this app.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Told the chosen moment when the user confirms the dialog.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
