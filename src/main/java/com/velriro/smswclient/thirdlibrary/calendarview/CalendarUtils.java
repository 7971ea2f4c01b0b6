/*
 * Truncates Calendars to the start of their day in the default time zone; getToday applies
 * copyDate to a fresh instance in place.
 */
package com.velriro.smswclient.thirdlibrary.calendarview;

import android.support.annotation.NonNull;

import java.util.Calendar;

public final class CalendarUtils {

    /**
     * @return 返回今天的日期，时间设置为日期的开始时间。时区是系统的默认时区。
     */
    @NonNull
    public static Calendar getToday() {
        Calendar calendar = Calendar.getInstance();
        copyDate(calendar, calendar);
        return calendar;
    }

    /**
     * Reads the three fields before clearing, so from and to may be the same Calendar.
     */
    public static void copyDate(Calendar from, Calendar to) {
        final int year = from.get(Calendar.YEAR);
        final int month = from.get(Calendar.MONTH);
        final int day = from.get(Calendar.DAY_OF_MONTH);

        // clear resets every field, including hour and millisecond, so the set below leaves
        // midnight.
        to.clear();
        to.set(year, month, day);
    }
}
