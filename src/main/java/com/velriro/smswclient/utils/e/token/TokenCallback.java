/*
 * Handles the reply to the token refresh request that TokenManager posts. A ResultRoot with result
 * code 1 carries a JSON token bundle, which is parsed into an AutoTokenBean and stored. Any other
 * code shows the server's message as a toast.
 */
package com.velriro.smswclient.utils.e.token;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.bean.AutoTokenBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class TokenCallback extends SimpleResultListener {
    final TokenManager tokenManager;

    TokenCallback(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public final void onSuccess(Object loadedFrom, int tag) {
        if (loadedFrom != null) {
            // The response object must be a ResultRoot; any other type throws ClassCastException
            // here.
            ResultRoot resultRoot = (ResultRoot) loadedFrom;
            if (resultRoot != null) {
                if (resultRoot.getResultCode() == 1) {
                    String resultObj = resultRoot.getResultObj();
                    // An empty resultObj on success leaves every stored value unchanged.
                    if (!DateUtils.getInstance().isEmpty(resultObj)) {
                        AutoTokenBean autoTokenBean = JsonUtils.parseObject(resultObj, AutoTokenBean.class);
                        TokenManager.saveAutoToken(autoTokenBean);
                    }
                } else {
                    SoundToast.makeAndShow(AppContext.getInstance(), resultRoot.getResultMsg());
                }
            }
        }
    }
}
