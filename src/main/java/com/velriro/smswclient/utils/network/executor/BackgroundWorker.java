/*
 * Callable that the task's future runs on a pool thread. It marks the owner started, lowers the
 * thread to background priority, runs doInBackground, and posts the result through finish, which
 * also returns it.
 */
package com.velriro.smswclient.utils.network.executor;

/**
 * Description:AsyncTaskBase 的后台工作者
 */

final class BackgroundWorker extends AsyncTaskBase.WorkerCallable {
    final AsyncTaskBase owner;

    BackgroundWorker(AsyncTaskBase owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        //执行状态设置为已开始
        this.owner.workStarted.set(true);
        //线程后台优先级设置
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return owner.finish(owner.doInBackground());
    }
}
