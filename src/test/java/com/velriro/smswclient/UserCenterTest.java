/*
 * Exercises the user center against the test API: loading and retrying, editing email, phone and
 * password, signing out, reading messages, clearing the cache and changing the head picture.
 * Screens are built with Robolectric and driven by tapping their views. Child screens are handled
 * by hand: the started intent is read from the shadow, the child is built from it, and its result
 * is passed back with receiveResult. Checks cover both the shown text and what the server stored
 * in its users and noticeMsgs tables or recorded in received.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.module.insidesystem.InsideSysMainActivity;
import com.velriro.smswclient.module.insidesystem.NotifacationActivity;
import com.velriro.smswclient.module.insidesystem.office.Office_Meeting_Detail_Activity;
import com.velriro.smswclient.module.insidesystem.usercenter.EditEmailActivity;
import com.velriro.smswclient.module.insidesystem.usercenter.EditPhoneActivity;
import com.velriro.smswclient.module.insidesystem.usercenter.EditPwdActivity;
import com.velriro.smswclient.module.insidesystem.usercenter.AboutActivity;
import com.velriro.smswclient.module.insidesystem.usercenter.SettingsActivity;
import com.velriro.smswclient.module.insidesystem.usercenter.UsercenterActivity;
import com.velriro.smswclient.module.login.LoginActivity;
import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoCropAcrivity;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoPickActivity;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.e.token.TokenManager;

import com.velriro.smswclient.server.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Signs in through StartTest.signIn and uses server, waitFor and toast from AppTestBase; stored()
 * reads the first row of the server's users table.
 */
public class UserCenterTest extends AppTestBase {

    /**
     * Returns only after the user name has loaded, and fails if the loading cover is still shown
     * at that point.
     */
    private UsercenterActivity center() throws Exception {
        new StartTest().signIn("zhangwei", "swj123456");
        UsercenterActivity center = Robolectric.buildActivity(UsercenterActivity.class).setup().get();
        waitFor(() -> "张伟".equals(text(center, R.id.tv_username)));
        assertFalse("the loading cover stays over the rows", center.findViewById(R.id.bar).isShown());
        return center;
    }

