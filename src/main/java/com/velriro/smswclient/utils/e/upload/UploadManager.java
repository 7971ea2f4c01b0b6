/*
 * Keeps one process-wide list of upload entries and builds an UploadTask for an entry when it is
 * new or has failed. An entry is identified by its URL plus the file's absolute path, so repeated
 * calls for the same pair share one UploadInfo and its state.
 */
package com.velriro.smswclient.utils.e.upload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velriro.smswclient.utils.log.LoggerHolder;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 上传管理类
 */
public class UploadManager {
    private static UploadManager instance;

    private Context context;
    private List<UploadInfo> uploadList;
    UploadHandler handler;
    ExecutorProvider executorProvider;

    /**
     * The context from the first call is kept in the static instance; contexts passed later are
     * ignored.
     */
    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(context);
                }
            }
        }
        return instance;
    }

    private UploadManager(Context context) {
        this.context = context;
        uploadList = Collections.synchronizedList(new ArrayList<UploadInfo>());
        handler = new UploadHandler();

        executorProvider = new ExecutorProvider();
    }

    public final <T> void upload(@NonNull String url, @NonNull File file, @NonNull String tag, HttpParams params, UploadCallback<T> callback) {
        UploadInfo task = null;
        // An entry is reused when its url and filePath equal the given url and file; otherwise a
        // new entry is added.
        for(UploadInfo t : uploadList) {
            if (url.equals(t.url) && file.getAbsolutePath().equals(t.filePath)) {
                task = t;
                break;
            }
        }
        // The tag and params are stored only for a new entry, so a later call for the same pair
        // keeps the first tag and params.
        if (task == null) {
            task = new UploadInfo();
            task.url = url;
            task.state = 0;
            task.filePath = file.getAbsolutePath();
            task.fileName = tag;
            task.params = params;
            uploadList.add(task);
        }

        //状态0为初始,4为出错;其余状态已经在上传中,不能重复上传
        if (task.state == 0 || task.state == 4) {
            task.task = new UploadTask<T>(task, context, callback);
        } else {
            LoggerHolder.getInstance().log("任务正在上传或等待中 url:" + url);
        }
    }

}
