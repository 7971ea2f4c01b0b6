// Stand-in for the date picker library com.jzxiang.pickerview, written from its callers in this app.
package com.jzxiang.pickerview.data;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A moment split into the fields the wheels show; month runs 1 to 12.
 */
public class WheelCalendar implements Serializable {
    public int year, month, day, hour, minute;

    public WheelCalendar(long millseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public long getMillseconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }
}
