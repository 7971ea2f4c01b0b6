/*
 * Gives empty bodies to all three callbacks, so a subclass overrides only the ones it needs.
 */
package com.velriro.smswclient.utils.callback;

/**
 * Description:Callback 简单情况
 */
public abstract class SimpleResultListener implements ResultListener {
    @Override
    public void onSuccess(Object response, int requestId) {
    }

    @Override
    public void onError(Object response, int requestId) {
    }

    @Override
    public void onFailure(Object response, int requestId) {
    }
}
