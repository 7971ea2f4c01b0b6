/*
 * Shares three SimpleDateFormat instances across the app and routes their use through synchronized
 * static methods, because SimpleDateFormat keeps mutable state between calls. Month arithmetic
 * parses a "yyyy-MM" text to milliseconds, shifts it with Calendar and formats it back. isEmpty is
 * also used by JsonUtils, so the server's "null" text counts as missing there too.
 */
package com.velriro.smswclient.utils;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text and date helpers. Dates travel as text in the formats below, or as milliseconds.
 */
public final class DateUtils {
    private static final DateUtils instance = new DateUtils();

    /**
     * Public and shared; use them through formatTime and parseToMillis so that calls are
     * serialized on the class lock.
     */
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        return instance;
    }

    /**
     * True for null, "" and the text "null" that the server sends for a missing value.
     */
    public static boolean isEmpty(String text) {
        // The "null" check ignores case, so "NULL" also counts as empty.
        return text == null || text.length() == 0 || "null".equalsIgnoreCase(text);
    }

    /**
     * Synchronized on the class because the shared SimpleDateFormat instances are not thread-safe.
     */
    public static synchronized String formatTime(Format format, long millis) {
        return format.format(millis);
    }

    /**
     * Milliseconds given as text are formatted; any other text is returned as it is.
     */
    public static String formatTime(Format format, String millis) {
        // Only unsigned digit strings are formatted; null, "-5" or "12:30" come back unchanged.
        if (millis == null || !millis.matches("\\d+")) {
            return millis;
        }
        // A digit string beyond the long range makes Long.parseLong throw NumberFormatException.
        return formatTime(format, Long.parseLong(millis));
    }

    /**
     * 0 when the text does not match the format.
     */
    public static synchronized long parseToMillis(SimpleDateFormat format, String text) {
        try {
            // A null text throws NullPointerException inside parse, and it is caught together with
            // ParseException.
            return format.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String[] split(String text, String separator) {
        // The separator is a regular expression, so "." or "|" must be escaped, and trailing empty
        // parts are dropped; a null text throws NullPointerException.
        return text.split(separator);
    }

    /**
     * The first month of the twelve that end with the given "yyyy-MM" month: the month after it,
     * a year earlier.
     */
    public static String nextMonth(String month) {
        return addMonths(month, -11);
    }

    /**
     * The month before the given "yyyy-MM" month.
     */
    public static String previousMonth(String month) {
        return addMonths(month, -1);
    }

    private static String addMonths(String month, int count) {
        Calendar calendar = Calendar.getInstance();
        // An unparsable month parses as 0 milliseconds, so the arithmetic starts from that instant
        // instead of failing.
        calendar.setTimeInMillis(parseToMillis(monthFormat, month));
        // Calendar carries across years, so month 01 plus -1 gives month 12 of the year before.
        calendar.add(Calendar.MONTH, count);
        return formatTime(monthFormat, calendar.getTimeInMillis());
    }

    /**
     * Hides the middle four digits of an eleven-digit phone number.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps the first three and the last four characters, so an 11-digit number shows as three
        // digits, four asterisks and four digits.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
