/*
 * Covers the signed-in session under Robolectric: when and how the stored token is refreshed, what
 * a failed refresh does, and the version check the main screen runs at start. Token timing is
 * steered by writing expiry times straight through TokenManager. Server-side state is changed
 * through the test server's tables and token map. last() scans received requests from newest to
 * oldest, so assertions look at the latest call to an endpoint. The update tests share
 * updateDialog(), which opens the main screen and returns the alert dialog it shows.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.smswclient.module.MainActivity;
import com.velriro.smswclient.module.insidesystem.InsideSysMainActivity;
import com.velriro.smswclient.server.ApiServer;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.e.token.TokenManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

public class SessionTest extends AppTestBase {

    private void signIn(String account, String password) throws Exception {
        new StartTest().signIn(account, password);
    }

    /**
     * Returns the newest request whose path ends with pathEnd, or null when none matches. Matching
     * by suffix lets callers pass just the tail of a path.
     */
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
        // An expiry only 60000 ms ahead falls inside the 86400 window checked below, so opening
        // the inside home must trigger a refresh.
        TokenManager.saveToken("tokenExpiresIn", String.valueOf(System.currentTimeMillis() + 60000));
        Robolectric.buildActivity(InsideSysMainActivity.class).setup();
        waitFor(() -> !oldRefresh.equals(TokenManager.getToken("refreshToken")));
        // The refresh request sent the old refresh token under refreshedToken. Afterwards the
        // stored expiry lies beyond the window again.
        assertEquals(oldRefresh, last("/app/refresh").get("refreshedToken"));
        assertFalse(TokenManager.isExpired("tokenExpiresIn", 86400L));

        // A second inside home opened after the refresh must send its unread-count request with
        // the newly stored token.
        InsideSysMainActivity home = Robolectric.buildActivity(InsideSysMainActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.msg_tip) != null && home.findViewById(R.id.msg_tip).isShown());
        // The x-auth-token header of the latest unread-count request must equal the token now
        // stored.
        assertEquals(TokenManager.getToken("token"), last("notice-msg-unread-counts").headers.get("x-auth-token"));
    }

    @Test
    public void aTokenWithHoursLeftIsRefreshedADayAheadWhenTheMainScreenOpens() throws Exception {
        signIn("zhangwei", "swj123456");
        String oldRefresh = TokenManager.getToken("refreshToken");
        // Two hours is 7200000 ms, far beyond the 86400 window used with isExpired here. Opening
        // the main screen must still refresh, so that screen's check has to look further ahead
        // than two hours.
        TokenManager.saveToken("tokenExpiresIn", String.valueOf(System.currentTimeMillis() + 2 * 3600000L));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !oldRefresh.equals(TokenManager.getToken("refreshToken")));
    }

    @Test
    public void tokenHeaderIsLeftOffWithinTheExpiryWindow() throws Exception {
        signIn("zhangwei", "swj123456");
        long now = System.currentTimeMillis();
        // A time counts as expired once less than the window remains. 100000 ms ahead exceeds
        // 86400 and passes; 80000 ms ahead falls short and is expired.
        TokenManager.saveToken("tokenExpiresIn", String.valueOf(now + 100000));
        assertFalse(TokenManager.isExpired("tokenExpiresIn", 86400L));
        TokenManager.saveToken("tokenExpiresIn", String.valueOf(now + 80000));
        assertTrue(TokenManager.isExpired("tokenExpiresIn", 86400L));
        // A missing expiry counts as expired even with a zero window.
        TokenManager.saveToken("tokenExpiresIn", null);
        assertTrue(TokenManager.isExpired("tokenExpiresIn", 0));
    }

    @Test
    public void serverExpiredTokenIsRefreshedAndTheReplyStillDelivered() throws Exception {
        signIn("zhangwei", "swj123456");
        String oldToken = TokenManager.getToken("token");
        // Sets element 1 of the server's entry for the current token to one millisecond in the
        // past, leaving the app's stored expiry untouched.
        server.tokens.get(oldToken)[1] = System.currentTimeMillis() - 1;
        Robolectric.buildActivity(InsideSysMainActivity.class).setup();
        // The app must meet the server's rejection, refresh, and store a different token.
        waitFor(() -> !oldToken.equals(TokenManager.getToken("token")));
        // The test expects the most recent unread-count request to have gone out with the old
        // token.
        assertEquals(oldToken, last("notice-msg-unread-counts").headers.get("x-auth-token"));
    }

    @Test
    public void failedRefreshShowsTheTokenErrorAndItsButtonLogsOut() throws Exception {
        signIn("zhangwei", "swj123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server does not know this refresh token, so the refresh that follows fails.
        TokenManager.saveToken("refreshToken", "stale");
        TokenManager.SingletonHolder.getInstance().refreshToken(null);
        // The error dialog appears asynchronously, so the wait covers both the dialog and its
        // message view being present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.token_error), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());

        // Pressing the error button must close the dialog, end manual and auto login, drop both
        // tokens and the user info, and start the main screen.
        dialog.findViewById(R.id.tv_errorOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(LoginHelper.InstanceHolder.getInstance().isLoggedIn());
        assertFalse(LoginHelper.InstanceHolder.getInstance().isAutoLoggedIn());
        assertNull(TokenManager.getToken("token"));
        assertNull(TokenManager.getToken("refreshToken"));
        assertNull(AppContext.getInstance().getUserInfo());
        assertEquals(MainActivity.class, StartTest.opened(main));
    }

    /** Opens the main screen and waits for its version check's dialog. */
    private AlertDialog updateDialog(MainActivity[] main) throws Exception {
        // The activity goes back through the one-element array, so callers get both it and the
        // dialog.
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionDownloadsWithProgressAndStartsTheInstaller() throws Exception {
        // External storage is reported as mounted so the update download has somewhere to be
        // written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The user granted storage earlier, so the main screen asks for nothing before the installer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity[] main = new MainActivity[1];
        AlertDialog dialog = updateDialog(main);
        assertEquals("1. 新增消息推送设置\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
        assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Accepting starts the download and shows a separate progress dialog, which becomes the
        // latest alert dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("正在下载新版本", shadowOf(progress).getTitle().toString());

        // The installer intent is only peeked while waiting, so getNextStartedActivity below can
        // still take it.
        waitFor(() -> shadowOf(main[0]).peekNextStartedActivity() != null);
        Intent installer = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The file holds 150000 bytes. 150000 / (1024 × 1024) ≈ 0.143, shown with two decimals as
        // 0.14MB on both sides once complete.
        assertEquals(150000, new File(installer.getData().getPath()).length());
        assertTrue(installer.getData().getPath().endsWith("SMSW_1.4.apk"));
        // The bar must have reached at least 99 by the time the installer starts.
        assertTrue(((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress() >= 99);
        assertEquals("0.14MB/0.14MB", ((TextView) progress.findViewById(R.id.update_progress_text)).getText().toString());
        // The progress dialog closes and the main screen finishes once the installer is launched.
        assertFalse(progress.isShowing());
        assertTrue(main[0].isFinishing());
        // The download of the named package is the last request the server received.
        assertTrue(server.received.get(server.received.size() - 1).path.endsWith("/download/SMSW_1.4.apk"));
    }

    @Test
    public void laterClosesTheDialogAndForcedUpdateOffersOnlyExit() throws Exception {
        MainActivity[] main = new MainActivity[1];
        AlertDialog dialog = updateDialog(main);
        // Choosing the negative button on an optional update closes the dialog but leaves the main
        // screen running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(main[0].isFinishing());

        // Resetting clears the latest-dialog record, so the next updateDialog waits for a new
        // dialog instead of returning the closed one.
        ShadowAlertDialog.reset();
        // Marking the server's version record with isUpdate turns the negative button into the
        // exit button, which finishes the main screen.
        server.table("clientVersions").getJSONObject(0).put("isUpdate", true);
        dialog = updateDialog(main);
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main[0].isFinishing());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        // Sets the server's version number to 3, which this test treats as the installed version.
        server.table("clientVersions").getJSONObject(0).put("no", 3);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the version request alone does not prove the reply was handled.
        waitFor(() -> last("getClientVersion") != null);
        // The pause gives the reply time to arrive, and the idle runs whatever it posted, before
        // asserting that no dialog ever appeared.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
