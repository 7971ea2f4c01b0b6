/*
 * Rewrites a URL for one load; BaseImageLoader calls it with the layout size, the host flag and
 * the options' format.
 */
package com.velriro.smswclient.utils.glide;

public interface UrlFormatter {
    String formatUrl(String url, int width, int height, boolean isImageHost, String format);
}
