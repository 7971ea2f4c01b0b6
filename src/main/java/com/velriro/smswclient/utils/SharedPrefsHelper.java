/*
 * Static one-line wrappers over SharedPreferences. getPreferences picks the file named after the
 * package, the getters return fixed defaults for absent keys, and the putters write with apply.
 */
package com.velriro.smswclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes plain values in shared preferences files.
 */
public final class SharedPrefsHelper {
    private static final SharedPrefsHelper instance = new SharedPrefsHelper();

    private SharedPrefsHelper() {
    }

    public static SharedPrefsHelper getInstance() {
        return instance;
    }

    /**
     * The app's default preferences file, named after the package.
     */
    public static SharedPreferences getPreferences(Context context) {
        // Same file as getPrefs(context.getPackageName(), context); LoginHelper keeps its flags
        // here.
        return getPrefs(context.getPackageName(), context);
    }

    public static SharedPreferences getPrefs(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure; a null value removes the key.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Null when the key is absent.
     */
    public static String getString(SharedPreferences prefs, String key) {
        // A value stored under the key with another type throws ClassCastException.
        return prefs.getString(key, null);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public static int getInt(SharedPreferences prefs, String key) {
        // A stored 0 and a missing key read the same.
        return prefs.getInt(key, 0);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * false when the key is absent.
     */
    public static boolean getBoolean(SharedPreferences prefs, String key) {
        // A stored false and a missing key read the same.
        return prefs.getBoolean(key, false);
    }
}
