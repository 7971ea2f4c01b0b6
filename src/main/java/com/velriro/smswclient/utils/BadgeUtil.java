/*
 * show is static and needs no instance: it sets a MsgView's text to the count and shows it, or
 * hides it for 0 or less. The nested holder only supplies one shared instance.
 */
package com.velriro.smswclient.utils;

import android.view.View;

import com.flyco.tablayout.widget.MsgView;

/**
 * Shows a count on a badge; a count of 0 or less hides it.
 */
public final class BadgeUtil {
    /**
     * 单例持有
     */
    public static final class Holder {
        private static final BadgeUtil instance = new BadgeUtil();

        public static BadgeUtil getInstance() {
            return instance;
        }
    }

    private BadgeUtil() {
    }

    public static void show(MsgView badge, int count) {
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            // The old text stays on the hidden badge until a positive count replaces it.
            badge.setVisibility(View.GONE);
        }
    }
}
