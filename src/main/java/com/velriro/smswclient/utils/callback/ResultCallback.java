/*
 * Hands the parsed result of a request to a ResultListener, together with the caller's requestId,
 * and reacts to server result codes about the token. Failures are also reported to an optional
 * NetworkErrorListener, and an optional loading view is hidden once the call ends. Parsing comes
 * from JsonCallback, so a body that was not JSON arrives here as null and goes to onFailure
 * instead of onSuccess.
 */
package com.velriro.smswclient.utils.callback;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONException;
import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.listener.LoadingHandler;
import com.velriro.smswclient.listener.NetworkErrorListener;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.utils.e.token.TokenManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ResultCallback<ResultRoot>
        extends JsonCallback<ResultRoot> {
    private ResultListener listener;
    private LoadingHandler loader;
    private NetworkErrorListener stateView;
    private int requestId;

    /**
     * @param listener Callback回调
     * @param context  可空
     * @param stateView   网络错误状态
     */
    public ResultCallback(Class<ResultRoot> TClass,
                          LoadingHandler context,
                          NetworkErrorListener stateView,
                          ResultListener listener,
                          int requestId) {
        super(TClass);
        // The LoadingHandler is passed in as the parameter named context. It may be null, and then
        // onAfter hides nothing.
        loader = context;
        this.stateView = stateView;
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public void onResponse(boolean b, Object o, Request request, @Nullable Response response) {
        boolean logout = false;
        if (null != o) {
            TokenManager tokenManager = TokenManager.SingletonHolder.getInstance();
            if (null != o) {
                // The cast requires the parsed class to be the bean ResultRoot or a subclass of
                // it, otherwise a ClassCastException is thrown. Code 1101 asks TokenManager to
                // refresh and still reaches onSuccess. Code 1102 sends the local broadcast
                // "TOKEN_ERROR_NOTIFI" and withholds onSuccess. Any other code goes straight to
                // onSuccess.
                if (((com.velriro.smswclient.bean.ResultRoot) o).getResultCode() == 1101) {
                    logout = false;
                    //刷新Token
                    tokenManager.refreshToken(null);
                } else if (((com.velriro.smswclient.bean.ResultRoot) o).getResultCode() == 1102) {
                    logout = true;
                    //Token错误，发送广播
                    LocalBroadcastManager.getInstance(AppContext.getInstance())
                            .sendBroadcast(new Intent("TOKEN_ERROR_NOTIFI"));
                }

            }
            if (!logout && null != listener) {
                listener.onSuccess(o, requestId);
            }
        } else {
            if (null != listener) {
                listener.onFailure(o, requestId);
            }
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        boolean isCanceled = false;
        LoggerHolder.getInstance().info("e-异常错误--{" + e);
        if (null != e) {
            String message = e.getMessage();
            // A message of "Canceled" or "Socket closed", in any case, counts as a cancelled call
            // and suppresses every callback. A null exception counts as not cancelled.
            isCanceled = (!DateUtils.getInstance().isEmpty(message) && (message.equalsIgnoreCase("Canceled") || message.equalsIgnoreCase("Socket closed")));
        }
        if (!isCanceled) {
            // A JSONException fires onFailure and onServerError and then falls through, so onError
            // and onNetworkError fire as well.
            if (e instanceof JSONException) {
                //数据解析异常
                if (null != listener) {
                    listener.onFailure(response, requestId);
                }
                if (null != stateView) {
                    stateView.onServerError();
                }
            }
            //网络请求异常
            if (null != listener) {
                listener.onError(response, requestId);
            }
            if (null != stateView) {
                stateView.onNetworkError();
            }

        }
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable Object o, Call call, @Nullable Response response, @Nullable Exception e) {
        // This runs after both the success path and the error path, so the loading view is hidden
        // either way.
        super.onAfter(isFromCache, o, call, response, e);
        if (null != loader)
            loader.hideLoading();
    }
}
