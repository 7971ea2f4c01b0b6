/*
 * Callback that receives the newly selected date as a long value.
 */
package com.jzxiang.pickerview;

public interface OnDateChangedListener {

    void onDateChanged(long selectDate);
}
