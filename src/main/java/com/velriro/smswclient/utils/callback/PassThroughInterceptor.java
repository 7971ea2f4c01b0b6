/*
 * Forwards each request unchanged to the next link in the OkHttp chain and returns its response as
 * is.
 */
package com.velriro.smswclient.utils.callback;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor {

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
