/*
 * Wraps the worker Callable of an AsyncTaskBase. When the future completes in any way, done()
 * reports to the owner through finishIfNotStarted.
 */
package com.velriro.smswclient.utils.network.executor;

import com.velriro.smswclient.utils.log.LoggerHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Description:AsyncTaskBase 的 FutureTask
 */

final class WorkerFuture extends FutureTask {
    final AsyncTaskBase owner;

    WorkerFuture(AsyncTaskBase owner, Callable worker) {
        super(worker);
        this.owner = owner;
    }

    /**
     * A worker that ran has already posted its result, so only a task cancelled before it
     * started posts here (a null result). A failure in doInBackground is thrown on.
     */
    @Override
    protected final void done() {
        try {
            // get() does not block here, because done runs only after the future has completed.
            owner.finishIfNotStarted(get());
        } catch (InterruptedException e) {
            // An interruption is only logged, and the owner is not told.
            LoggerHolder.getInstance().warn(e);
        } catch (ExecutionException e) {
            // The cause is unwrapped, so the new exception's cause is exactly what doInBackground
            // threw.
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            owner.finishIfNotStarted(null);
        }
    }
}
