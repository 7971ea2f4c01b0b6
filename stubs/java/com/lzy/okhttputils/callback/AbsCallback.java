// Stand-in for the HTTP helper library com.lzy.okhttputils, written from its callers in this app.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of one request. onBefore runs on the calling thread before the request is sent, so
 * it can still add headers; parseNetworkResponse runs on the network thread; onResponse, onError
 * and onAfter run on the main thread, onAfter last whatever the outcome. isFromCache is always
 * false: nothing is cached.
 */
public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    /** Turns the successful response into the result handed to onResponse. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    /** Network failure, cancel, a non-2xx status or an exception thrown by parseNetworkResponse. */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }

    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
    }
}
