/*
 * Mixes static helpers with instance methods on one shared instance. It covers process lookups
 * through ActivityManager, a click debounce, a status bar height lookup, a dial intent and input
 * filters for EditText fields. Because isFastClick stores its time in the single instance, every
 * caller shares one debounce window. Both process methods read the list of running processes on
 * each call and return null or false when it is unavailable.
 */
package com.velriro.smswclient.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Small helpers for screens and processes.
 */
public final class UiUtils {
    /**
     * 单例持有
     */
    public static final class InstanceHolder {
        private static final UiUtils instance = new UiUtils();

        public static UiUtils getInstance() {
            return instance;
        }
    }

    /**
     * Two touches closer than this many milliseconds count as a too-fast repeat.
     */
    private static final long FAST_CLICK_INTERVAL = 500L;
    /**
     * 0 at start, so the first isFastClick call returns false.
     */
    private long lastClickTime;

    private UiUtils() {
    }

    /**
     * Name of the running process with this pid, or null when none matches.
     */
    public static String getProcessName(int pid, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service or the process list this returns null, the same as when no pid
        // matches.
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * True when called again within FAST_CLICK_INTERVAL of the previous call.
     */
    public final synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Calls at 1000 ms and 1300 ms differ by 300, which is under 500, so the second call is
        // fast.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        // Updated on every call, even a fast one, so steady rapid tapping keeps returning true.
        lastClickTime = now;
        return fast;
    }

    /**
     * True when a process of this app is in the foreground.
     */
    public final boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only a process whose name equals the package name counts, so processes named with a
            // ":" suffix never match.
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is not found, which gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public final Intent createDialIntent(String phone) {
        // The number is appended unchanged after "tel:"; ACTION_DIAL only opens the dialler and
        // places no call.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    /**
     * Refuses emoji and other symbols outside the basic plane.
     */
    public final InputFilter[] createInputFilter() {
        return new InputFilter[]{new EmojiFilter()};
    }

    /**
     * Refuses emoji and keeps the text at most maxLength characters long.
     */
    public final InputFilter[] createLengthInputFilter(int maxLength) {
        return new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Lets the field take a decimal number with at most two places.
     */
    public final void addDecimalLimit(EditText editText) {
        // Digits plus a decimal point on the soft keyboard.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces any filters the field already had, such as a length limit.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the part before the replaced
                // range, the new input, then the part after it.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Returning null keeps the edit and "" drops it. "12.3" plus "4" gives "12.34" and
                // passes, but plus "5" gives "12.345" and is dropped. An empty text and a lone "."
                // also pass.
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }

    /**
     * Used by both createInputFilter and createLengthInputFilter.
     */
    static final class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Surrogates cover emoji outside the basic plane and OTHER_SYMBOL covers symbols
                // inside it. One such character drops the whole inserted text, such as a paste.
                if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }
}
