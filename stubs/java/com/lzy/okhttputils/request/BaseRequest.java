// Stand-in for the HTTP helper library com.lzy.okhttputils, written from its callers in this app.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request being built: url, tag (for OkHttpUtils.cancelTag), params and headers. execute
 * sends it through OkHttpUtils' client; the common params come before the request's own.
 */
public abstract class BaseRequest {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final Headers.Builder headers = new Headers.Builder();

    protected BaseRequest(String url) {
        this.url = url;
        params.put(OkHttpUtils.getInstance().getCommonParams());
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public BaseRequest headers(String key, String value) {
        headers.set(key, value);
        return this;
    }

    /** Builds the okhttp request from url, params and headers. */
    protected abstract Request buildRequest(Request.Builder builder);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Request request = buildRequest(new Request.Builder().tag(tag).headers(headers.build()));
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(mainHandler, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    sendError(mainHandler, callback, call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                final T result;
                try {
                    result = callback.parseNetworkResponse(response);
                } catch (Exception e) {
                    sendError(mainHandler, callback, call, response, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isFromCache is always false in this stub, which sends every request over
                        // the network; the okhttputils library can also answer a request from its
                        // cache and then passes true.
                        callback.onResponse(false, result, request, response);
                        callback.onAfter(false, result, call, response, null);
                    }
                });
            }
        });
    }

    private static <T> void sendError(Handler mainHandler, final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(false, call, response, e);
                callback.onAfter(false, null, call, response, e);
            }
        });
    }
}
