package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.velriro.smswclient.module.MainActivity;
import com.velriro.smswclient.module.insidesystem.InsideSysMainActivity;
import com.velriro.smswclient.server.ApiServer;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.e.token.TokenManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SessionTest extends AppTestBase {

    private void signIn(String account, String password) throws Exception {
        new StartTest().signIn(account, password);
    }

    private ApiServer.Request last(String pathEnd) {
        for (int i = server.received.size() - 1; i >= 0; i--) {
            if (server.received.get(i).path.endsWith(pathEnd)) {
                return server.received.get(i);
            }
        }
        return null;
    }

    @Test
    public void tokenNearItsExpiryIsRefreshedBeforeTheInsideHomeAsks() throws Exception {
        signIn("zhangwei", "swj123456");
        String oldRefresh = TokenManager.getToken("refreshToken");
        TokenManager.saveToken("tokenExpiresIn", String.valueOf(System.currentTimeMillis() + 60000));
        Robolectric.buildActivity(InsideSysMainActivity.class).setup();
        waitFor(() -> !oldRefresh.equals(TokenManager.getToken("refreshToken")));
        assertEquals(oldRefresh, last("/app/refresh").get("refreshedToken"));
        assertFalse(TokenManager.isExpired("tokenExpiresIn", 86400L));

        InsideSysMainActivity home = Robolectric.buildActivity(InsideSysMainActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.msg_tip) != null && home.findViewById(R.id.msg_tip).isShown());
        assertEquals(TokenManager.getToken("token"), last("notice-msg-unread-counts").headers.get("x-auth-token"));
    }

    @Test
    public void tokenHeaderIsLeftOffWithinTheExpiryWindow() throws Exception {
        signIn("zhangwei", "swj123456");
        long now = System.currentTimeMillis();
        TokenManager.saveToken("tokenExpiresIn", String.valueOf(now + 100000));
        assertFalse(TokenManager.isExpired("tokenExpiresIn", 86400L));
        TokenManager.saveToken("tokenExpiresIn", String.valueOf(now + 80000));
        assertTrue(TokenManager.isExpired("tokenExpiresIn", 86400L));
        TokenManager.saveToken("tokenExpiresIn", null);
        assertTrue(TokenManager.isExpired("tokenExpiresIn", 0));
    }

    @Test
    public void serverExpiredTokenIsRefreshedAndTheReplyStillDelivered() throws Exception {
        signIn("zhangwei", "swj123456");
        String oldToken = TokenManager.getToken("token");
        server.tokens.get(oldToken)[1] = System.currentTimeMillis() - 1;
        Robolectric.buildActivity(InsideSysMainActivity.class).setup();
        waitFor(() -> !oldToken.equals(TokenManager.getToken("token")));
        assertEquals(oldToken, last("notice-msg-unread-counts").headers.get("x-auth-token"));
    }

    @Test
    public void failedRefreshShowsTheTokenErrorAndItsButtonLogsOut() throws Exception {
        signIn("zhangwei", "swj123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TokenManager.saveToken("refreshToken", "stale");
        TokenManager.SingletonHolder.getInstance().refreshToken(null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.token_error), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());

        dialog.findViewById(R.id.tv_errorOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(LoginHelper.InstanceHolder.getInstance().isLoggedIn());
        assertFalse(LoginHelper.InstanceHolder.getInstance().isAutoLoggedIn());
        assertNull(TokenManager.getToken("token"));
        assertNull(TokenManager.getToken("refreshToken"));
        assertNull(AppContext.getInstance().getUserInfo());
        assertEquals(MainActivity.class, StartTest.opened(main));
    }
}
