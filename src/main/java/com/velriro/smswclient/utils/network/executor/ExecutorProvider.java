/*
 * Lazily builds a CustomThreadPool with 3 core threads, a TaskQueue, the default thread factory
 * and AbortPolicy, so a rejected submission throws RejectedExecutionException. Threads above the
 * core size idle out after 1 hour. The pool is kept per provider instance, while the lock is on
 * the class, so two providers build two pools.
 */
package com.velriro.smswclient.utils.network.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description:线程池 CustomThreadPool 的提供者
 */

public class ExecutorProvider {

    private static final TimeUnit keepAliveUnit = TimeUnit.HOURS;
    private int poolSize = 3;
    private CustomThreadPool pool;

    public final CustomThreadPool getExecutor() {
        if (pool == null) {
            synchronized (ExecutorProvider.class) {
                if (pool == null) {
                    final TaskQueue<Runnable> queue = new TaskQueue<>();
                    final ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    final RejectedExecutionHandler rejectHandlerPolicy = new ThreadPoolExecutor.AbortPolicy();//策略
                    pool = new CustomThreadPool(poolSize, keepAliveUnit, queue, threadFactory, rejectHandlerPolicy);
                }
            }
        }
        return pool;
    }
}
