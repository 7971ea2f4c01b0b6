// Stand-in for the load callback of the crop view library com.isseiaoki.simplecropview,
// written from its callers in this app.
package com.isseiaoki.simplecropview.callback;

/**
 * Told on the main thread once CropImageView.startLoad has shown the picture, or failed to.
 */
public interface LoadCallback {
    void onSuccess();

    void onError();
}
