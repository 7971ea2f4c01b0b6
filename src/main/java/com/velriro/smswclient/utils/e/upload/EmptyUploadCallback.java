/*
 * No-op UploadCallback behind UploadCallback.EMPTY: every hook does nothing, and parseResponse
 * returns the Response itself unchanged.
 */
package com.velriro.smswclient.utils.e.upload;

import okhttp3.Response;

final class EmptyUploadCallback extends UploadCallback {
    @Override
    public final void onStart() {
    }

    @Override
    public final Object parseResponse(Response response) {
        return response;
    }

    @Override
    public final void onSuccess(Object loadedFrom) {
    }

    @Override
    public final void onError(String msg) {
    }
}
