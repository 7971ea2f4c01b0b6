package com.velriro.smswclient.utils;

/**
 * Text and date helpers.
 */
public final class DateUtils {
    private static final DateUtils instance = new DateUtils();

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        return instance;
    }

    /**
     * True for null, "" and the text "null" that the server sends for a missing value.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0 || "null".equalsIgnoreCase(text);
    }
}
