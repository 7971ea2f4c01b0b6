/*
 * Shared helpers and tests for the invite-investment screens, run under Robolectric against the
 * inherited ApiServer. start builds a screen through its whole setup, hosted puts a tab fragment
 * into a bare FragmentHost with an "id" argument, column reads each data row's text through the
 * adapter, lastTo finds the newest request to a path, and grant stores a permission row. logIn
 * goes through the app's own ApiClient and stores the tokens, the login flag and the user, which
 * the follow-up tests need before any row can count as the user's own. The tests cover the
 * ensured-project list and its filters, search, the conduct details tab and adding, editing and
 * deleting follow-ups.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.model.HttpParams;
import com.velriro.smswclient.bean.AutoTokenBean;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.AddFollowUpActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.FollowUpFragment;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.InvestmentProjectActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.InvestmentProjectInfoActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.UnsureItemDetailFragment;
import com.velriro.smswclient.server.ApiServer;
import com.velriro.smswclient.thirdlibrary.calendarview.CalendarDateBean;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.e.token.TokenManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InviteInvestmentTest extends AppTestBase {

    /** Holds a tab's fragment as the conduct details screen does. */
    public static class FragmentHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // hosted() adds its fragment to this id; a container without it would leave the add
            // transaction no view to attach to.
            container.setId(R.id.container);
            setContentView(container);
        }
    }

    /**
     * Sets the "id" argument before the add so it is present from the fragment's first callback;
     * setup() takes the host to resumed and commitNow attaches synchronously, so getView() is
     * non-null when this returns.
     */
    static <F extends Fragment> F hosted(F fragment, String projectId) {
        Bundle args = new Bundle();
        args.putString("id", projectId);
        fragment.setArguments(args);
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        return fragment;
    }

    /** The follow-up tab of a project, loaded as the details screen loads it when shown. */
    static ListView followUpList(FollowUpFragment followUps) {
        // Passing null to onResult starts the tab's load; the fragment must be hosted first,
        // because the next line reads its view.
        followUps.onResult(null);
        return followUps.getView().findViewById(R.id.mListView);
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setup() runs create, start and resume, so the screen is laid out before the test acts on
        // it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text (or hint, where a row shows its value as one) of a view in each data row. */
    static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Walks every adapter position, but positions whose item is null are skipped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) != null) {
                // Builds a fresh view per row with no recycled view, so rows off screen are read
                // too and nothing depends on layout.
                TextView text = list.getAdapter().getView(i, null, list).findViewById(id);
                // An empty text falls back to the hint, so a row whose value is set only as a hint
                // yields that hint.
                texts.add((text.getText().length() > 0 ? text.getText() : text.getHint()).toString());
            }
        }
        return texts;
    }

    /** A row as the list shows it. */
    static View row(ListView list, int position) {
        // Idles first so the list has laid out its children; child indexes start at the first
        // visible position, so position 3 with first visible 2 is child 1.
        ShadowLooper.idleMainLooper();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Menu i's list: the menu layout holds the menus' fragment views in order. */
    static ListView menuList(View menu, int index) {
        // The tests use index 0 for the area menu and 1 for the industry menu.
        return ((ViewGroup) menu).getChildAt(index).findViewById(R.id.mListView);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static ApiServer.Request lastTo(ApiServer server, String path) {
        // Scans from the newest request back and matches on the path's end, returning null when
        // nothing matched.
        for (int i = server.received.size() - 1; i >= 0; i--) {
            if (server.received.get(i).path.endsWith(path)) {
                return server.received.get(i);
            }
        }
        return null;
    }

    static void grant(String resourceName) {
        PermissionsBean permission = new PermissionsBean();
        permission.setResourceName(resourceName);
        // Each call adds one row, and grants accumulate for the rest of the test.
        permission.save();
    }

    /** Logs zhangwei in as the login screen leaves it: tokens, the login flag and the user. */
    static void logIn() throws Exception {
        HttpParams params = new HttpParams();
        params.put("username", "zhangwei");
        params.put("password", "swj123456");
        // A one-element array lets the anonymous listener hand its reply back to this method.
        final ResultRoot[] reply = new ResultRoot[1];
        ApiClient.post(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/login"), params, ResultRoot.class, new SimpleResultListener() {
            @Override
            public void onSuccess(Object response, int requestId) {
                reply[0] = (ResultRoot) response;
            }
        }, null, null, "login");
        // Blocks until the reply lands; only onSuccess fills it.
        waitFor(() -> reply[0] != null);
        // The result object arrives as a JSON string, parsed once and read both for its
        // authenticationInfo and as a whole UserInfo.
        JSONObject user = JSONObject.parseObject(reply[0].getResultObj());
        TokenManager.saveAutoToken(user.getObject("authenticationInfo", AutoTokenBean.class));
        LoginHelper.InstanceHolder.getInstance().saveLoginFlag("isLogin", true);
        // The follow-up tests that long-press their own row or check the author's name call logIn
        // first, so they need this user set.
        AppContext.getInstance().userInfo = user.toJavaObject(UserInfo.class);
    }

    @Test
    public void ensuredProjectsListByTheServerDefaultsAndOpenTheirDetails() throws Exception {
        InvestmentProjectActivity screen = start(InvestmentProjectActivity.class, null);
        ListView list = screen.findViewById(R.id.mListView);
        // The first page holds four rows.
        waitFor(() -> column(list, R.id.tv_title).size() == 4);
        assertEquals("城关街道    先进制造", column(list, R.id.tv_street_and_type).get(0));
        assertEquals("全部街道", text(screen, R.id.tv_duty_unit));
        assertEquals("2023-11-01至2024-03-28", text(screen, R.id.tv_calendar));
        // The first request asks for page "0".
        assertEquals("0", lastTo(server, "ensure-item-list").get("pageNo"));

        // Calling onStateChanged(1, 2) makes the screen request again; the expected outcome is the
        // request_null toast while the four rows stay.
        screen.onStateChanged(1, 2);
        // The null check comes first because no toast may have been shown yet.
        waitFor(() -> ShadowToast.getLatestToast() != null && screen.getString(R.string.request_null).equals(toast()));
        assertEquals(4, column(list, R.id.tv_title).size());
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvestmentProjectInfoActivity.class.getName(), opened.getComponent().getClassName());
        ListView rows = start(InvestmentProjectInfoActivity.class, opened).findViewById(R.id.mListView);
        // The details list has 19 rows; rows 3 and 14 are checked by name and content.
        waitFor(() -> rows.getCount() == 19);
        assertEquals("公司名称", column(rows, R.id.tv_item_name).get(3));
        assertEquals("东湖云数据科技有限公司", column(rows, R.id.tv_item_content).get(3));
        assertEquals("否", column(rows, R.id.tv_item_content).get(14));
    }

    @Test
    public void filtersNarrowTheProjectsByAreaIndustryAndMonths() throws Exception {
        InvestmentProjectActivity screen = start(InvestmentProjectActivity.class, null);
        ListView list = screen.findViewById(R.id.mListView);
        waitFor(() -> column(list, R.id.tv_title).size() == 4);
        View menu = screen.findViewById(R.id.menuLayout);
        screen.findViewById(R.id.tv_duty_unit).performClick();
        menuList(menu, 0).performItemClick(null, 1, 1);
        // Picking an item closes the menu and puts the chosen street on the filter label.
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("城关街道", text(screen, R.id.tv_duty_unit));
        waitFor(() -> column(list, R.id.tv_title).size() == 2);

        screen.findViewById(R.id.tv_type).performClick();
        menuList(menu, 1).performItemClick(null, 1, 1);
        waitFor(() -> column(list, R.id.tv_title).equals(Arrays.asList("华辰精密机械有限公司")));
        // Area and industry stay set together: the last reload sends both areaCode 101 and
        // industryId 1.
        assertEquals("101", lastTo(server, "ensure-item-list").get("areaCode"));
        assertEquals("1", lastTo(server, "ensure-item-list").get("industryId"));

        // A second tap on the same filter closes its menu.
        screen.findViewById(R.id.tv_type).performClick();
        screen.findViewById(R.id.tv_type).performClick();
        assertEquals(View.GONE, menu.getVisibility());

        CalendarDateBean months = new CalendarDateBean();
        months.setStrBeginDate("2024-01");
        months.setStrEndDate("2024-02");
        screen.findViewById(R.id.tv_calendar).performClick();
        // Delivers the month picker's answer as the screen's activity result under code 32769 with
        // a CalendarDateBean in "bean"; the label becomes "2024-01至2024-02" and startTime carries
        // the begin month.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 32769, new Intent().putExtra("bean", months));
        assertEquals("2024-01至2024-02", text(screen, R.id.tv_calendar));
        // No project falls in those months, so the list empties and the empty view shows its retry
        // text.
        waitFor(() -> column(list, R.id.tv_title).isEmpty());
        assertEquals("暂无数据，点击重试", text(screen, R.id.tv_empty));
        assertEquals("2024-01", lastTo(server, "ensure-item-list").get("startTime"));
    }

    @Test
    public void searchingOpensTheProjectsWithTheWord() throws Exception {
        InvestmentProjectActivity screen = start(InvestmentProjectActivity.class, null);
        screen.findViewById(R.id.tv_right).performClick();
        Intent toSearch = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchActivity search = start(SearchActivity.class, toSearch);
        ((EditText) search.findViewById(R.id.et_search)).setText("东湖");
        search.findViewById(R.id.tv_search).performClick();

        // The search screen's started intent rebuilds the list screen with the search word.
        Activity found = start(InvestmentProjectActivity.class, shadowOf(search).getNextStartedActivity());
        ListView list = found.findViewById(R.id.mListView);
        waitFor(() -> column(list, R.id.tv_title).equals(Arrays.asList("东湖云数据科技有限公司")));
        assertEquals("东湖", text(found, R.id.tv_search));
        // With a search word the word shows in tv_search and inc_top is hidden.
        assertEquals(View.GONE, found.findViewById(R.id.inc_top).getVisibility());
    }

    @Test
    public void conductDetailsTabShowsTheProject() throws Exception {
        // The tab is tested in FragmentHost rather than the details screen; 10 rows load for
        // project "11".
        ListView rows = hosted(new UnsureItemDetailFragment(), "11").getView().findViewById(R.id.mListView);
        waitFor(() -> rows.getCount() == 10);
        assertEquals("星联物流总部项目", column(rows, R.id.tv_item_content).get(0));
        assertEquals("13900000011", column(rows, R.id.tv_item_content).get(9));
    }

    @Test
    public void addingAFollowUpRefreshesTheList() throws Exception {
        logIn();
        // Without this role the add button shows a refusal dialog instead, as a later test shows.
        grant("ROLE_APP_ITEMFOLLOWUP_INPUT");
        FollowUpFragment followUps = hosted(new FollowUpFragment(), "11");
        ListView list = followUpList(followUps);
        waitFor(() -> column(list, R.id.tv_content).size() == 2);
        assertEquals("陪同投资方实地考察东湖地块", column(list, R.id.tv_content).get(0));

        followUps.getView().findViewById(R.id.btn_add_follow_up).performClick();
        // The editor is built from the intent the fragment's host activity started.
        Activity add = start(AddFollowUpActivity.class, shadowOf(followUps.getActivity()).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_content)).setText("已签订框架协议");
        add.findViewById(R.id.btn_ok).performClick();
        // Waits for the editor to close itself before checking the request.
        waitFor(add::isFinishing);
        assertEquals("11", lastTo(server, "item-followup-add").get("unsureItemId"));
        // The list reloads after the editor closes, now with three rows and the new text and
        // author first.
        waitFor(() -> column(list, R.id.tv_content).size() == 3);
        assertEquals("已签订框架协议", column(list, R.id.tv_content).get(0));
        assertEquals("张伟", column(list, R.id.tv_name).get(0));
    }

    @Test
    public void anEmptyFollowUpIsRefusedBeforeAnythingIsSent() {
        Activity add = start(AddFollowUpActivity.class, new Intent().putExtra("id", "11"));
        ((EditText) add.findViewById(R.id.et_content)).setText("   ");
        // Records the request count so the assertion can show nothing was sent.
        int sent = server.received.size();
        // Content of only spaces counts as empty: a toast appears, no request goes out and the
        // editor stays open.
        add.findViewById(R.id.btn_ok).performClick();
        assertEquals("您还未输入跟进信息", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message)).getText().toString());
        assertEquals(sent, server.received.size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void withoutThePermissionTheEditorStaysClosed() {
        // Neither grant nor logIn runs here, so the add tap is refused.
        FollowUpFragment followUps = hosted(new FollowUpFragment(), "11");
        followUps.getView().findViewById(R.id.btn_add_follow_up).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(followUps.getActivity()).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("您没有添加跟进记录的权限", message.getText().toString());
    }

    @Test
    public void aLongPressOnOnesOwnFollowUpDeletesIt() throws Exception {
        logIn();
        // logIn makes row 0 the user's own; row 1 belongs to someone else.
        ListView list = followUpList(hosted(new FollowUpFragment(), "11"));
        waitFor(() -> column(list, R.id.tv_content).size() == 2);
        // Another user's follow-up offers nothing.
        row(list, 1).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());

        row(list, 0).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_delete).performClick();
        // The menu is already closed right after the tap.
        assertFalse(menu.isShowing());
        waitFor(() -> column(list, R.id.tv_content).equals(Arrays.asList("与投资方初步洽谈，对方关注用地指标")));
        // The delete request names the removed follow-up, 102, and the list keeps the other one.
        assertEquals("102", lastTo(server, "item-followup-delete").get("itemFollowUpId"));
    }

    @Test
    public void editingOnesOwnFollowUpSendsItsIdAndNewText() throws Exception {
        logIn();
        grant("ROLE_APP_ITEMFOLLOWUP_INPUT");
        // Project "12" has a single follow-up, the user's own.
        FollowUpFragment followUps = hosted(new FollowUpFragment(), "12");
        ListView list = followUpList(followUps);
        waitFor(() -> column(list, R.id.tv_content).size() == 1);
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();

        Activity edit = start(AddFollowUpActivity.class, shadowOf(followUps.getActivity()).getNextStartedActivity());
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals("项目建议书已提交", content.getText().toString());
        content.setText("项目建议书已批复");
        edit.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> column(list, R.id.tv_content).equals(Arrays.asList("项目建议书已批复")));
        // Editing reuses the add endpoint, sending the existing follow-up's id 103 with the new
        // text.
        assertEquals("103", lastTo(server, "item-followup-add").get("id"));
    }
}
