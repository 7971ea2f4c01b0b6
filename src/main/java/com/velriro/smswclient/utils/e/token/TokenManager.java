/*
 * Keeps the access token, the refresh token and their expiry times as strings in one
 * SharedPreferences file, and renews them over HTTP. refreshIfExpired checks the stored
 * access-token expiry, and when one day or less is left, refreshToken posts the stored refresh
 * token to /app/refresh. The shared TokenCallback parses the reply and passes it to saveAutoToken,
 * which writes the new values back. Every read and write goes through the file named by
 * TOKEN_SPF_KEY.
 */
package com.velriro.smswclient.utils.e.token;

import android.text.TextUtils;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.bean.AutoTokenBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.SharedPrefsHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.lzy.okhttputils.model.HttpParams;

public final class TokenManager {

    /**
     * 静态内部类单例模式
     */
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, so the single TokenCallback is built only
         * once.
         */
        private static final TokenManager INSTANCE = new TokenManager();

        public static TokenManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * token存储文件名
     */
    private static final String TOKEN_SPF_KEY = "TOKEN_SPF_KEY";

    public static void saveToken(String key, String data) {
        SharedPrefsHelper spf = SharedPrefsHelper.getInstance();
        AppContext context = AppContext.getInstance();
        if (!TextUtils.isEmpty(TOKEN_SPF_KEY)) {
            spf.putString(spf.getPrefs(TOKEN_SPF_KEY, context), key, data);
        }
    }

    public static String getToken(String key) {
        SharedPrefsHelper spf = SharedPrefsHelper.getInstance();
        AppContext context = AppContext.getInstance();
        return spf.getString(spf.getPrefs(TOKEN_SPF_KEY, context), key);
    }

    /**
     * 当前时间与token过期日期相差差值是否小于指定范围
     * @param range 范围
     */
    public static boolean isExpired(String key, long range) {
        SharedPrefsHelper spf = SharedPrefsHelper.getInstance();
        AppContext context = AppContext.getInstance();
        String expiresIn = spf.getString(spf.getPrefs(TOKEN_SPF_KEY, context), key);
        // A missing expiry counts as expired, so refreshIfExpired asks for a refresh when no
        // expiry has been stored yet.
        if (DateUtils.getInstance().isEmpty(expiresIn)) return true;
        // The stored value is compared as epoch milliseconds. For example, a value one hour ahead
        // gives 3,600,000, which is within a one-day range of 86,400,000, so it counts as expired.
        // A non-numeric value makes Long.parseLong throw NumberFormatException.
        long l = Long.parseLong(expiresIn) - System.currentTimeMillis();
        return l <= range;
    }

    public final void refreshIfExpired(Object tag) {
        // 24 * 3600 * 1000 = one day in milliseconds is compared with a millisecond difference,
        // so this refreshes once one day or less remains.
        if (isExpired("tokenExpiresIn", 24 * 3600 * 1000L)) {
            refreshToken(tag);
        }
    }

    public final void refreshToken(final Object tag) {
        String refreshToken = getToken("refreshToken");
        // Without a stored refresh token, no request is sent and nothing changes.
        if (!DateUtils.getInstance().isEmpty(refreshToken)) {
            ApiClient client = ApiClient.ApiClientHolder.getInstance();
            String url = client.buildUrl("/app/refresh");
            ApiClient.post(url, new HttpParams("refreshedToken", refreshToken), ResultRoot.class, callback, null, null, tag);
        }
    }
    public static void saveAutoToken(AutoTokenBean autoToken) {
        if (autoToken != null) {
            String token = autoToken.getToken();
            String tokenExpiresIn = autoToken.getExpiresIn();
            String refreshedToken = autoToken.getRefreshToken();
            String refreshedTokenExpiresIn = autoToken.getRefreshTokenExpiresIn();
            // Each field is written only when it is non-empty, so a reply that lacks a field keeps
            // the older stored value for that key.
            if (!DateUtils.getInstance().isEmpty(token)) SingletonHolder.getInstance().saveToken("token", token);
            if (!DateUtils.getInstance().isEmpty(refreshedToken)) SingletonHolder.getInstance().saveToken("refreshToken", refreshedToken);
            if (!DateUtils.getInstance().isEmpty(tokenExpiresIn)) SingletonHolder.getInstance().saveToken("tokenExpiresIn", tokenExpiresIn);
            if (!DateUtils.getInstance().isEmpty(refreshedTokenExpiresIn)) SingletonHolder.getInstance().saveToken("refreshTokenExpiresIn", refreshedTokenExpiresIn);
        }
    }

    private TokenManager() {
        this.callback = new TokenCallback(this);
    }

    SimpleResultListener callback;
}
