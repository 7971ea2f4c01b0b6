/*
 * Singleton that registers this device's push client id with the server for the logged-in user,
 * plus a static helper that clears notifications. bindClientId returns without a request unless
 * the user is logged in, the refresh token is not reported expired, the user id is positive and
 * the id is non-empty; it then posts clientId and clientType "0", and BindCallback only logs the
 * outcome.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.e.token.TokenManager;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 描述：个推push客户端绑定管理类
 * ================================
 */
public final class PushClientBinder {

    private PushClientBinder() {
    }

    /**
     * Clears every notification this app has posted, including those posted by GetuiPushReceiver.
     */
    public static void cancelNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }


    /**
     * Created once per instance; because the instance is a singleton, every bind request reports
     * to this same callback.
     */
    ResultListener resultCallback = new BindCallback(this);

    /**
     * 绑定clientId到服务器
     */
    public final void bindClientId( String clientId) {
        if (!LoginHelper.InstanceHolder.getInstance().isLoggedIn()) {
            return;
        }

        // Skips the upload when TokenManager reports the refreshTokenExpiresIn entry as expired.
        if (TokenManager.SingletonHolder.getInstance().isExpired("refreshTokenExpiresIn", 0L)) {
            return;
        }

        UserInfo userInfo = AppContext.getInstance().getUserInfo();

        // A missing UserInfo gives -1, which the positive-id check below rejects, as it does an id
        // of 0.
        int UserId =userInfo!=null?userInfo.getId(): -1;

        if (!(UserId > 0) || TextUtils.isEmpty(clientId)) {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("clientId", clientId);
        params.put("clientType", "0");

        ApiClient.post( ApiClient.ApiClientHolder.getInstance().buildUrl("/app/userpushset/saveShopPush"), params, ResultRoot.class, resultCallback, null, null, null);

    }

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call and guarantees
     * INSTANCE is created exactly once, even across threads.
     */
    public static final class InstanceHolder {

        /**
         * 单例变量
         */
        private static final PushClientBinder INSTANCE = new PushClientBinder();

        public static PushClientBinder getInstance() {
            return INSTANCE;
        }
    }
}
