/*
 * Robolectric tests of the office module: work notices, meetings, instructions, execution status
 * and file reports, run against the inherited ApiServer. Before each test signIn logs in with a
 * direct OkHttp post, stores the token and its expiry with the login flag, and inserts the three
 * office input roles. Helpers build screens and let the main looper run for a while, unwrap each
 * tab's list adapter to reach the data rows, find the newest request to a path, answer the picture
 * picker and receiver chooser as activity results, and tap the positive button of the latest
 * AlertDialog. Several tests read the server's tables directly to see what a delete or handover
 * changed.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velriro.smswclient.bean.ExtraBean_Receiver;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.module.common.WebviewActivity;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectActivity;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectDialogShowActivity;
import com.velriro.smswclient.module.insidesystem.common.ReceiverListActivity;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.module.insidesystem.office.*;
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
        // Reads the base address from the api.url system property and bypasses the app's client,
        // so only tokens are stored, not the user object.
        String body = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("api.url") + "/app/login")
                .post(new FormBody.Builder().add("username", "zhangwei").add("password", "swj123456").build()).build()).execute().body().string();
        // resultObj is itself a JSON string inside the body, so it is parsed a second time to
        // reach authenticationInfo.
        JSONObject auth = JSON.parseObject(JSON.parseObject(body).getString("resultObj")).getJSONObject("authenticationInfo");
        TokenManager.saveToken("token", auth.getString("token"));
        TokenManager.saveToken("tokenExpiresIn", auth.getString("expiresIn"));
        LoginHelper.InstanceHolder.getInstance().saveLoginFlag("isLogin", true);
        // Yields ROLE_APP_WORKNOTICE_INPUT, ROLE_APP_MEETING_INPUT and ROLE_APP_WORKREQ_INPUT, one
        // inserted row each.
        for (String role : new String[]{"WORKNOTICE", "MEETING", "WORKREQ"}) {
            PermissionsBean permission = new PermissionsBean();
            permission.setResourceName("ROLE_APP_" + role + "_INPUT");
            permission.insert();
        }
    }

    private static void settle() {
        // Advances the main looper 200 ms and runs whatever falls due in that span, such as work a
        // click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Builds through setup() then settles, so the first posted work has run when the screen is
     * returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    private static ListView list(FragmentActivity screen, int tab) {
        // The index is the fragment's position in the manager's list, which matches the tab only
        // while the tab fragments sit there in tab order.
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.mListView);
    }

    /** The rows (without the paging footer) of the list on a tab of a tabbed screen. */
    private static ListAdapter tab(FragmentActivity screen, int index) {
        // Tab lists carry a footer, so their adapter is a HeaderViewListAdapter; unwrapping gives
        // counts and positions without it, so one data row counts as 1, not 2.
        return ((HeaderViewListAdapter) list(screen, index).getAdapter()).getWrappedAdapter();
    }

    private static View row(FragmentActivity screen, int tab, int position) {
        ListAdapter rows = tab(screen, tab);
        // Inflates a fresh row with no recycled view and no parent, so it works for rows not on
        // screen.
        return rows.getView(position, null, null);
    }

    private static String text(Object in, int id) {
        // Accepts either an activity or a view, looking the id up in whichever it is.
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id))).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private ApiServer.Request last(String path) {
        ApiServer.Request found = null;
        // Iterates a copy of the recorded list and keeps the last match, so the newest request to
        // the path wins; null when none.
        for (ApiServer.Request request : new ArrayList<>(server.received)) {
            found = request.path.endsWith(path) ? request : found;
        }
        return found;
    }

    private static void tapAndConfirm(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
        confirm();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks pictures through the picker the add button opens; returns the limit it was opened with. */
    private static int pickPictures(Activity form, int count) throws Exception {
        ViewGroup grid = form.findViewById(R.id.flexbox_layout);
        // Grants storage reading first, so the add tile goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // The last child of the grid is the add tile.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PhotoPickActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<ImageInfo> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each picture is a real 40×30 PNG in the cache directory; nanoTime keeps file names
            // apart between calls.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(new ImageInfo(file.getPath()));
        }
        int before = grid.getChildCount();
        // Delivers the picks as RESULT_OK with the ImageInfo list in "data".
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        // New tiles go in before the add tile, so the last new one sits at before - 1 + count - 1;
        // with only the add tile (before 1) and count 2 that is index 1. The wait ends when that
        // tile's progress wheel is gone.
        waitFor(() -> grid.getChildCount() == before + count && grid.getChildAt(before - 1 + count - 1).findViewById(R.id.mProgressWheel).getVisibility() == View.GONE);
        // The picker's EXTRA_MAX, or -1 if the form sent none.
        return picker.intent.getIntExtra("EXTRA_MAX", -1);
    }

    private static void chooseReceivers(Activity form, String ids, String names) {
        form.findViewById(R.id.tv_notificationPeople).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ContactSelectActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // Skips the contact screen and hands the form ids and names directly under result code
        // 32769.
        shadowOf(form).receiveResult(chooser.intent, 32769, new Intent().putExtra("selectId", ids).putExtra("selectName", names));
    }

    @Test
    public void noticesListByReadStateAndANewOneReachesItsReceivers() throws Exception {
        Office_NotificationActivity home = open(Office_NotificationActivity.class, null);
        // Tab 0 holds the unread notices; its badge shows 1.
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
        // The contact list shows eight rows; positions 1 and 2 become the two chosen names joined
        // with "、".
        waitFor(() -> people.getCount() == 8);
        people.performItemClick(null, 1, 1);
        people.performItemClick(null, 2, 2);
        contacts.findViewById(R.id.tv_right).performClick();
        // Hands the contact screen's result to the form by hand, as each screen here is built on
        // its own.
        shadowOf(form).receiveResult(chooser.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("张伟、李娜", text(form, R.id.tv_notificationPeople));

        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        assertEquals("发布通知成功", toast());
        // Receiver ids go out comma-joined in the chosen order.
        assertEquals("1,2", last("work-notice-add").get("workNoticeUsers"));
        // the sender chose himself too, so the unread list reloads with it on top
        waitFor(() -> tab(home, 0).getCount() == 2);
        assertEquals("关于清明假期值班安排的通知", text(row(home, 0, 0), R.id.tv_title));
    }

    @Test
    public void aNoticeShowsItsTextPicturesAndReceiversAndItsSenderDeletesIt() throws Exception {
        Office_NotificationActivity home = open(Office_NotificationActivity.class, null);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Settles so the pager creates the second page before tab(home, 1) looks it up.
        settle();
        waitFor(() -> tab(home, 1).getCount() == 2);
        View mine = row(home, 1, 0);
        // Tab 1 lists the user's sent notices, each with its unread count.
        assertEquals("1人未读", text(mine, R.id.tv_unRead));
        mine.findViewById(R.id.tv_unRead).performClick();
        // The unread link opens the receiver list with an ExtraBean_Receiver whose service id is
        // the notice's, 13.
        assertEquals("13", ((ExtraBean_Receiver) next(home, ReceiverListActivity.class).getSerializableExtra("bean")).getServiceId());

        list(home, 1).performItemClick(mine, 0, 0);
        Office_Notification_DetailActivity detail = open(Office_Notification_DetailActivity.class, next(home, Office_Notification_DetailActivity.class));
        RecyclerView pictures = detail.findViewById(R.id.mRecycleView);
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        assertEquals("请各街道做好节前安全生产检查。", text(detail, R.id.tv_content));

        detail.findViewById(R.id.tv_right).performClick();
        settle();
        // Read between the tap and the confirm: the tap alone changes nothing, and a delete moves
        // status from 1 to 2 instead of removing the row.
        assertEquals(1, server.table("notices").getJSONObject(2).getIntValue("status"));
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("删除工作通知成功", toast());
        assertEquals(2, server.table("notices").getJSONObject(2).getIntValue("status"));
    }

    @Test
    public void aPictureWhoseUploadFailedIsNotSentWithTheNotice() throws Exception {
        // Every upload now fails, so the tile shows its failure mark.
        server.route("/app/usermanager/picupload/uploadFile", request -> new ApiServer.Failure(0, "上传失败"));
        Office_Notification_AddActivity form = open(Office_Notification_AddActivity.class, null);
        pickPictures(form, 1);
        assertTrue(((ViewGroup) form.findViewById(R.id.flexbox_layout)).getChildAt(0).findViewById(R.id.tv_upload_fail).isShown());
        type(form, R.id.edt_title, "图片");
        type(form, R.id.edt_content, "见附件");
        chooseReceivers(form, "3", "王芳");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        // A picture whose upload failed is left out, and with no other picture the parameter is
        // not sent at all.
        assertNull(last("work-notice-add").get("workNoticePics"));
    }

    @Test
    public void picturesStayWithinTheLimitAndOnlyThoseShownAreSent() throws Exception {
        Office_Notification_AddActivity form = open(Office_Notification_AddActivity.class, null);
        int pictures = server.table("pictures").size();
        // The first picker is opened with a limit of 8, and each uploaded picture adds one row to
        // the server's pictures table.
        assertEquals(8, pickPictures(form, 2));
        assertEquals(pictures + 2, server.table("pictures").size());
        ViewGroup grid = form.findViewById(R.id.flexbox_layout);
        // Each tile's tag holds its ImageInfo, whose photoId is the id later sent when the picture
        // is deleted or submitted.
        long kept = ((ImageInfo) grid.getChildAt(1).getTag()).photoId;
        long dropped = ((ImageInfo) grid.getChildAt(0).getTag()).photoId;

        grid.getChildAt(0).findViewById(R.id.iv_del).performClick();
        // Removing tile 0 leaves the kept picture and the add tile.
        assertEquals(2, grid.getChildCount());
        // Removing a tile also deletes its upload on the server, sending its photoId as
        // attachmentId.
        waitFor(() -> server.table("pictures").size() == pictures + 1);
        assertEquals(String.valueOf(dropped), last("deleteFile").get("attachmentId"));
        // With one picture left the limit drops to 7, that is 8 minus those shown; picking all 7
        // reaches 8.
        assertEquals(7, pickPictures(form, 7));
        // At the limit the add tile is hidden.
        assertEquals(View.GONE, grid.getChildAt(grid.getChildCount() - 1).getVisibility());

        type(form, R.id.edt_title, "图片");
        type(form, R.id.edt_content, "见附件");
        chooseReceivers(form, "3", "王芳");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        String sent = last("work-notice-add").get("workNoticePics");
        // Ids go in grid order, kept first, eight in all; wrapping the list in commas stops a
        // partial id from matching the dropped one.
        assertTrue(sent.startsWith(kept + ","));
        assertEquals(8, sent.split(",").length);
        assertFalse(("," + sent + ",").contains("," + dropped + ","));
    }

    @Test
    public void aNoticeNeedsATitleTextAndReceiversAndTheRightToAdd() throws Exception {
        Office_Notification_AddActivity form = open(Office_Notification_AddActivity.class, null);
        // The form checks title, then content, then receivers, one toast per tap, and sends
        // nothing until all three are filled.
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未填写标题", toast());
        type(form, R.id.edt_title, "标题");
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未填写通知内容", toast());
        type(form, R.id.edt_content, "内容");
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未选择通知人员", toast());
        assertEquals(null, last("work-notice-add"));

        // Clearing every permission row undoes the grants made in signIn, so the add button is
        // refused with a dialog.
        SQLite.delete(PermissionsBean.class).execute();
        Office_NotificationActivity home = open(Office_NotificationActivity.class, null);
        home.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals("您没有添加工作通知权限", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Finds views in the latest dialog by content description and taps the first; fails if none
     * match.
     */
    private static void tapInDialog(String description) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    @Test
    public void aMeetingIsAddedWithPickedTimesThenShownTurnedOverAndDeleted() throws Exception {
        Office_MeetingActivity home = open(Office_MeetingActivity.class, null);
        waitFor(() -> tab(home, 0).getCount() == 1);
        home.findViewById(R.id.tv_right).performClick();
        Office_Meeting_AddActivity form = open(Office_Meeting_AddActivity.class, next(home, Office_Meeting_AddActivity.class));
        type(form, R.id.edt_title, "项目签约仪式");
        type(form, R.id.edt_address, "会展中心");
        // Accepting both pickers as they open is refused with the toast that the end must come
        // after the begin.
        tapAndConfirm(form, R.id.tv_beginDate);
        tapAndConfirm(form, R.id.tv_endDate);
        assertEquals("结束时间必须大于开始时间", toast());
        form.findViewById(R.id.tv_endDate).performClick();
        settle();
        // Tapping "年+" in the end picker moves its year on, which the 365-day gap asserted below
        // depends on.
        tapInDialog("年+");
        confirm();
        chooseReceivers(form, "1,3", "张伟、王芳");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        assertEquals("发布会议安排成功", toast());
        ApiServer.Request sent = last("meeting-add");
        long begin = Long.parseLong(sent.get("meetingBeginTime"));
        // Times are sent in milliseconds; a begin divisible by 3,600,000 falls on a whole hour.
        assertEquals(0, begin % 3600000);
        assertTrue(Long.parseLong(sent.get("meetingEndTime")) - begin >= 365 * 86400000L);
        // Adding the meeting reloads the home list from one row to two.
        waitFor(() -> tab(home, 0).getCount() == 2);

        list(home, 0).performItemClick(null, 1, 1);
        Office_Meeting_Detail_Activity detail = open(Office_Meeting_Detail_Activity.class, next(home, Office_Meeting_Detail_Activity.class));
        waitFor(() -> text(detail, R.id.tv_address).equals("区政府三楼会议室"));
        // Participants are joined with " 、".
        assertEquals("刘洋 、张伟", text(detail, R.id.tv_join));
        detail.findViewById(R.id.tv_three).performClick();
        // tv_three opens ContactSelectDialogShowActivity with the meeting's int id, 21.
        assertEquals(21, next(detail, ContactSelectDialogShowActivity.class).getIntExtra("id", 0));

        // Opened directly with id 22 and type 2, a meeting that has ended; its delete sets status
        // 2 on that table row.
        Office_Meeting_Detail_Activity past = open(Office_Meeting_Detail_Activity.class, new Intent().putExtra("id", 22).putExtra("type", 2));
        waitFor(() -> text(past, R.id.tv_resourceMsg).endsWith("已结束"));
        tapAndConfirm(past, R.id.tv_right);
        waitFor(past::isFinishing);
        assertEquals("删除会议安排成功", toast());
        assertEquals(2, server.table("meetings").getJSONObject(1).getIntValue("status"));
    }

    @Test
    public void instructionsAreAddedRevokedResentAndDeletedBySender() throws Exception {
        Office_InstructionActivity home = open(Office_InstructionActivity.class, null);
        waitFor(() -> tab(home, 0).getCount() == 2);
        // Tab 1's badge counts one item.
        assertEquals("1", home.tabLayout.getMsgView(1).getText().toString());
        home.findViewById(R.id.tv_right).performClick();
        Office_Instruction_AddActivity form = open(Office_Instruction_AddActivity.class, next(home, Office_Instruction_AddActivity.class));
        type(form, R.id.edt_content, "关于增设企业服务窗口的请示");
        chooseReceivers(form, "4", "刘洋");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        assertEquals("添加请示成功", toast());
        waitFor(() -> tab(home, 0).getCount() == 3);

        Office_InstructionDetialActivity detail = openInstruction(32);
        assertEquals("撤销", text(detail, R.id.btn_pre));
        // Instruction 32 offers revoke on btn_pre; confirming it closes the screen.
        tapAndConfirm(detail, R.id.btn_pre);
        waitFor(detail::isFinishing);
        assertEquals("撤销请示成功", toast());
        detail = openInstruction(32);
        assertEquals("已撤销", text(detail, R.id.tv_statusTxt));
        // Once revoked, the same button starts the resend form for a result.
        detail.findViewById(R.id.btn_pre).performClick();
        ShadowActivity.IntentForResult resend = shadowOf(detail).getNextStartedActivityForResult();
        Office_Instrction_ReSendActivity again = open(Office_Instrction_ReSendActivity.class, resend.intent);
        // The resend form loads the original receiver and text before it can be sent.
        waitFor(() -> text(again, R.id.tv_notificationPeople).equals("刘洋"));
        assertEquals("关于参加省招商推介会的请示", text(again, R.id.edt_content));
        again.findViewById(R.id.btn_ok).performClick();
        waitFor(again::isFinishing);
        // The resend form finishes with result code 36864 and sends the original receiver id 4.
        assertEquals(36864, shadowOf(again).getResultCode());
        assertEquals("4", last("workreq-add").get("userIds"));

        Office_InstructionDetialActivity done = openInstruction(33);
        RecyclerView follows = done.findViewById(R.id.mRecycleView);
        // Instruction 33 shows its handling replies in the RecyclerView; position 1 holds the
        // reply text.
        assertEquals("同意，按规定程序采购。", text(follows.getLayoutManager().findViewByPosition(1), R.id.tv_content));
        tapAndConfirm(done, R.id.btn_nor);
        waitFor(done::isFinishing);
        assertEquals("删除请示成功", toast());
        // Deleting an instruction removes its row from the workReqs table rather than changing a
        // status.
        assertEquals(null, ApiServer.findBy(server.table("workReqs"), "id", 33));
    }

    private Office_InstructionDetialActivity openInstruction(int id) throws Exception {
        // Waits for the bottom action bar to become visible, which the tests take as the
        // instruction having loaded.
        Office_InstructionDetialActivity detail = open(Office_InstructionDetialActivity.class, new Intent().putExtra("id", id).putExtra("type", 1));
        waitFor(() -> detail.findViewById(R.id.linLay_bottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void anApproverHandsAnInstructionOnToAnother() throws Exception {
        Office_InstructionActivity home = open(Office_InstructionActivity.class, null);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        // Tab 1 holds one instruction, which this user can handle.
        waitFor(() -> tab(home, 1).getCount() == 1);
        list(home, 1).performItemClick(null, 0, 0);
        Office_InstructionDetialActivity detail = open(Office_InstructionDetialActivity.class, next(home, Office_InstructionDetialActivity.class));
        waitFor(() -> detail.findViewById(R.id.linLay_bottom).getVisibility() == View.VISIBLE);
        // The instruction has one picture in its grid.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.nineGrid)).getChildCount());
        detail.findViewById(R.id.btn_pre).performClick();
        Office_Instruction_DealActivity deal = open(Office_Instruction_DealActivity.class, next(detail, Office_Instruction_DealActivity.class));
        // Handling requires text first; once the transfer switch is on, a receiver is also
        // required.
        deal.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未填写审批内容", toast());
        type(deal, R.id.edt_content, "请招商科研究");
        ((CompoundButton) deal.findViewById(R.id.sw_ismove)).setChecked(true);
        deal.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未选择转交人员", toast());
        chooseReceivers(deal, "4", "刘洋");
        deal.findViewById(R.id.btn_ok).performClick();
        waitFor(deal::isFinishing);
        assertEquals("处理请示成功", toast());
        assertEquals("true", last("workreqfollowup-add").get("isTransfer"));
        // After the handover the instruction's handlers are the chosen id alone: [4].
        assertEquals("[4]", ApiServer.findBy(server.table("workReqs"), "id", 31).getString("handlers"));
    }

    @Test
    public void executionStatusGoesByMonthAndSearch() throws Exception {
        ExecuteStatusActivity screen = open(ExecuteStatusActivity.class, null);
        ListView list = screen.findViewById(R.id.mListView);
        // Execution status loads three rows for the default month shown on the label.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("2024年03月", text(screen, R.id.tv_calendar));
        assertEquals("执行进度：45%", text(list.getAdapter().getView(0, null, list), R.id.tv_progress));
        screen.findViewById(R.id.tv_calendar).performClick();
        settle();
        // The month list lives in the latest popup window, not in the activity's views.
        ListView months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mListView);
        months.performItemClick(null, 1, 1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Picking position 1 reloads for the month before, sending executionTime "2024-02" and
        // getting two rows.
        assertEquals("2024-02", last("execution-list").get("executionTime"));
        screen.findViewById(R.id.tv_right).performClick();
        // Search from this screen passes an IntentBean of type 2.
        assertEquals(2, ((IntentBean) next(screen, SearchActivity.class).getSerializableExtra("bean")).getType());

        SearchHistoryBean search = new SearchHistoryBean();
        search.setContent("固定");
        // A SearchHistoryBean under "bean" reopens the screen filtered by its content.
        ExecuteStatusActivity found = open(ExecuteStatusActivity.class, new Intent().putExtra("bean", search));
        ListView rows = found.findViewById(R.id.mListView);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("固定资产投资", text(rows.getAdapter().getView(0, null, rows), R.id.tv_name));
    }

    @Test
    public void fileReportsOpenFromTheOfficeHomeListByTypeAndOpenTheirPage() throws Exception {
        // StartTest's own sign-in runs on top of the one in signIn before the home is opened.
        new StartTest().signIn("zhangwei", "swj123456");
        OfficeActivity home = open(OfficeActivity.class, null);
        // Waits until both badges, superior files and reports, are shown.
        waitFor(() -> home.findViewById(R.id.rtv_msg_superior).isShown() && home.findViewById(R.id.rtv_msg_reports).isShown());
        assertEquals("1", text(home, R.id.rtv_msg_superior));
        home.findViewById(R.id.tv_office_superior).performClick();
        Office_SuperiorActivity superior = open(Office_SuperiorActivity.class, next(home, Office_SuperiorActivity.class));
        waitFor(() -> tab(superior, 0).getCount() == 1);
        list(superior, 0).performItemClick(null, 0, 0);
        assertTrue(next(superior, WebviewActivity.class).getStringExtra("params-url").endsWith("?id=41"));
        // Checked without waiting: opening the file removes it from the unread list at once.
        assertEquals(0, tab(superior, 0).getCount());
        home.findViewById(R.id.tv_office_reports).performClick();
        Office_ReportsActivity reports = open(Office_ReportsActivity.class, next(home, Office_ReportsActivity.class));
        waitFor(() -> tab(reports, 0).getCount() == 1);
        // Reports tab 0 holds one report, checked by its title.
        assertEquals("二月份全区经济运行简报", text(row(reports, 0, 0), R.id.tv_title));
    }
}
