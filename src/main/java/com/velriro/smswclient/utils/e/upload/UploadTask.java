/*
 * Runs one multipart upload described by an UploadInfo. The constructor fills the info's callback,
 * token listener and waiting state, then submits the inherited future to the UploadManager's
 * executor, which later calls doInBackground on a worker thread. doInBackground sends the request
 * synchronously through the shared OkHttp client. It counts bytes through ProgressBody, then
 * passes either the parsed data or the exception to the manager's handler. The same info object
 * carries the state, sizes, progress and speed that the worker writes as it goes.
 */
package com.velriro.smswclient.utils.e.upload;

import android.content.Context;

import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.ResultCallback;
import com.velriro.smswclient.utils.network.executor.AsyncTaskBase;
import com.velriro.smswclient.utils.network.executor.AsyncTaskStatus;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传任务:把 info 的文件连同参数 POST 到 info.url,结果交给 UploadHandler
 */
public final class UploadTask<T> extends AsyncTaskBase<Void, Void, UploadInfo> {
    private final UploadInfo info;
    private final UploadManager manager;

    /**
     * Queued on the upload pool (one upload at a time) as soon as it is made; state 1 while
     * waiting. A null callback is replaced by UploadCallback.EMPTY.
     */
    public UploadTask(UploadInfo info, Context context, UploadCallback<T> callback) {
        this.info = info;
        manager = UploadManager.getInstance(context);
        info.callback = callback != null ? callback : UploadCallback.EMPTY;
        // Adds the token header to the request and handles token codes in the parsed result.
        info.listener = new ResultCallback<>(ResultRoot.class, null, null, null, 0);
        info.state = 1;
        // Set before execute, so the status already reads RUNNING when a worker picks the task up.
        executionInfo = AsyncTaskStatus.RUNNING;
        manager.executorProvider.getExecutor().execute(future);
    }

    /**
     * Sends multipart: the params, then the file under the form name fileName. Only the final
     * state (3 or 4) is posted, because UploadHandler reads info.state when it handles the message.
     */
    @Override
    public UploadInfo doInBackground() {
        // State 2 is only written into info, never posted. The counters are reset so an info that
        // is sent again starts from zero.
        info.state = 2;
        info.currentSize = 0;
        info.progress = 0;
        Object data;
        try {
            UploadRequest request = new UploadRequest(info.url);
            // The tag is carried into the okhttp Request by UploadRequest.build, so the call can
            // be identified by this task.
            request.tag(this);
            request.params(info.params);
            HttpParams fileParams = new HttpParams();
            fileParams.put(info.fileName, new File(info.filePath));
            request.params(fileParams);
            // onBefore runs before build, so the headers it adds are part of the built Request.
            info.listener.onBefore(request);
            Request built = request.build();
            // Same URL and headers, still a POST; only the body is swapped for the counting
            // wrapper.
            Request counted = built.newBuilder().post(new ProgressBody(built.body(), info)).build();
            // Blocks this worker thread until the response arrives or the call fails.
            Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(counted).execute();
            try {
                // Non-2xx replies become an IOException, so they take the same failure path as
                // network errors, for example "HTTP 500 Internal Server Error".
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                data = info.callback.parseResponse(response);
            } finally {
                response.close();
            }
        } catch (Exception e) {
            info.state = 4;
            post(null, "上传失败:" + e.getMessage(), e);
            executionInfo = AsyncTaskStatus.FINISHED;
            return info;
        }
        info.state = 3;
        post(data, null, null);
        executionInfo = AsyncTaskStatus.FINISHED;
        return info;
    }

    /**
     * The handler message's what is info.state (3 or 4) and its obj is the UploadMessage, so the
     * handler can tell success from failure without looking inside.
     */
    private void post(Object data, String tag, Exception exception) {
        UploadHandler.UploadMessage<Object> message = new UploadHandler.UploadMessage<>();
        message.info = info;
        message.data = data;
        message.tag = tag;
        message.exception = exception;
        manager.handler.obtainMessage(info.state, message).sendToTarget();
    }

    /**
     * Builds the okhttp request with the helper's params and headers, to send it on this thread.
     */
    private static final class UploadRequest extends PostRequest {
        UploadRequest(String url) {
            super(url);
        }

        Request build() {
            // Reuses PostRequest's buildRequest for the body and URL assembly, adding this
            // request's tag and the headers accumulated on it.
            return buildRequest(new Request.Builder().tag(tag).headers(headers.build()));
        }
    }

    /**
     * Counts the bytes written into currentSize, progress (0 to 1) and speed (bytes per second).
     */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadInfo info;

        ProgressBody(RequestBody body, UploadInfo info) {
            this.body = body;
            this.info = info;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Written again on a retry, so the count starts over each time.
            info.totalSize = contentLength();
            info.currentSize = 0;
            // start is taken per write, so speed averages over the current attempt only.
            final long start = System.currentTimeMillis();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Bytes are counted when the buffer emits them into this forwarding sink, so
                    // currentSize can trail what has been written into counting.
                    info.currentSize += byteCount;
                    if (info.totalSize > 0) info.progress = info.currentSize * 1f / info.totalSize;
                    // The Math.max(1L, …) avoids dividing by zero within the first millisecond.
                    // For example, 500000 bytes after 250 ms gives 2000000 bytes per second.
                    info.speed = info.currentSize * 1000 / Math.max(1L, System.currentTimeMillis() - start);
                }
            });
            body.writeTo(counting);
            // The flush pushes the last buffered bytes through the counting sink into the real
            // one; without it the tail of the body would be neither sent nor counted.
            counting.flush();
        }
    }
}
