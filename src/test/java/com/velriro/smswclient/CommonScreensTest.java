/*
 * Robolectric tests for the shared screens, each run against the ApiServer that the base starts.
 * They cover the drop-down filter menus, column filters kept through FilterHistoryStore, search
 * history, contacts grouped by letter, picking contacts, turning over a meeting, a notice's
 * receivers, and the date range picker. Each test builds the activity, drives it with clicks, and
 * waits for server replies with waitFor. It then checks the views, the result intent, the SQLite
 * rows, or what the server received and stored.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.bean.Area;
import com.velriro.smswclient.bean.Category;
import com.velriro.smswclient.bean.CompanyType;
import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.bean.ExtraBean_Receiver;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.bean.FilterHistoryBean_Table;
import com.velriro.smswclient.bean.Industry;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.bean.OrderBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.module.insidesystem.common.AreaFragment;
import com.velriro.smswclient.module.insidesystem.common.CategorySelectListener;
import com.velriro.smswclient.module.insidesystem.common.ColumnFiltersActivity;
import com.velriro.smswclient.module.insidesystem.common.CompanyTypeFragment;
import com.velriro.smswclient.module.insidesystem.common.ContactActivity;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectActivity;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectDialogShowActivity;
import com.velriro.smswclient.module.insidesystem.common.IndustryFilterFragment;
import com.velriro.smswclient.module.insidesystem.common.MonthPickerFragment;
import com.velriro.smswclient.module.insidesystem.common.OrderFragment;
import com.velriro.smswclient.module.insidesystem.common.ReceiverListActivity;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.module.insidesystem.data.FilterHistoryStore;
import com.velriro.smswclient.thirdlibrary.calendarview.CalendarDateBean;
import com.velriro.smswclient.thirdlibrary.calendarview.DatePickerActivitry;
import com.velriro.smswclient.thirdlibrary.letterview.LetterListView;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SmoothCheckBox;
import com.jzxiang.pickerview.data.Type;

import org.junit.Test;
import org.quaroro.sunger.widget.DropDownLayout;
import org.quaroro.sunger.widget.MaskView;
import org.quaroro.sunger.widget.MenuLayout;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonScreensTest extends AppTestBase {

    /** A list screen as the sales and street screens are: drop-down menus fed from the filter API. */
    public static class FilterHost extends BaseActivity implements CategorySelectListener {
        DropDownLayout dropDown;
        /**
         * The index is the menu: 0 month, 1 area, 2 company type, 3 order, 4 industry. send and
         * the test both address the menus by these positions.
         */
        final List<Fragment> menus = Arrays.asList(new MonthPickerFragment(), new AreaFragment(), new CompanyTypeFragment(), new OrderFragment(), new IndustryFilterFragment());
        final List<Category> picked = new ArrayList<>();

        /**
         * No layout resource is used. initView builds the tree in code, with the hidden MaskView
         * as child 0 of the drop-down and the MenuLayout as child 1, which the last assertion
         * reads.
         */
        @Override public int getLayoutId() { return 0; }
        @Override public void initView() {
            dropDown = new DropDownLayout(this);
            MaskView mask = new MaskView(this);
            mask.setVisibility(View.GONE);
            dropDown.addView(mask);
            MenuLayout menuLayout = new MenuLayout(this);
            dropDown.addView(menuLayout);
            setContentView(dropDown);
            menuLayout.setFragmentManager(getSupportFragmentManager());
            menuLayout.bindFragments(menus);
        }
        @Override public void initData() { }
        @Override public void initListener() { }
        /**
         * Two requests: the sale list reply feeds menus 0 to 3, and the industry reply feeds menu
         * 4.
         */
        @Override public void initCallbacks() {
            load("/app/usermanager/cityareacompanytype/cityareacompanytypesale-list");
            load("/app/usermanager/cityareainvestindustry/cityareainvestindustry-ensure");
        }
        void load(String path) {
            requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl(path), null, ResultRoot.class, new SimpleResultListener() {
                @Override public void onSuccess(Object object, int which) {
                    String json = ((ResultRoot) object).getResultObj();
                    // The two replies are told apart only by the request path they answered.
                    if (path.contains("industry")) {
                        send(4, "list-industries", (Serializable) JsonUtils.parseList(json, "investIndustryVOs", Industry.class));
                        return;
                    }
                    send(0, "list", (Serializable) JsonUtils.parseList(json, "years", String.class));
                    send(1, "list-area", (Serializable) JsonUtils.parseList(json, "cityAreaVOs", Area.class));
                    send(2, "list", (Serializable) JsonUtils.parseList(json, "companyTypeVOs", CompanyType.class));
                    send(3, "list", (Serializable) JsonUtils.parseList(json, "orders", OrderBean.class));
                }
            }, this);
        }
        /**
         * Every bundle carries the same fixed "string" value beside the list, whichever menu
         * receives it. The fragment's onResult is how the data reaches it.
         */
        void send(int menu, String key, Serializable list) {
            Bundle bundle = new Bundle();
            bundle.putString("string", "2024-03");
            bundle.putSerializable(key, list);
            ((BaseFragment2) menus.get(menu)).onResult(bundle);
        }
        /**
         * Closing the menu on each pick is what the final isShow check relies on. picked keeps the
         * picks in click order.
         */
        @Override public void onCategorySelected(Category category) {
            dropDown.closeMenu();
            picked.add(category);
        }
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message)).getText().toString();
    }

    /**
     * getView() is null until the fragment's view exists, so this is called only after setup.
     */
    private static ListView listIn(Fragment fragment, int id) {
        return (ListView) fragment.getView().findViewById(id);
    }

    @Test
    public void dropDownMenusListChoicesFromTheApiAndHandThePickBack() throws Exception {
        FilterHost host = Robolectric.buildActivity(FilterHost.class).setup().get();
        ListView areas = listIn(host.menus.get(1), R.id.mListView);
        ListView industries = listIn(host.menus.get(4), R.id.mListView);
        // Both lists being filled means both replies were handled.
        waitFor(() -> areas.getCount() == 4 && industries.getCount() == 4);
        host.dropDown.showMenuAt(1);
        // A null view is enough for performItemClick; position 2 is the third area.
        areas.performItemClick(null, 2, 2);
        ListView orders = listIn(host.menus.get(3), R.id.mListView);
        orders.performItemClick(null, 1, 1);
        ListView months = listIn(host.menus.get(0), R.id.lv_month);
        // The year must be picked before the month. Month row 10 then yields month id 11, one more
        // than its position.
        listIn(host.menus.get(0), R.id.lv_year).performItemClick(null, 0, 0);
        months.performItemClick(null, 10, 10);
        industries.performItemClick(null, 3, 3);
        // picked holds the area, the order, the month and then the industry, in click order.
        assertEquals("102", host.picked.get(0).getStreetCode());
        assertEquals("东湖街道", host.picked.get(0).getStreetName());
        assertEquals("2", host.picked.get(1).getOrderId());
        assertEquals(0, host.picked.get(2).getType());
        assertEquals("2023", host.picked.get(2).getTimeYearId());
        assertEquals("11", host.picked.get(2).getTimeMonthId());
        assertEquals("文化旅游", host.picked.get(3).getBusinessName());
        assertEquals(4, listIn(host.menus.get(2), R.id.mListView).getCount());
        // Child 1 is the MenuLayout added in initView; it must be closed after the last pick.
        assertFalse(((MenuLayout) ((ViewGroup) host.dropDown).getChildAt(1)).isShow());
    }

    /**
     * Type 1 rows are the sale screen's columns; the type 2 row inserted below stands for another
     * screen's.
     */
    private static List<FilterHistoryBean> storedSaleColumns() {
        return SQLite.select().from(FilterHistoryBean.class).where(FilterHistoryBean_Table.type.eq(1)).queryList();
    }

    @Test
    public void columnFiltersHandBackHiddenColumnsWhichAreKeptAndReapplied() {
        // Without a list extra, every column starts selected. Tapping rows 0 and 2 then unselects
        // them, and those two come back as the result.
        Activity screen = Robolectric.buildActivity(ColumnFiltersActivity.class, new Intent().putExtra("type", "sale")).setup().get();
        ListView list = screen.findViewById(R.id.mListView);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<FilterHistoryBean> hidden = (ArrayList<FilterHistoryBean>) shadowOf(screen).getResultIntent().getSerializableExtra("list");
        // The caller keeps them as the filter history, beside an ecommerce one.
        new FilterHistoryBean(9, "销售总额今年1-本月", 2).insert();
        // Replacing with the same rows read back still leaves 2, so a replace does not duplicate
        // rows.
        FilterHistoryStore.replaceHistory(hidden, 1);
        FilterHistoryStore.replaceHistory(new ArrayList<>(storedSaleColumns()), 1);
        assertEquals(2, storedSaleColumns().size());

        // Rows stored earlier are passed back in as the list extra. The columns they name start
        // unselected, and the others start selected.
        ArrayList<FilterHistoryBean> stored = new ArrayList<>(storedSaleColumns());
        Activity again = Robolectric.buildActivity(ColumnFiltersActivity.class,
                new Intent().putExtra("type", "sale").putExtra("list", stored)).setup().get();
        ListView shown = again.findViewById(R.id.mListView);
        assertFalse(((FilterHistoryBean) shown.getItemAtPosition(0)).isSelect());
        assertTrue(((FilterHistoryBean) shown.getItemAtPosition(1)).isSelect());
        assertFalse(((FilterHistoryBean) shown.getItemAtPosition(2)).isSelect());
        // The select-all box is off while any column is unselected.
        assertFalse(((SmoothCheckBox) again.findViewById(R.id.smthCbox)).isChecked());
        // Showing a hidden column again leaves one hidden; turning all off is refused.
        shown.performItemClick(null, 0, 0);
        again.findViewById(R.id.tv_right).performClick();
        // Reselecting row 0 leaves only row 2 in the returned list.
        assertEquals(1, ((List<?>) shadowOf(again).getResultIntent().getSerializableExtra("list")).size());

        // An empty list clears the type 1 rows and leaves the type 2 row alone.
        FilterHistoryStore.replaceHistory(new ArrayList<>(), 1);
        assertTrue(storedSaleColumns().isEmpty());
        assertEquals(1, SQLite.select().from(FilterHistoryBean.class).where(FilterHistoryBean_Table.type.eq(2)).queryList().size());

        Activity none = Robolectric.buildActivity(ColumnFiltersActivity.class, new Intent().putExtra("type", "sale")).setup().get();
        // Here the select-all box starts checked, so one tap unselects every column.
        none.findViewById(R.id.smthCbox).performClick();
        none.findViewById(R.id.tv_right).performClick();
        assertEquals("请至少选中1列数据", toastText());
        assertFalse(none.isFinishing());
    }

    /**
     * Each call builds a new SearchActivity from an IntentBean that names ContactActivity as the
     * next screen, type 2 and the empty-text toast. It then types the text and taps search.
     */
    private Activity search(String text) {
        IntentBean bean = new IntentBean();
        bean.setCls(ContactActivity.class);
        bean.setType(2);
        bean.setToast("请输入指标名称");
        Activity screen = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        screen.findViewById(R.id.tv_search).performClick();
        return screen;
    }

    @Test
    public void searchKeepsOneRecordPerTextNewestFirstAndHandsItOn() {
        // Text of spaces only counts as empty: the screen stays open and shows the bean's toast.
        Activity empty = search("  ");
        assertEquals("请输入指标名称", toastText());
        assertFalse(empty.isFinishing());

        // A real search opens the next screen with the text wrapped in a SearchHistoryBean, and
        // the search screen finishes.
        Activity first = search("纺织");
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("纺织", ((SearchHistoryBean) next.getSerializableExtra("bean")).getContent());
        assertTrue(first.isFinishing());
        search("服装");
        search("纺织");
        // Three searches with one text repeated leave two rows: a repeat adds no row.
        assertEquals(2, SQLite.select().from(SearchHistoryBean.class).queryList().size());

        // An empty text shows the history with the newest first, so the repeated text leads.
        Activity shown = search("");
        ListView history = shown.findViewById(R.id.mListView);
        assertEquals(2, history.getCount());
        assertEquals("纺织", ((SearchHistoryBean) history.getItemAtPosition(0)).getContent());
        // Row 1 is the older text; tapping a history row opens the next screen with it.
        history.performItemClick(null, 1, 1);
        assertEquals("服装", ((SearchHistoryBean) shadowOf(shown).getNextStartedActivity().getSerializableExtra("bean")).getContent());
    }

    @Test
    public void contactsAreGroupedUnderTheirLettersAndTheLetterBarJumps() throws Exception {
        Activity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        LetterListView letters = screen.findViewById(R.id.letterListView);
        // getListView is null until the contacts arrive, so the wait checks it before the count.
        waitFor(() -> letters.getListView() != null && letters.getListView().getCount() == 7);
        ListView list = letters.getListView();
        String[] names = new String[7];
        String[] titles = new String[7];
        for (int i = 0; i < 7; i++) {
            View row = list.getAdapter().getView(i, null, list);
            names[i] = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            TextView title = row.findViewById(R.id.alpha);
            titles[i] = title.getVisibility() == View.VISIBLE ? title.getText().toString() : "";
        }
        assertEquals(Arrays.asList("Anna", "陈静", "李娜", "刘洋", "王芳", "张伟", "赵磊"), Arrays.asList(names));
        // A letter title shows only on the first row of its group. Later rows with the same letter
        // hide it and read as empty here.
        assertEquals(Arrays.asList("A", "C", "L", "", "W", "Z", ""), Arrays.asList(titles));

        View bar = letters.getChildAt(1);
        // The bar is split into 27 equal rows with A at row 0, so the middle of row 22 lands on W.
        float row = bar.getHeight() / 27f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, row * 22 + row / 2, 0));
        // Child 2 shows the touched letter, and the list jumps to the first row under it.
        assertEquals("W", ((TextView) letters.getChildAt(2)).getText().toString());
        assertEquals(4, list.getSelectedItemPosition());
    }

    @Test
    public void namesFileUnderTheirSpellingsFirstLetterOthersLast() throws Exception {
        // Added at the front of the server's contacts table, so server order differs from sort
        // order.
        for (String name : new String[]{"9号", "Ωmega", "zoe"}) {
            com.alibaba.fastjson.JSONObject contact = new com.alibaba.fastjson.JSONObject();
            contact.put("realName", name);
            server.table("contacts").add(0, contact);
        }
        Activity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        LetterListView letters = screen.findViewById(R.id.letterListView);
        waitFor(() -> letters.getListView() != null);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < letters.getListView().getCount(); i++) {
            keys.add(((ContactBean) letters.getListView().getItemAtPosition(i)).getSortKey());
        }
        // The lower-case name files under upper-case Z. The other two added names end up under U
        // and under #, which sorts after Z.
        assertEquals(Arrays.asList("A", "C", "L", "L", "U", "W", "Z", "Z", "Z", "#"), keys);
    }

    @Test
    public void groupsNarrowThePeopleAndTheChosenOnesAreHandedBack() throws Exception {
        Activity screen = Robolectric.buildActivity(ContactSelectActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.mListView);
        // Row 0 is a header that holds the group tags and the select-all box.
        waitFor(() -> list.getCount() == 8);
        View head = list.getAdapter().getView(0, null, list);
        ViewGroup tags = head.findViewById(R.id.flexbox_layout);
        assertEquals("招商科", ((TextView) tags.getChildAt(2)).getText().toString());
        // Tapping a tag reloads the list with only that group's people.
        tags.getChildAt(2).performClick();
        waitFor(() -> list.getCount() == 4);
        head.findViewById(R.id.smthCbox).performClick();
        list.performItemClick(null, 2, 2);
        screen.findViewById(R.id.tv_right).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(32769, shadowOf(screen).getResultCode());
        // Ids come back joined with commas, and names with 、, in the same order.
        assertEquals("2,6", result.getStringExtra("selectId"));
        assertEquals("李娜、陈静", result.getStringExtra("selectName"));
    }

    @Test
    public void aMeetingIsTurnedOverOnlyAfterTheUserConfirms() throws Exception {
        Activity screen = Robolectric.buildActivity(ContactSelectDialogShowActivity.class, new Intent().putExtra("id", 21)).setup().get();
        ListView list = screen.findViewById(R.id.mListView);
        waitFor(() -> list.getCount() == 8);
        // Confirming with nobody picked only shows a toast.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择人员", toastText());
        list.performItemClick(null, 4, 4);
        screen.findViewById(R.id.tv_right).performClick();
        // Idling lets the confirmation dialog be shown before it is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the server has answered the turn-over.
        waitFor(screen::isFinishing);
        assertEquals("转办会议安排成功", toastText());
        // received is in arrival order; index 1 is the turn-over request that carries the meeting
        // id passed in as the id extra.
        assertEquals("21", server.received.get(1).get("meetingId"));
        assertEquals("4", server.table("meetingTurns").getJSONObject(0).getString("memberIds"));
    }

    @Test
    public void aNoticesReceiversShowWhetherTheyRead() throws Exception {
        // The module type, service type and service id pick whose receivers are listed; the
        // service id is sent with the list request.
        ExtraBean_Receiver bean = new ExtraBean_Receiver();
        bean.setModuleType("0");
        bean.setServiceType("1");
        bean.setServiceId("11");
        Activity screen = Robolectric.buildActivity(ReceiverListActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        ListView list = screen.findViewById(R.id.mListView);
        waitFor(() -> list.getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("张伟", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已读", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("未读", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_state)).getText().toString());
        // The list request is the first one the server received.
        assertEquals("11", server.received.get(0).get("serviceId"));
    }

    /**
     * Finds buttons by content description and clicks only those currently shown, so same-labelled
     * buttons of a picker that is not open do not fire.
     */
    private static void tap(Activity screen, String button) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (view.isShown()) view.performClick();
        }
    }

    @Test
    public void datePickerReturnsTheBeginAndEndDates() {
        CalendarDateBean range = new CalendarDateBean();
        range.setLongBeginDate(DateUtils.parseToMillis(DateUtils.dateFormat, "2024-03-01"));
        // Begin and end start on the same day.
        range.setLongEndDate(range.getLongBeginDate());
        Activity screen = Robolectric.buildActivity(DatePickerActivitry.class,
                new Intent().putExtra("bean", range).putExtra("type", Type.YEAR_MONTH_DAY)).setup().get();
        // Opening the end date shows its picker; idling lets the picker appear before its buttons
        // are searched.
        screen.findViewById(R.id.tv_endDate).performClick();
        ShadowLooper.idleMainLooper();
        // Two day steps move the end two days past the begin.
        tap(screen, "日+");
        tap(screen, "日+");
        assertEquals("2024-03-03", ((TextView) screen.findViewById(R.id.tv_endDate)).getText().toString());
        screen.findViewById(R.id.tv_beginDate).performClick();
        ShadowLooper.idleMainLooper();
        // A month step moves the begin past the end, so confirming is refused with a toast and no
        // result is set.
        tap(screen, "月+");
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("开始时间不能大于结束时间", toastText());
        // Back a month and then forward a day puts the begin one day after the start, still before
        // the end.
        tap(screen, "月-");
        tap(screen, "日+");
        screen.findViewById(R.id.tv_right).performClick();
        // The same result code that the contact picker returns.
        assertEquals(32769, shadowOf(screen).getResultCode());
        CalendarDateBean chosen = (CalendarDateBean) shadowOf(screen).getResultIntent().getSerializableExtra("bean");
        assertEquals("2024-03-02", chosen.getStrBeginDate());
        assertEquals("2024-03-03", chosen.getStrEndDate());
    }
}
