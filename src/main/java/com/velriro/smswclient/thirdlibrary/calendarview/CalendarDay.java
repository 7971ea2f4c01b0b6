/*
 * Immutable year, month and day value, with the month zero-based as in Calendar, that can be sent
 * as a Parcelable. fromDate reduces a Date to its local calendar day. Equality and hashing use
 * only the three fields. The transient calendar and date caches are not parceled and start null;
 * callers such as DatePickerActivitry.onDateSelected fill them lazily.
 */
package com.velriro.smswclient.thirdlibrary.calendarview;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间类
 */
public final class CalendarDay implements Parcelable {
    /**
     * 以今天的日期创建CalendarDay
     */
    @Deprecated
    public CalendarDay() {
        // getToday has already cleared the time to midnight, so only today's year, month and day
        // reach the fields.
        this(CalendarUtils.getToday());
    }

    /**
     * 从Calendar创建CalendarDay，只保留年、月、日。
     *
     * @param calendar the Calendar to construct from. Only keeps year, month, and day.
     */
    @Deprecated
    private CalendarDay(Calendar calendar) {
        // Only year, month and day are read; time of day and zone are dropped.
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 为给定字段创建CalendarDay
     *
     * @param year  year，例如2018
     * @param month month，基于0，从0开始 (e.g., January is {@link java.util.Calendar#JANUARY})
     * @param day   day 资料范围 {@link Calendar#DAY_OF_MONTH}
     */
    @Deprecated
    private CalendarDay(int year, int month, int day) {
        // Values are stored as given with no range check.
        this.year = year;
        this.month = month;
        this.day = day;
    }

    final int year;

    final int month;

    final int day;

    /**
     * Lazily filled caches; being transient, they are neither parceled nor part of equality.
     */
    transient Calendar calendar;

    transient Date date;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final CalendarDay that = (CalendarDay) o;
        return day == that.day && month == that.month && year == that.year;
    }

    @Override
    public final int hashCode() {
        int result = year;
        // Packs the fields as year*10000 + month*100 + day, so year 2018, month 2 (March), day 5
        // gives 20180205; month and day stay below 100, so valid dates never collide.
        result = 10000 * result + month * 100 + day;
        return result;
    }

    @Override
    public final String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }

    public CalendarDay(Parcel in)    {
        // Java evaluates arguments left to right, so the ints are read as year, month, day,
        // matching the write order in writeToParcel.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    /**
     * 将{@link Date}转换为CalendarDay
     *
     * @param date date to convert from
     * @return CalendarDay of given date
     */
    @SuppressWarnings("deprecation")
    public static CalendarDay fromDate(@Nullable Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Copying the calendar onto itself clears the time fields, leaving midnight of that day in
        // the default zone.
        CalendarUtils.copyDate(calendar,calendar);
        return calendar == null ? null : new CalendarDay(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * Parcelable CREATOR
     */
    public static final Parcelable.Creator<CalendarDay> CREATOR = new CalendarDayCreator();
}
