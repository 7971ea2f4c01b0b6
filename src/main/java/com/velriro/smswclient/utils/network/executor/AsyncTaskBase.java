/*
 * Base for background tasks with a fixed wiring. The constructor pairs a BackgroundWorker with a
 * WorkerFuture, the worker runs doInBackground on a pool thread, and finish posts the result as a
 * message to a handler bound to the main looper. The handler and the default executor are built
 * once in the static block and shared by all tasks. Subclasses supply doInBackground, and
 * onPreExecute does nothing unless it is overridden.
 */
package com.velriro.smswclient.utils.network.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTaskBase<Params, Progress, Result> {
    public volatile boolean cancelled = false;

    /**
     * The worker sets workStarted at the start of call. finishIfNotStarted reads it so that a task
     * whose worker already ran does not post its result twice.
     */
    public final AtomicBoolean workFinished = new AtomicBoolean();

    final AtomicBoolean workStarted = new AtomicBoolean();

    public final FutureTask<Result> future;

    public final WorkerCallable<Params, Result> worker;

    public AsyncTaskStatus executionInfo;

    public int status;
    private static final ResultHandler handler;
    public static final Executor defaultExecutor;

    public void onPreExecute() {
    }

    public abstract Result doInBackground();

    protected static void onProgressUpdate() {
    }

    static {
        handler = new ResultHandler();

        // A fresh ExecutorProvider supplies a CustomThreadPool with 3 core threads, and that pool
        // becomes the executor shared by all tasks.
        defaultExecutor = new ExecutorProvider().getExecutor();
    }

    public AsyncTaskBase() {
        super();
        this.worker = new BackgroundWorker(this);
        this.future = new WorkerFuture(this, worker);
    }

    final Result finish(Result result) {
        // Message what 1 carries the result, and what 2 is the progress message.
        handler.obtainMessage(1, new ResultMessage<Result>(this, result)).sendToTarget();
        return result;
    }

    // posts the result only if the worker never started
    final void finishIfNotStarted(Result result) {
        if (!workStarted.get()) {
            finish(result);
        }
    }

    private static final class ResultHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            ResultMessage<?> result = (ResultMessage<?>) msg.obj;
            switch (msg.what) {
                case 1://获取当前执行状态
                    result.task.workFinished.get();
                    break;
                case 2://获取执行进度

                    AsyncTaskBase.onProgressUpdate();
                    break;
                default:
                    break;
            }

        }

        private ResultHandler() {
            // Because the handler is bound to the main looper, handleMessage runs on the UI thread
            // whichever thread called finish.
            super(Looper.getMainLooper());
        }
    }

    private static final class ResultMessage<Data> {
        final AsyncTaskBase task;
        final Data[] result;

        /**
         * The varargs parameter wraps the single result into a one-element array.
         */
        ResultMessage(AsyncTaskBase task, Data... result) {
            this.task = task;
            this.result = result;
        }
    }

    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        public Params[] params;
    }
}
