/*
 * Before each request is sent, adds the stored token as header "x-auth-token". This happens only
 * when a user is logged in, TokenManager reports the token unexpired for key "tokenExpiresIn" with
 * 86400L, and the token is not empty. In every other case the request goes out without the header.
 */
package com.velriro.smswclient.utils.callback;

import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.e.token.TokenManager;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

public abstract class TokenCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (LoginHelper.InstanceHolder.getInstance().isLoggedIn()) {
            boolean tokenExpired = TokenManager.SingletonHolder.getInstance().isExpired("tokenExpiresIn", 86400L);
            if (!tokenExpired) {

                String token = TokenManager.SingletonHolder.getInstance().getToken("token");
                if (!DateUtils.getInstance().isEmpty(token)) {
                    request.headers("x-auth-token", token);
                }
            }
        }
    }
}
