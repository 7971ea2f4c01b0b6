package com.velriro.smswclient.utils.network.executor;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Description:CustomThreadPool 的任务队列,先进先出,不限长度
 */

public class TaskQueue<E> extends LinkedBlockingQueue<E> {
}
