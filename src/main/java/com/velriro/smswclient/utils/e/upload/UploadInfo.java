/*
 * Mutable record of one upload, holding its target, file, progress counters, state code, callbacks
 * and task; its fields are read and written only inside this package.
 */
package com.velriro.smswclient.utils.e.upload;

import com.velriro.smswclient.utils.callback.ResultCallback;
import com.lzy.okhttputils.model.HttpParams;

public final class UploadInfo {
    /**
     * 上传地址
     */
    String url;
    /**
     * 文件存放路径
     */
    String filePath;
    /**
     * 文件名称
     */
    String fileName;
    /**
     * 文件标识,可以传递文件类型
     */
    String tag;
    /**
     * 当前进度
     */
    float progress;
    /**
     * 当前文件大小
     */
    long currentSize;
    /**
     * 总大小
     */
    long totalSize;
    /**
     * 上传速度
     */
    long speed;
    /**
     * 文件的状态
     */
    int state;
    /**
     * 文件自定义参数
     */
    HttpParams params;
    /**
     * 监听
     */
    UploadCallback callback;
    /**
     * 任务
     */
    UploadTask task;
    /**
     * Notified by UploadHandler: onResponse when the state is 3, onError when it is 4.
     */
    ResultCallback listener;
}
