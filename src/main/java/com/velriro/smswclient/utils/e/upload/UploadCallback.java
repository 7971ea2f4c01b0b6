/*
 * Abstract lifecycle hooks for an upload, typed by the result T that parseResponse builds from an
 * OkHttp Response; EMPTY is a shared instance that does nothing.
 */
package com.velriro.smswclient.utils.e.upload;

import java.io.IOException;

import okhttp3.Response;

public abstract class UploadCallback<T> {
    public static void noop() {}
    public abstract void onStart();
    public abstract T parseResponse(Response response) throws IOException;
    public abstract void onSuccess(T loadedFrom);
    public abstract void onError(String msg);

    public static final UploadCallback EMPTY = new EmptyUploadCallback();
}
