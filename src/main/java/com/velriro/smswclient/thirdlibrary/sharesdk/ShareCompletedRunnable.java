/*
 * Closes the ShareActivity it holds when run, keeping that activity referenced until then.
 */
package com.velriro.smswclient.thirdlibrary.sharesdk;

/**
 * After a share is done, the share page closes.
 */
final class ShareCompletedRunnable implements Runnable {
    final ShareActivity activity;

    ShareCompletedRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
