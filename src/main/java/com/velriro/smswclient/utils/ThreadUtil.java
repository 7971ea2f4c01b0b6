/*
 * Two static entry points: postDelayed queues a task on a Handler bound to the main looper, and
 * execute hands a task to the executor of one shared ExecutorProvider.
 */
package com.velriro.smswclient.utils;

import android.os.Handler;
import android.os.Looper;

import com.velriro.smswclient.utils.network.executor.ExecutorProvider;

/**
 * Runs work later on the main thread, or now on the shared background pool.
 */
public final class ThreadUtil {
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorProvider executorProvider = new ExecutorProvider();

    private ThreadUtil() {
    }

    /**
     * The delay counts from this call.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void execute(Runnable task) {
        executorProvider.getExecutor().execute(task);
    }
}
