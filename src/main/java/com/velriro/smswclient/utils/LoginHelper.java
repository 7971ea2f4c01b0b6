/*
 * Stores login state as two booleans in the default preferences file through SharedPrefsHelper and
 * reads them back, with false when a flag is absent. logout clears state in three places: the
 * flags, the token keys through TokenManager, and the saved user. The saved user is the private
 * file "UserInfo.s" together with its in-memory copy on AppContext.
 */
package com.velriro.smswclient.utils;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.utils.e.token.TokenManager;

/**
 * The login flags "isLogin" and "isAutoLogin" in the default preferences, and logout.
 */
public final class LoginHelper {
    /**
     * 单例持有
     */
    public static final class InstanceHolder {
        private static final LoginHelper instance = new LoginHelper();

        public static LoginHelper getInstance() {
            return instance;
        }
    }

    private LoginHelper() {
    }

    public final void saveLoginFlag(String key, boolean value) {
        AppContext context = AppContext.getInstance();
        // Written with apply, so the value reads back at once in this process.
        SharedPrefsHelper.putBoolean(SharedPrefsHelper.getPreferences(context), key, value);
    }

    public final boolean isLoggedIn() {
        return SharedPrefsHelper.getBoolean(SharedPrefsHelper.getPreferences(AppContext.getInstance()), "isLogin");
    }

    public final boolean isAutoLoggedIn() {
        return SharedPrefsHelper.getBoolean(SharedPrefsHelper.getPreferences(AppContext.getInstance()), "isAutoLogin");
    }

    /**
     * Clears both flags, the stored tokens and the saved user.
     */
    public final void logout() {
        AppContext context = AppContext.getInstance();
        saveLoginFlag("isLogin", false);
        saveLoginFlag("isAutoLogin", false);
        for (String key : new String[]{"token", "refreshToken", "tokenExpiresIn", "refreshTokenExpiresIn"}) {
            // Each key is passed null through TokenManager.saveToken.
            TokenManager.saveToken(key, null);
        }
        context.deleteFile("UserInfo.s");
        // Clears the in-memory user along with the file, so the userInfo field no longer holds the
        // old user.
        context.userInfo = null;
    }
}
