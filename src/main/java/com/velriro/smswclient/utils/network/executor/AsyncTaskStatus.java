package com.velriro.smswclient.utils.network.executor;

/**
 * Description:AsyncTaskBase 的执行状态
 */

public enum AsyncTaskStatus {
    /**
     * 尚未提交
     */
    PENDING,
    /**
     * 已提交到线程池
     */
    RUNNING,
    /**
     * 后台工作已结束
     */
    FINISHED
}
