/*
 * Holds a pool and one idle listener, which CustomThreadPool posts to the main thread when it
 * looks idle.
 */
package com.velriro.smswclient.utils.network.executor;

final class IdleNotifyRunnable implements Runnable {
    final CustomThreadPool pool;
    final CustomThreadPool.IdleListener listener;

    IdleNotifyRunnable(CustomThreadPool pool, CustomThreadPool.IdleListener callback) {
        this.pool = pool;
        this.listener = callback;
    }

    @Override
    public final void run() {
    }
}
