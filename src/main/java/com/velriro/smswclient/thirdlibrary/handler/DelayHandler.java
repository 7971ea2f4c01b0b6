/*
 * Wraps a Handler on the main looper. postDelayed stores a new RunnableWrapper under the caller's
 * runnable and posts that wrapper. Cancelling therefore needs the wrapper: take it out of
 * runnables, then pass it to handler.removeCallbacks, because the caller's own runnable was never
 * posted. Messages go straight to the handler and are not tracked.
 */
package com.velriro.smswclient.thirdlibrary.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A main-thread Handler that remembers the runnables still waiting to run, so a caller can take
 * one back out (runnables.remove) and cancel it on handler. Messages go to the Callback given to
 * the constructor.
 */
public class DelayHandler {
    /**
     * 主线程Handler
     */
    public final Handler handler;
    /**
     * Posted runnables not yet run, each with the wrapper that was posted for it.
     */
    public final ConcurrentMap<Runnable, RunnableWrapper> runnables = new ConcurrentHashMap<>();

    public DelayHandler() {
        this(null);
    }

    public DelayHandler(Handler.Callback callback) {
        // The handler always uses the main looper, whatever thread builds it; the callback is null
        // when the no-argument constructor is used.
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    /**
     * Runs the runnable on the main thread after delayMillis. Posting the same runnable again
     * replaces the one remembered for it.
     */
    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        RunnableWrapper wrapper = new RunnableWrapper(runnable);
        // A repeat post replaces the stored wrapper, but the earlier wrapper stays queued on the
        // handler and still runs. Its two-argument remove then finds the newer wrapper and leaves
        // it in place.
        runnables.put(runnable, wrapper);
        return handler.postDelayed(wrapper, delayMillis);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /**
     * Forgets its runnable when it runs, so runnables holds only those still waiting.
     */
    public final class RunnableWrapper implements Runnable {
        final Runnable target;

        RunnableWrapper(Runnable target) {
            this.target = target;
        }

        @Override
        public final void run() {
            // The entry is removed before target.run, so a runnable that posts itself again during
            // run keeps its new entry.
            runnables.remove(target, this);
            target.run();
        }
    }
}
