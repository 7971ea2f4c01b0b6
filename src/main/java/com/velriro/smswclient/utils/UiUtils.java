package com.velriro.smswclient.utils;

import android.app.ActivityManager;
import android.content.Context;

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
    private long lastClickTime;

    private UiUtils() {
    }

    /**
     * Name of the running process with this pid, or null when none matches.
     */
    public static String getProcessName(int pid, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
