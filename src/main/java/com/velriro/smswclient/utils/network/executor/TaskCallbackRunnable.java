/*
 * Holds the pool, one task listener and the finished task, so that afterExecute can post one
 * notice per listener to the main thread.
 */
package com.velriro.smswclient.utils.network.executor;

final class TaskCallbackRunnable implements Runnable {
    final CustomThreadPool pool;
    final CustomThreadPool.TaskListener callback;
    final Runnable task;

    TaskCallbackRunnable(CustomThreadPool pool, CustomThreadPool.TaskListener callback, Runnable task) {
        this.pool = pool;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final void run() {
    }
}
