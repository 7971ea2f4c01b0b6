/*
 * Thread pool whose core size comes from the caller, with at most 5 threads and a keep-alive of 1
 * in the given unit. After each task it posts one TaskCallbackRunnable per task listener to the
 * main thread. When the pool looks idle, it also posts one IdleNotifyRunnable per idle listener.
 * Both listener lists start as null, and while a list is null or empty nothing is posted for it.
 */
package com.velriro.smswclient.utils.network.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description:自定义线程池
 */

public final class CustomThreadPool extends ThreadPoolExecutor {
    private List<TaskListener> taskCallbacks;
    private List<IdleListener> idleCallbacks;
    private Handler mainHandler;

    public CustomThreadPool(final int poolSize,
                            final TimeUnit keepAliveUnit,
                            final BlockingQueue<Runnable> queue,
                            final ThreadFactory threadFactory,
                            final RejectedExecutionHandler rejectedHandler) {
        super(poolSize, 5,
                1L, keepAliveUnit,
                queue,
                threadFactory,
                rejectedHandler);
        // The main-looper handler makes every posted notice run on the UI thread, not on the pool
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected final void afterExecute(Runnable task, Throwable t) {
        // Listeners are notified whether the task ended normally or with the Throwable t.
        super.afterExecute(task, t);
        // The list is read into a local once, so the loop uses a single reference throughout.
        List<TaskListener> taskCallbacks = this.taskCallbacks;
        if (taskCallbacks != null && taskCallbacks.size() > 0) {
            for (int i = 0, count = taskCallbacks.size(); i < count; i++) {
                TaskListener callback = taskCallbacks.get(i);
                mainHandler.post(new TaskCallbackRunnable(this, callback, task));
            }
        }
        // only the current task is still active and nothing is queued
        if (getActiveCount() == 1 && getQueue().size() == 0 && idleCallbacks != null && idleCallbacks.size() > 0) {
            List<IdleListener> idleCallbacks = this.idleCallbacks;
            for (int i = 0, count = idleCallbacks.size(); i < count; i++) {
                IdleListener callback = idleCallbacks.get(i);
                mainHandler.post(new IdleNotifyRunnable(this, callback));
            }
        }
    }

    public interface TaskListener {
    }

    public interface IdleListener {
    }
}