    @Test
    public void aFailedLoadShowsARetryWhoseTapLoadsTheUser() throws Exception {
        new StartTest().signIn("zhangwei", "swj123456");
        String live = System.getProperty("api.url");
        // A server is started only to obtain an address and stopped at once, so api.url points
        // where nothing listens and the first load fails.
        ApiServer down = new ApiServer();
        System.setProperty("api.url", down.start());
        down.stop();
        UsercenterActivity center = Robolectric.buildActivity(UsercenterActivity.class).setup().get();
        TextView retry = center.findViewById(R.id.tv_empty);
        waitFor(retry::isShown);
        assertEquals("网络请求失败，点击重试", retry.getText().toString());
        // Restoring the real address before the tap makes the retry succeed; the retry view hides
        // once the user is shown.
        System.setProperty("api.url", live);
        retry.performClick();
        waitFor(() -> "张伟".equals(text(center, R.id.tv_username)));
        assertFalse(retry.isShown());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of the user center and starts the edit screen it asks for. */
    private static <T extends Activity> T open(UsercenterActivity center, int row, Class<T> screen) {
        // Fails unless the tapped row started exactly the expected screen, then builds that screen
        // from the same intent so it sees the extras the center passed.
        center.findViewById(row).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Fills the one field, submits, waits for the screen to close and hands its result back. */
    private void submit(UsercenterActivity center, Activity edit, int requestCode, String value) throws Exception {
        ((EditText) edit.findViewById(R.id.et_content)).setText(value);
        edit.findViewById(R.id.btn_ok).performClick();
        waitFor(edit::isFinishing);
        // Robolectric routes the result to the center by matching this intent against the one the
        // center started for a result, so its component must be the edit screen's class; the code
        // and data come from the edit screen's own result.
        shadowOf(center).receiveResult(new Intent(center, edit.getClass()), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private String stored(String field) {
        return server.table("users").getJSONObject(0).getString(field);
    }

    @Test
    public void emailAndPhoneAreSavedOnTheServerAndShown() throws Exception {
        UsercenterActivity center = center();
        // The center masks the phone, keeping the first three and last four digits; 13912345678
        // shows as 139****5678 below.
        assertEquals("138****0001", text(center, R.id.tv_mobile));
        submit(center, open(center, R.id.rl_email, EditEmailActivity.class), 0x9002, "zw@swj.example.cn");
        assertEquals("zw@swj.example.cn", stored("email"));
        assertEquals("zw@swj.example.cn", text(center, R.id.tv_email));

        submit(center, open(center, R.id.rl_mobile, EditPhoneActivity.class), 0x9001, "13912345678");
        assertEquals("13912345678", stored("mobile"));
        assertEquals("139****5678", text(center, R.id.tv_mobile));
    }

    @Test
    public void badPhoneIsRefusedOnTheScreenAndBadEmailByTheServer() throws Exception {
        UsercenterActivity center = center();
        Activity phone = open(center, R.id.rl_mobile, EditPhoneActivity.class);
        // Recording the request count shows the ten-digit number is refused without any call.
        int sent = server.received.size();
        ((EditText) phone.findViewById(R.id.et_content)).setText("1391234567");
        phone.findViewById(R.id.btn_ok).performClick();
        assertEquals("手机号格式不正确", toast());
        assertEquals(sent, server.received.size());

        Activity email = open(center, R.id.rl_email, EditEmailActivity.class);
        ((EditText) email.findViewById(R.id.et_content)).setText("not-an-email");
        email.findViewById(R.id.btn_ok).performClick();
        // The email is rejected by the server, so the screen waits for that toast, stays open and
        // the stored email is unchanged.
        waitFor(() -> "邮箱格式不正确".equals(toast()));
        assertFalse(email.isFinishing());
        assertEquals("zhangwei@example.com", stored("email"));
    }

    @Test
    public void passwordNeedsTheOldOneAndMatchingNewOnes() throws Exception {
        UsercenterActivity center = center();
        Activity pwd = open(center, R.id.rl_password, EditPwdActivity.class);
        // Each row is old password, new, repeat and expected toast: a three-character password is
        // below the 6 to 30 range, and the second row has two different new passwords; both toasts
        // are checked at once, with no wait.
        String[][] tries = {{"swj123456", "abc", "abc", "密码范围6-30位"}, {"swj123456", "newpass1", "newpass2", "两次新密码不一致"}};
        for (String[] t : tries) {
            fill(pwd, t[0], t[1], t[2]);
            assertEquals(t[3], toast());
        }
        // A wrong old password passes the local checks and is rejected by the server, hence the
        // wait.
        fill(pwd, "wrong", "newpass1", "newpass1");
        waitFor(() -> "原密码错误".equals(toast()));
        fill(pwd, "swj123456", "newpass1", "newpass1");
        // Success shows a dialog rather than a toast; the wait holds until the dialog and its
        // message view exist.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals(pwd.getString(R.string.modify_pwd_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("newpass1", stored("password"));
    }

    private static void fill(Activity pwd, String old, String next, String again) {
        ((EditText) pwd.findViewById(R.id.et_pwd_old)).setText(old);
        ((EditText) pwd.findViewById(R.id.et_pwd_new)).setText(next);
        ((EditText) pwd.findViewById(R.id.et_pwd_new1)).setText(again);
        pwd.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void logoutAsksThenClearsTheSession() throws Exception {
        UsercenterActivity center = center();
        center.findViewById(R.id.btn_signout).performClick();
        // The dialog comes up through the main looper, so it is idled before reading; the session
        // stays until the dialog is confirmed.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(LoginHelper.InstanceHolder.getInstance().isLoggedIn());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming clears the login flags, the token and the cached user info, finishes the
        // center and starts the login screen.
        ShadowLooper.idleMainLooper();
        assertFalse(LoginHelper.InstanceHolder.getInstance().isLoggedIn());
        assertFalse(LoginHelper.InstanceHolder.getInstance().isAutoLoggedIn());
        assertNull(TokenManager.getToken("token"));
        assertNull(AppContext.getInstance().getUserInfo());
        assertTrue(center.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingMessagesMarksThemReadAndTheHomeBadgeGoes() throws Exception {
        new StartTest().signIn("zhangwei", "swj123456");
        InsideSysMainActivity home = Robolectric.buildActivity(InsideSysMainActivity.class).setup().get();
        // Waits until the home's msg_tip view exists and is shown.
        waitFor(() -> home.findViewById(R.id.msg_tip) != null && home.findViewById(R.id.msg_tip).isShown());
        home.findViewById(R.id.tv_right).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        NotifacationActivity messages = Robolectric.buildActivity(NotifacationActivity.class, intent).setup().get();
        ListView list = messages.findViewById(R.id.mListView);
        // Footer views are subtracted so the count of 3 is only message rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        // populateItems lays out the list's rows so performItemClick has views to click.
        shadowOf(list).populateItems();
        // Newest first: the unread instruction (3), the unread meeting (2), the read notice (1).
        for (int position = 0; position < 2; position++) {
            // Each tap must add a request, and the first new one carries the message id: 3 for
            // position 0, then 2 for position 1.
            final int sent = server.received.size();
            shadowOf(list).performItemClick(position);
            waitFor(() -> server.received.size() > sent);
            assertEquals(String.valueOf(3 - position), server.received.get(sent).get("noticeMsgId"));
        }
        // Only the last started activity is read: the meeting detail opened from position 1, with
        // id 21 and type 1.
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(Office_Meeting_Detail_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(21, opened.getIntExtra("id", 0));
        assertEquals(1, opened.getIntExtra("type", 0));
        assertTrue(server.table("noticeMsgs").getJSONObject(1).getBooleanValue("isRead"));

        int sent = server.received.size();
        // Calling onResume by hand makes the home send a new request; the badge hides after it.
        home.onResume();
        waitFor(() -> server.received.size() > sent);
        waitFor(() -> !home.findViewById(R.id.msg_tip).isShown());
    }

    @Test
    public void settingsShowTheCacheSizeClearItAndOpenAbout() throws Exception {
        UsercenterActivity center = center();
        File cache = new File(center.getCacheDir(), "img/a.jpg");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // 3 << 20 is 3,145,728 bytes, which the settings screen prints as 3.00MB.
            out.write(new byte[3 << 20]);
        }
        SettingsActivity settings = open(center, R.id.rl_setting, SettingsActivity.class);
        waitFor(() -> "3.00MB".equals(text(settings, R.id.tv_filesize)));
        settings.findViewById(R.id.relay_clear_cache).performClick();
        waitFor(() -> "OK".equals(text(settings, R.id.tv_filesize)));
        assertFalse(cache.exists());
        settings.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(AboutActivity.class).setup();
    }

    /** The address the ImageView's picture request loads. */
    private static Object shownUrl(ImageView view) throws Exception {
        Object request = view.getTag(R.id.glide_tag_id);
        if (request == null) {
            return null;
        }
        // getDeclaredField looks only in the tagged object's own class, so this throws
        // NoSuchFieldException if model is declared elsewhere.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void headPictureIsPickedCroppedUploadedSavedAndShown() throws Exception {
        UsercenterActivity center = center();
        ImageView head = center.findViewById(R.id.iv_head);
        assertTrue(String.valueOf(shownUrl(head)).startsWith("http://pic.media.example/"));
        // The read permission is granted so tapping the head row starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = new File(center.getFilesDir(), "DCIM/me.jpg");
        File cropped = new File(center.getCacheDir(), "crop/me_crop.jpg");
        // Both files get the same five bytes, which is why the upload check below expects a length
        // of 5.
        for (File f : new File[]{picked, cropped}) {
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            }
        }
        center.findViewById(R.id.rl_head).performClick();
        Intent pick = shadowOf(center).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("EXTRA_MAX", 0));
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(new ImageInfo(picked.getPath())))));
        Intent crop = shadowOf(center).getNextStartedActivity();
        assertEquals(PhotoCropAcrivity.class.getName(), crop.getComponent().getClassName());
        // The crop result shows the cropped file on the head at once and starts the upload.
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(new ImageInfo(cropped.getPath())))));
        assertEquals("file://" + cropped.getPath(), shownUrl(head));
        waitFor(() -> ShadowToast.getLatestToast() != null && "头像上传成功".equals(toast()));
        // The upload is the second-to-last recorded request; one more request follows it.
        ApiServer.Request upload = server.received.get(server.received.size() - 2);
        assertEquals("/app/usermanager/picupload/uploadFile", upload.path);
        assertEquals("3", upload.get("pathCode"));
        assertEquals(5, upload.files.get("urlfile").length);
        // The server stores the picture under upload/3/, matching pathCode 3, ending with the
        // cropped file's name.
        assertTrue(stored("headPic").startsWith("upload/3/") && stored("headPic").endsWith("me_crop.jpg"));

        // A fresh center loads the stored path and requests it from the same picture host; its
        // drawable is then built from ic_avatar.
        UsercenterActivity again = Robolectric.buildActivity(UsercenterActivity.class).setup().get();
        ImageView shown = again.findViewById(R.id.iv_head);
        waitFor(() -> ("http://pic.media.example/" + stored("headPic")).equals(shownUrl(shown)));
        waitFor(() -> shadowOf(shown.getDrawable()).getCreatedFromResId() == R.drawable.ic_avatar);
    }
}
