package com.velriro.smswclient.utils.e.upload;

import com.velriro.smswclient.utils.network.executor.CustomThreadPool;
import com.velriro.smswclient.utils.network.executor.TaskQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorProvider {
    private CustomThreadPool executor;
    private int poolSize = 1;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.HOURS;

    /**
     * Built on first use, with pool size 1. AbortPolicy makes rejected submissions throw
     * RejectedExecutionException. The lock is the network ExecutorProvider's class, which that
     * provider also holds.
     */
    public final CustomThreadPool getExecutor() {
        if (executor == null) {
            synchronized (com.velriro.smswclient.utils.network.executor.ExecutorProvider.class) {
                if (executor == null) {
                    executor = new CustomThreadPool(
                            poolSize,
                            KEEP_ALIVE_UNIT,
                            new TaskQueue<>(),
                            Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy()
                    );
                }
            }
        }
        return executor;
    }
}
