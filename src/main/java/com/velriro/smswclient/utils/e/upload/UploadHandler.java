/*
 * Delivers upload state changes on the Looper of the thread that built the handler. Each
 * Message.obj carries an UploadMessage, which is routed by its UploadInfo's state to this
 * handler's own callback, if one is set, and then to the callback stored in that UploadInfo.
 */
package com.velriro.smswclient.utils.e.upload;

import android.os.Handler;
import android.os.Message;

import com.velriro.smswclient.utils.log.LoggerHolder;

public final class UploadHandler extends Handler {
    private UploadCallback callback;

    public static final class UploadMessage<T> {
        public UploadInfo info;
        public T data;
        public Exception exception;
        public String tag;
    }

    @Override
    public final void handleMessage(Message msg) {
        // An obj that is not an UploadMessage throws ClassCastException; a null obj or a null info
        // is only logged.
        UploadMessage message = (UploadMessage) msg.obj;
        if (message != null) {
            UploadInfo weakReference = message.info;
            String msg1 = message.tag;
            Exception exception = message.exception;
            Object data = message.data;
            if (weakReference != null) {
                if (callback != null) dispatchCallback(callback, weakReference, data, msg1, exception);
                if (weakReference.callback != null) dispatchCallback(weakReference.callback, weakReference, data, msg1, exception);
            } else {
                LoggerHolder.getInstance().log("UploadUIHandler UploadInfo null");
            }
        } else {
            LoggerHolder.getInstance().log("UploadUIHandler UploadInfo null");
        }
    }

    // 状态3为完成,4为出错
    private static void dispatchCallback(UploadCallback uiCallback, UploadInfo info, Object data, String tag, Exception exception) {
        // Every known state calls onStart first. State 3 then passes the data to onSuccess and to
        // listener.onResponse. State 4 passes the message tag, not the exception, to onError, and
        // passes the exception to listener.onError. States 3 and 4 need a non-null listener.
        switch (info.state) {
            case 0:
            case 1:
            case 2:
                uiCallback.onStart();
                break;
            case 3:
                uiCallback.onStart();
                uiCallback.onSuccess(data);
                info.listener.onResponse(false, data, null, null);
                break;
            case 4:
                uiCallback.onStart();
                uiCallback.onError(tag);
                info.listener.onError(false, null, null, exception);
                break;
            default:
                break;
        }
    }
}
