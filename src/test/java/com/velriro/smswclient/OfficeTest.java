package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velriro.smswclient.bean.ExtraBean_Receiver;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectActivity;
import com.velriro.smswclient.module.insidesystem.common.ReceiverListActivity;
import com.velriro.smswclient.module.insidesystem.office.Office_NotificationActivity;
import com.velriro.smswclient.module.insidesystem.office.Office_Notification_AddActivity;
import com.velriro.smswclient.module.insidesystem.office.Office_Notification_DetailActivity;
import com.velriro.smswclient.server.ApiServer;
import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoPickActivity;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.e.token.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OfficeTest extends AppTestBase {

    /** Signs in as zhangwei the way the login screen does, and grants the office's add roles. */
    @Before
    public void signIn() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("api.url") + "/app/login")
                .post(new FormBody.Builder().add("username", "zhangwei").add("password", "swj123456").build()).build()).execute().body().string();
        JSONObject auth = JSON.parseObject(JSON.parseObject(body).getString("resultObj")).getJSONObject("authenticationInfo");
        TokenManager.saveToken("token", auth.getString("token"));
        TokenManager.saveToken("tokenExpiresIn", auth.getString("expiresIn"));
        LoginHelper.InstanceHolder.getInstance().saveLoginFlag("isLogin", true);
        for (String role : new String[]{"WORKNOTICE", "MEETING", "WORKREQ"}) {
            PermissionsBean permission = new PermissionsBean();
            permission.setResourceName("ROLE_APP_" + role + "_INPUT");
            permission.insert();
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    private static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The rows (without the paging footer) of the list on tab `index` of a tabbed screen. */
    private static ListAdapter tab(FragmentActivity screen, int index) {
        Fragment page = screen.getSupportFragmentManager().getFragments().get(index);
        ListView list = page.getView().findViewById(R.id.mListView);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View row(FragmentActivity screen, int tab, int position) {
        ListAdapter rows = tab(screen, tab);
        return rows.getView(position, null, null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private ApiServer.Request last(String path) {
        ApiServer.Request found = null;
        for (ApiServer.Request request : new ArrayList<>(server.received)) {
            found = request.path.endsWith(path) ? request : found;
        }
        return found;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks pictures through the picker the add button opens; returns the limit it was opened with. */
    private static int pickPictures(Activity form, int count) throws Exception {
        ViewGroup grid = form.findViewById(R.id.flexbox_layout);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PhotoPickActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<ImageInfo> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(new ImageInfo(file.getPath()));
        }
        int before = grid.getChildCount();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        waitFor(() -> grid.getChildCount() == before + count && !((ImageInfo) grid.getChildAt(before - 1 + count - 1).getTag()).isUpload());
        return picker.intent.getIntExtra("EXTRA_MAX", -1);
    }

    private static void chooseReceivers(Activity form, String ids, String names) {
        form.findViewById(R.id.tv_notificationPeople).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ContactSelectActivity.class.getName(), chooser.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(chooser.intent, 32769, new Intent().putExtra("selectId", ids).putExtra("selectName", names));
    }

    @Test
    public void noticesListByReadStateAndANewOneReachesItsReceivers() throws Exception {
        Office_NotificationActivity home = open(Office_NotificationActivity.class, null);
        waitFor(() -> tab(home, 0).getCount() == 1);
        assertEquals("关于报送三月份重点项目进度的通知", text(row(home, 0, 0), R.id.tv_title));
        assertEquals("1", home.tabLayout.getMsgView(0).getText().toString());

        home.findViewById(R.id.tv_right).performClick();
        Office_Notification_AddActivity form = open(Office_Notification_AddActivity.class, next(home, Office_Notification_AddActivity.class));
        type(form, R.id.edt_title, "关于清明假期值班安排的通知");
        type(form, R.id.edt_content, "请各科室报送值班表。");
        form.findViewById(R.id.tv_notificationPeople).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        ContactSelectActivity contacts = open(ContactSelectActivity.class, chooser.intent);
        ListView people = contacts.findViewById(R.id.mListView);
        waitFor(() -> people.getCount() == 8);
        people.performItemClick(null, 1, 1);
        people.performItemClick(null, 2, 2);
        contacts.findViewById(R.id.tv_right).performClick();
        shadowOf(form).receiveResult(chooser.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("张伟、李娜", text(form.getWindow().getDecorView(), R.id.tv_notificationPeople));

        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        assertEquals("发布通知成功", toast());
        assertEquals("1,2", last("work-notice-add").get("workNoticeUsers"));
        // the sender chose himself too, so the unread list reloads with it on top
        waitFor(() -> tab(home, 0).getCount() == 2);
        assertEquals("关于清明假期值班安排的通知", text(row(home, 0, 0), R.id.tv_title));
    }

    @Test
    public void aNoticeShowsItsTextPicturesAndReceiversAndItsSenderDeletesIt() throws Exception {
        Office_NotificationActivity home = open(Office_NotificationActivity.class, null);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        waitFor(() -> tab(home, 1).getCount() == 2);
        View mine = row(home, 1, 0);
        assertEquals("1人未读", text(mine, R.id.tv_unRead));
        mine.findViewById(R.id.tv_unRead).performClick();
        assertEquals("13", ((ExtraBean_Receiver) next(home, ReceiverListActivity.class).getSerializableExtra("bean")).getServiceId());

        ListView list = home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mListView);
        list.performItemClick(mine, 0, 0);
        Office_Notification_DetailActivity detail = open(Office_Notification_DetailActivity.class, next(home, Office_Notification_DetailActivity.class));
        RecyclerView pictures = detail.findViewById(R.id.mRecycleView);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        assertEquals("请各街道做好节前安全生产检查。", text(detail.getWindow().getDecorView(), R.id.tv_content));

        detail.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals(1, server.table("notices").getJSONObject(2).getIntValue("status"));
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("删除工作通知成功", toast());
        assertEquals(2, server.table("notices").getJSONObject(2).getIntValue("status"));
    }

    @Test
    public void picturesStayWithinTheLimitAndOnlyThoseShownAreSent() throws Exception {
        Office_Notification_AddActivity form = open(Office_Notification_AddActivity.class, null);
        int pictures = server.table("pictures").size();
        assertEquals(8, pickPictures(form, 2));
        assertEquals(pictures + 2, server.table("pictures").size());
        ViewGroup grid = form.findViewById(R.id.flexbox_layout);
        long kept = ((ImageInfo) grid.getChildAt(1).getTag()).photoId;
        long dropped = ((ImageInfo) grid.getChildAt(0).getTag()).photoId;

        grid.getChildAt(0).findViewById(R.id.iv_del).performClick();
        assertEquals(2, grid.getChildCount());
        waitFor(() -> server.table("pictures").size() == pictures + 1);
        assertEquals(String.valueOf(dropped), last("deleteFile").get("attachmentId"));
        assertEquals(7, pickPictures(form, 7));
        assertEquals(View.GONE, grid.getChildAt(grid.getChildCount() - 1).getVisibility());

        type(form, R.id.edt_title, "图片");
        type(form, R.id.edt_content, "见附件");
        chooseReceivers(form, "3", "王芳");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        String sent = last("work-notice-add").get("workNoticePics");
        assertTrue(sent.startsWith(kept + ","));
        assertEquals(8, sent.split(",").length);
        assertFalse(("," + sent + ",").contains("," + dropped + ","));
    }

    @Test
    public void aNoticeNeedsATitleTextAndReceiversAndTheRightToAdd() throws Exception {
        Office_Notification_AddActivity form = open(Office_Notification_AddActivity.class, null);
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未填写标题", toast());
        type(form, R.id.edt_title, "标题");
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未填写通知内容", toast());
        type(form, R.id.edt_content, "内容");
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未选择通知人员", toast());
        assertEquals(null, last("work-notice-add"));

        SQLite.delete(PermissionsBean.class).execute();
        Office_NotificationActivity home = open(Office_NotificationActivity.class, null);
        home.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals("您没有添加工作通知权限", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
