/*
 * Three result callbacks, each tagged with the requestId of the request that produced it.
 */
package com.velriro.smswclient.utils.callback;

public interface ResultListener {
    public void onSuccess(Object response, int requestId);
    public void onError(Object response, int requestId);
    public void onFailure(Object response, int requestId);
}
