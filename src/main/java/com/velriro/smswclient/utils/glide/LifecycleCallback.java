/*
 * State queried by ImageLoader's listener: destroyed skips error display, paused skips setting the
 * result.
 */
package com.velriro.smswclient.utils.glide;

public interface LifecycleCallback {
    boolean isDestroyed();

    boolean isPaused();
}
