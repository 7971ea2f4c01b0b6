package com.velriro.smswclient.utils.callback;

import com.velriro.smswclient.listener.LoadingHandler;
import com.velriro.smswclient.listener.NetworkErrorListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

public final class ApiClient {
    StringBuilder urlBuilder = new StringBuilder();

    private ApiClient() {
    }

    /**
     * 单例持有
     */
    public static final class ApiClientHolder {
        /**
         * Built when the holder class loads, so there is one instance and no locking.
         */
        private final static ApiClient instance = new ApiClient();

        public static ApiClient getInstance() {
            return instance;
        }
    }

    /**
     * The shared builder is reset first so no earlier URL remains. The base address is the system
     * property "api.url", else the one given here. For uri "/user" the result is
     * the base address followed by "/user?".
     */
    public final String buildUrl(String uri) {
        urlBuilder.setLength(0);
        return urlBuilder.append(System.getProperty("api.url", "https://www.api.example")).append(uri).append("?").toString();
    }

    /**
     * requestId is handed back to the listener so one listener can tell calls apart.
     */
    public static <T> void get(String url, HttpParams params, Class<T> TClass, ResultListener listener, LoadingHandler handler, NetworkErrorListener stateView, Object tag, int requestId) {
        OkHttpUtils.get(url).tag(tag).params(params).execute(new ResultCallback<T>(TClass, handler, stateView, listener, requestId));
    }

    /**
     * POST results always reach the listener with requestId 1.
     */
    public static <T> void post(String url, HttpParams params, Class<T> TClass, ResultListener listener, LoadingHandler handler, NetworkErrorListener stateView, Object tag) {
        OkHttpUtils.post(url).tag(tag).params(params).execute(new ResultCallback<T>(TClass, handler, stateView, listener, 1));
    }
}
