/*
 * Covers the office home, the street report list with its add, detail, remarks and reply screens,
 * and the party building tabs, signed in against the fake server. Each test starts signed in with
 * the two street report roles through signIn. signIn logs in over plain OkHttp, stores the token
 * and writes one PermissionsBean row per role; tests that need more roles call it again. Screens
 * are opened with open(), which lets their posted work run. They are then checked through the
 * pager's fragment lists, the requests the server received, and the rows of its streetReports
 * table, which the screens' actions change.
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
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.module.common.WebviewActivity;
import com.velriro.smswclient.module.insidesystem.common.ContactActivity;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectActivity;
import com.velriro.smswclient.module.insidesystem.office.*;
import com.velriro.smswclient.module.insidesystem.office.resportform.*;
import com.velriro.smswclient.module.insidesystem.partybuilding.PartyBuildingActivity;
import com.velriro.smswclient.server.ApiServer;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.e.token.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class StreetReportTest extends AppTestBase {

    /** Signs in as zhangwei (the user of 城关街道) and grants the given roles. */
    private void signIn(String... roles) throws Exception {
        // Logs in with a direct OkHttp call, not through the app, so a token exists before any
        // screen starts. resultObj arrives as a JSON string inside the answer and is parsed a
        // second time.
        String body = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("api.url") + "/app/login")
                .post(new FormBody.Builder().add("username", "zhangwei").add("password", "swj123456").build()).build()).execute().body().string();
        JSONObject auth = JSON.parseObject(JSON.parseObject(body).getString("resultObj")).getJSONObject("authenticationInfo");
        TokenManager.saveToken("token", auth.getString("token"));
        TokenManager.saveToken("tokenExpiresIn", auth.getString("expiresIn"));
        LoginHelper.InstanceHolder.getInstance().saveLoginFlag("isLogin", true);
        // Each role becomes a permission row named ROLE_APP_ plus the role. A later call adds rows
        // to those already saved.
        for (String role : roles) {
            PermissionsBean permission = new PermissionsBean();
            permission.setResourceName("ROLE_APP_" + role);
            permission.insert();
        }
    }

    @Before
    public void signInWithStreetRoles() throws Exception {
        signIn("STREET_REPORT", "STREET_REPORT_INPUT");
    }

    private static void settle() {
        // 200 ms of main-looper time lets posted loads and dialog work run before the test reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent may be null, in which case Robolectric starts the screen with a default
        // intent; the settle after setup lets its first loads start.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    private static ListView list(FragmentActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Takes the tab's fragment from the pager adapter and finds its list. The fragment needs a
        // view, so tests turn to a tab before reading it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.mListView);
    }

    private static ListAdapter rows(FragmentActivity screen, int tab) {
        // Unwraps the header/footer wrapper, so counts and built views are data rows only.
        return ((HeaderViewListAdapter) list(screen, tab).getAdapter()).getWrappedAdapter();
    }

    private static String text(Object in, int id) {
        // Searches either an activity or a view and reads the match as a TextView.
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id))).getText().toString();
    }

    private static String rowText(FragmentActivity screen, int tab, int position, int id) {
        // Builds a new row view from the adapter with neither a convert view nor a parent.
        return text(rows(screen, tab).getView(position, null, null), id);
    }

    private ApiServer.Request last(String path) {
        ApiServer.Request found = null;
        // Scans a copy of the received list and keeps the last request whose path ends with the
        // suffix, or null when none does.
        for (ApiServer.Request request : new ArrayList<>(server.received)) {
            found = request.path.endsWith(path) ? request : found;
        }
        return found;
    }

    private JSONObject report(int id) {
        // The streetReports row with this id; null once the report has been deleted, as the delete
        // test expects.
        return ApiServer.findBy(server.table("streetReports"), "id", id);
    }

    private static void turnTo(FragmentActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Settling after the page change lets the new tab's fragment be created and start its
        // load.
        settle();
    }

    @Test
    public void officeHomeShowsCountsAsBadgesAndOpensItsEntries() throws Exception {
        // These extra roles cover the other home entries. With them granted, every click in the
        // loop below opens a screen.
        signIn("WORKNOTICE_LIST", "MEETING_LIST", "CONTACTS_LIST", "WORKREQ_LIST", "FILEREPORT0_LIST",
                "FILEREPORT1_LIST", "EXECUTION_LIST");
        OfficeActivity home = open(OfficeActivity.class, null);
        View streetBadge = home.findViewById(R.id.rtv_msg_streetreports);
        waitFor(() -> streetBadge.getVisibility() == View.VISIBLE);
        // 城关街道 has not replied to report 1 yet
        assertEquals("1", text(home, R.id.rtv_msg_streetreports));
        assertEquals("1", text(home, R.id.rtv_msg_notification));
        // The counts request asks for moduleType 0.
        assertEquals("0", last("first-count").get("moduleType"));
        // The two arrays pair by index: the i-th entry must start the i-th screen, so both need
        // the same length and order.
        int[] entries = {R.id.tv_office_notification, R.id.tv_office_meeting, R.id.tv_office_contact, R.id.tv_office_instruction,
                R.id.tv_office_superior, R.id.tv_office_reports, R.id.tv_office_implementation, R.id.tv_office_streetreports};
        Class<?>[] screens = {Office_NotificationActivity.class, Office_MeetingActivity.class, ContactActivity.class,
                Office_InstructionActivity.class, Office_SuperiorActivity.class, Office_ReportsActivity.class,
                ExecuteStatusActivity.class, StreetReportFormsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            next(home, screens[i]);
        }
    }

    @Test
    public void anEntryWithoutItsRoleOpensNothingAndShowsNoBadge() throws Exception {
        OfficeActivity home = open(OfficeActivity.class, null);
        // Waits for the counts to arrive. The street badge shows because its roles are granted,
        // while the notification badge stays hidden without its role.
        waitFor(() -> last("first-count") != null && home.findViewById(R.id.rtv_msg_streetreports).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rtv_msg_notification).getVisibility());
        // Clicking an entry whose role is missing starts nothing and shows a dialog instead.
        home.findViewById(R.id.tv_office_notification).performClick();
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewReportTakesItsDateFromThePickerAndReachesItsReceivers() throws Exception {
        StreetReportFormsActivity forms = open(StreetReportFormsActivity.class, null);
        waitFor(() -> rows(forms, 0).getCount() == 1);
        // Tab 0 lists the one report already in the table, titled with its date followed by a
        // fixed suffix.
        assertEquals("2024-03-10街道报表", rowText(forms, 0, 0, R.id.tv_title));

        forms.findViewById(R.id.tv_right).performClick();
        // The bar's right text starts the add form; next returns the started intent, which is then
        // used to build the form.
        ResportForm_Add_Acrivity form = open(ResportForm_Add_Acrivity.class, next(forms, ResportForm_Add_Acrivity.class));
        RecyclerView streets = form.findViewById(R.id.mRecycleView);
        // the streets and tasks of the sender's latest report
        waitFor(() -> streets.getChildCount() == 2);
        assertEquals("东湖街道", text(streets.getChildAt(0), R.id.tv_streetName));
        // Task numbers are shown as doubles, so 10 reads 10.0.
        assertEquals("10.0", text(streets.getChildAt(0), R.id.edt_num));

        form.findViewById(R.id.tv_data).performClick();
        settle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The search finds a control in the date dialog by its content description. One click on
        // it and the positive button move the date to the next day, as the assertion below shows.
        picker.getWindow().getDecorView().findViewsWithText(found, "日+", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Tomorrow is computed as now plus 24 hours, in the app's date format.
        String tomorrow = DateUtils.formatTime(DateUtils.dateFormat, System.currentTimeMillis() + 24 * 3600 * 1000L);
        assertEquals(tomorrow, text(form, R.id.tv_data));

        form.findViewById(R.id.tv_sendPeople).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ContactSelectActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // Hands the chooser's result back with comma-joined ids and joined names, as the contact
        // chooser would.
        shadowOf(form).receiveResult(chooser.intent, 32769, new Intent().putExtra("selectId", "1,3").putExtra("selectName", "张伟、王芳"));
        ((EditText) streets.getChildAt(1).findViewById(R.id.edt_num)).setText("7");
        // Sending creates report 3, with the chosen date in its title, the ids turned into a list
        // and the edited task of 7 on the second street.
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        assertEquals("表单创建成功", toast());
        JSONObject created = report(3);
        assertEquals(tomorrow + "街道报表", created.getString("title"));
        assertEquals("[1,3]", created.getJSONArray("users").toJSONString());
        assertEquals(7.0, created.getJSONArray("tasks").getJSONObject(1).getDoubleValue("task"), 0);
        // Back on the list, tab 0 reloads and shows the new report first.
        waitFor(() -> rows(forms, 0).getCount() == 2);
        assertEquals(tomorrow + "街道报表", rowText(forms, 0, 0, R.id.tv_title));
    }

    @Test
    public void aScrolledStreetListSendsEachStreetWithItsOwnCode() throws Exception {
        JSONArray tasks = report(2).getJSONArray("tasks");
        // Sixteen more streets, codes 104 to 119, are added to both the streets table and report
        // 2's tasks. With the two existing streets that makes 18 rows.
        for (int code = 104; code < 120; code++) {
            JSONObject street = new JSONObject();
            street.put("areaCode", "" + code);
            street.put("areaName", code + "街道");
            street.put("task", 4);
            server.table("streets").add(street);
            tasks.add(street);
        }
        ResportForm_Add_Acrivity form = open(ResportForm_Add_Acrivity.class, null);
        RecyclerView streets = form.findViewById(R.id.mRecycleView);
        waitFor(() -> streets.getAdapter().getItemCount() == 18);
        // Scrolling to the last row makes the RecyclerView rebind reused row views before the form
        // is sent.
        streets.scrollToPosition(17);
        settle();
        form.findViewById(R.id.tv_sendPeople).performClick();
        // Only a receiver id is returned; the name extra is left out.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 32769, new Intent().putExtra("selectId", "3"));
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(form::isFinishing);
        // Every sent row's areaName must match the streets table's name for its areaCode.
        for (Object sent : report(3).getJSONArray("tasks")) {
            JSONObject row = (JSONObject) sent;
            assertEquals(row.getString("areaName"), ApiServer.findBy(server.table("streets"), "areaCode", row.getString("areaCode")).getString("areaName"));
        }
    }

    @Test
    public void theAddFormRefusesAnEmptyTaskThenMissingReceivers() throws Exception {
        ResportForm_Add_Acrivity form = open(ResportForm_Add_Acrivity.class, null);
        RecyclerView streets = form.findViewById(R.id.mRecycleView);
        waitFor(() -> streets.getChildCount() == 2);
        ((EditText) streets.getChildAt(1).findViewById(R.id.edt_num)).setText("");
        // With the second street's task emptied, the toast names that street.
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("西山街道任务数未填", toast());
        ((EditText) streets.getChildAt(1).findViewById(R.id.edt_num)).setText("3");
        // With every task filled, the receiver check comes next, so tasks are checked before
        // receivers.
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择发送人员", toast());
        settle();
        // Neither refusal sends a create request or closes the form.
        assertNull(last("create"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theDetailShowsTheReportAndItsRepliesKeepsARemarkAndDeletesAfterAsking() throws Exception {
        // The report id is passed as a string extra.
        StreetReportFormsDetailActivity detail = open(StreetReportFormsDetailActivity.class,
                new Intent().putExtra("id", "2"));
        waitFor(() -> text(detail, R.id.tv_street_report_name).length() > 0);
        assertEquals("2024-03-10街道报表", text(detail, R.id.tv_street_report_name));
        assertEquals("李娜、王芳", text(detail, R.id.tv_receivers));
        // The main list shows the report's two streets.
        assertEquals(2, ((ListView) detail.findViewById(R.id.mListView)).getCount());

        detail.findViewById(R.id.ctv_check).performClick();
        settle();
        // After ctv_check is clicked, tab 1 of the detail's pager lists the replies, one per
        // street.
        ListView replies = list(detail, 1);
        waitFor(() -> ((HeaderViewListAdapter) replies.getAdapter()).getWrappedAdapter().getCount() == 2);
        assertEquals("东湖街道", rowText(detail, 1, 0, R.id.tv_title));
        // A row shows the street name, then a line with its task, 10.0, and its reported number,
        // 9.0, and then content starting with the replier's name. The second street has no reply
        // yet, so its content is blank.
        assertEquals("任务数：10.0 预报数：9.0", rowText(detail, 1, 0, R.id.tv_time));
        assertTrue(rowText(detail, 1, 0, R.id.tv_content).startsWith("李娜 "));
        assertEquals("", rowText(detail, 1, 1, R.id.tv_content).trim());

        detail.findViewById(R.id.tv_remarks).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        // The remarks screen opens for a result with the current remark in the "string" extra; the
        // same key carries the edited remark back.
        assertEquals("请于月底前回复", opened.intent.getStringExtra("string"));
        ResportForm_RemarksActivity remarks = open(ResportForm_RemarksActivity.class, opened.intent);
        assertEquals("请于月底前回复", text(remarks, R.id.edt_content));
        ((EditText) remarks.findViewById(R.id.edt_content)).setText("");
        remarks.findViewById(R.id.btn_ok).performClick();
        // An empty remark is refused with a toast and not sent.
        assertEquals("请输入备注内容", toast());
        ((EditText) remarks.findViewById(R.id.edt_content)).setText("月底前务必回复");
        remarks.findViewById(R.id.btn_ok).performClick();
        waitFor(remarks::isFinishing);
        // The saved remark reaches the server's row as well as the result handed back.
        assertEquals("月底前务必回复", report(2).getString("remark"));
        assertEquals("月底前务必回复", shadowOf(remarks).getResultIntent().getStringExtra("string"));

        // The bar's right text asks for confirmation first; no delete request is sent until the
        // positive button is pressed.
        detail.titleBar.getRightText().performClick();
        settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(last("delstreetreport"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", toast());
        assertNull(report(2));
    }

    @Test
    public void aHandledReportOpensTheReplyWhichIsSentOnceAndThenOnlyShown() throws Exception {
        StreetReportFormsActivity forms = open(StreetReportFormsActivity.class, null);
        turnTo(forms, 1);
        waitFor(() -> rows(forms, 1).getCount() == 1);
        // Tab 1 lists report 1 for reply with a badge of 1, and opening its row hides the badge.
        assertEquals("1", forms.tabLayout.getMsgView(1).getText().toString());
        list(forms, 1).performItemClick(null, 0, 0);
        Intent intent = next(forms, ResportForm_Reply_Acrivity.class);
        assertEquals(View.GONE, forms.tabLayout.getMsgView(1).getVisibility());

        ResportForm_Reply_Acrivity reply = open(ResportForm_Reply_Acrivity.class, intent);
        waitFor(() -> text(reply, R.id.tv_street).length() > 0);
        assertEquals("城关街道", text(reply, R.id.tv_street));
        // The reply screen shows the user's street and its task, 12.0.
        assertEquals("12.0", text(reply, R.id.tv_task));
        reply.findViewById(R.id.btn_ok).performClick();
        // Sending without a number is refused with a toast.
        assertEquals("请输入预报数", toast());
        ((EditText) reply.findViewById(R.id.edt_num)).setText("11");
        reply.findViewById(R.id.btn_ok).performClick();
        waitFor(reply::isFinishing);
        assertEquals("回复报表成功", toast());
        // The reply is stored on report 1's first task as report 11.0.
        assertEquals(11.0, report(1).getJSONArray("tasks").getJSONObject(0).getDoubleValue("report"), 0);

        // Reopening with the same intent shows the number already sent as read-only: the field is
        // disabled and the send button is gone.
        ResportForm_Reply_Acrivity again = open(ResportForm_Reply_Acrivity.class, intent);
        waitFor(() -> text(again, R.id.edt_num).length() > 0);
        assertEquals("11.0", text(again, R.id.edt_num));
        assertFalse(again.findViewById(R.id.edt_num).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_ok).getVisibility());
    }

    @Test
    public void partyBuildingTabsListNoticesDocumentsAndAttachmentsThatOpenTheirDetail() throws Exception {
        PartyBuildingActivity party = open(PartyBuildingActivity.class, null);
        waitFor(() -> rows(party, 0).getCount() == 1);
        assertEquals("关于开展主题党日活动的通知", rowText(party, 0, 0, R.id.tv_title));
        // Tab 0 holds one notice, requested with moduleType 1.
        assertEquals("1", last("work-notice-list").get("moduleType"));
        list(party, 0).performItemClick(null, 0, 0);
        Intent detail = next(party, Office_Notification_DetailActivity.class);
        // The row passes the notice id as an int extra.
        assertEquals(21, detail.getIntExtra("id", 0));
        // After the detail is opened and finished, tab 0 is empty, and tab 1 then lists the same
        // notice.
        open(Office_Notification_DetailActivity.class, detail).finish();
        assertEquals(0, rows(party, 0).getCount());
        turnTo(party, 1);
        waitFor(() -> rows(party, 1).getCount() == 1);
        assertEquals("关于开展主题党日活动的通知", rowText(party, 1, 0, R.id.tv_title));
        list(party, 1).performItemClick(null, 0, 0);
        assertEquals(21, next(party, Office_Notification_DetailActivity.class).getIntExtra("id", 0));

        // Tab 2 lists a document. Tab 4 lists an attachment whose row opens the web screen with id
        // 51 in the url; tab 3 is not visited.
        turnTo(party, 2);
        waitFor(() -> rows(party, 2).getCount() == 1);
        assertEquals("关于加强基层党组织建设的意见", rowText(party, 2, 0, R.id.tv_title));
        turnTo(party, 4);
        waitFor(() -> rows(party, 4).getCount() == 1);
        assertEquals("党建活动报名表", rowText(party, 4, 0, R.id.tv_title));
        list(party, 4).performItemClick(null, 0, 0);
        assertTrue(next(party, WebviewActivity.class).getStringExtra("params-url").endsWith("?id=51"));
    }
}
