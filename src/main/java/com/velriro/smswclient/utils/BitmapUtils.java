/*
 * The nested holder creates the single instance on the first getInstance call, and the private
 * constructor prevents any other instance.
 */
package com.velriro.smswclient.utils;

/**
 * Bitmap helpers, one shared instance.
 */
public final class BitmapUtils {
    public static final class InstanceHolder {
        private static final BitmapUtils instance = new BitmapUtils();

        public static BitmapUtils getInstance() {
            return instance;
        }
    }

    private BitmapUtils() {
    }
}
