// Stand-in for the HTTP helper library com.lzy.okhttputils, written from its callers in this app.
package com.lzy.okhttputils;

import android.content.Context;

import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient, its timeouts and interceptors, and the common params put before
 * every request's own. Timeouts are in milliseconds; 0 means no timeout.
 */
public class OkHttpUtils {
    /** The timeout, in milliseconds, that the app gives each of connect, read and write. */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static OkHttpUtils instance;
    private static Context context;

    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private final HttpParams commonParams = new HttpParams();

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static void init(Context context) {
        OkHttpUtils.context = context.getApplicationContext();
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized OkHttpUtils setConnectTimeout(long millis) {
        clientBuilder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(long millis) {
        clientBuilder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setWriteTimeOut(long millis) {
        clientBuilder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkHttpUtils addInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public OkHttpUtils addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Built from the settings so far; a later setting makes a new client sharing the same pool. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = clientBuilder.build();
        }
        return client;
    }

    /** Cancels the queued and running calls whose request was given this tag. */
    public void cancelTag(Object tag) {
        OkHttpClient current = getOkHttpClient();
        for (Call call : current.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : current.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
