/*
 * Drives the enterprise sales, e-commerce, street and company-info screens under Robolectric
 * against the test server inherited from AppTestBase, checking both what each screen shows and
 * what it sends. Screens are built with open, changed through the same views a user taps (filter
 * menus, the date label, the table footer), and then checked by reading the newest recorded
 * request for an endpoint with last. Most data arrives later than the tap that asks for it, so
 * each check first waits on a row count, a request field or chart data. Private pull-view state is
 * reached by reflection because the view offers no getter for it.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineDataSet;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.module.insidesystem.common.ColumnFiltersActivity;
import com.velriro.smswclient.module.insidesystem.common.CompanyInfoActivity;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.module.insidesystem.ecommerce.EcommerceActivity;
import com.velriro.smswclient.module.insidesystem.ecommerce.EcommerceCompanyChartActivity;
import com.velriro.smswclient.module.insidesystem.ecommerce.EcommerceCompanyDataActivity;
import com.velriro.smswclient.module.insidesystem.sales.SaleCompanyChartActivity;
import com.velriro.smswclient.module.insidesystem.sales.SaleCompanyDataActivity;
import com.velriro.smswclient.module.insidesystem.sales.Sales1Activity;
import com.velriro.smswclient.module.insidesystem.sales.SalesActivity;
import com.velriro.smswclient.module.insidesystem.street.StreetActivity;
import com.velriro.smswclient.module.insidesystem.streetdatachart.StreetChartActivity;
import com.velriro.smswclient.server.ApiServer;
import com.velriro.smswclient.thirdlibrary.calendarview.CalendarDateBean;
import com.velriro.smswclient.thirdlibrary.calendarview.DatePickerActivitry;
import com.velriro.smswclient.thirdlibrary.pullview.AbPullToRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class EnterpriseDataTest extends AppTestBase {
    private static final String ORG = "91331102MA2C";

    /**
     * Runs the activity through setup, so it is created, started, resumed and visible, and its
     * first load has been started before the test looks at it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The fixed left column of the split table, whose rows are the SaleRowItem objects the tests
     * read.
     */
    private static ListView left(Activity screen) {
        return screen.findViewById(R.id.left_container_listview);
    }

    /**
     * Visibility of the header cell at the given index, so a hidden column reads as View.GONE.
     */
    private static int column(Activity screen, int index) {
        return ((ViewGroup) screen.findViewById(R.id.right_title_container)).getChildAt(index).getVisibility();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Scans from the end so the newest request whose path ends with the suffix wins; after several
     * filter changes that is the one carrying every current choice. Gives null when no request
     * matches.
     */
    private ApiServer.Request last(String path) {
        for (int i = server.received.size() - 1; i >= 0; i--) {
            if (server.received.get(i).path.endsWith(path)) {
                return server.received.get(i);
            }
        }
        return null;
    }

    /** Taps a filter label and picks a line of the drop-down menu it shows. */
    private static void pick(AppCompatActivity screen, int label, int line) throws Exception {
        screen.findViewById(label).performClick();
        // Idling the looper lets the menu fragment attach its view before the fragments are
        // searched.
        ShadowLooper.idleMainLooper();
        for (Fragment menu : screen.getSupportFragmentManager().getFragments()) {
            // Hidden or viewless fragments are skipped, so only a menu now on screen is clicked;
            // any shown fragment holding mListView gets the same line clicked.
            ListView list = menu.isHidden() || menu.getView() == null ? null : (ListView) menu.getView().findViewById(R.id.mListView);
            if (list != null) {
                // The menu lines may arrive later than the menu itself, so the click waits until
                // the list holds more than the wanted line.
                waitFor(() -> list.getCount() > line);
                list.performItemClick(null, line, line);
            }
        }
    }

    /** Taps the date label and hands back the range as the date picker does. */
    private static void pickDates(Activity screen, String from, String to) {
        screen.findViewById(R.id.tv_calendar).performClick();
        CalendarDateBean range = new CalendarDateBean();
        range.setStrBeginDate(from);
        range.setStrEndDate(to);
        // The range goes back under the extra "bean", as the result of the picker intent that the
        // tap started, so the screen handles it as a real pick.
        shadowOf(screen).receiveResult(next(screen, DatePickerActivitry.class), 32769, new Intent().putExtra("bean", range));
    }

    /** Pulls the table's footer up: the next page is asked for a second later. */
    private static void pullFooter(Activity screen) throws Exception {
        // The footer listener is private, so it is read by reflection and called directly, with no
        // drag gesture.
        Field listener = AbPullToRefreshView.class.getDeclaredField("footerLoadListener");
        listener.setAccessible(true);
        ((AbPullToRefreshView.OnFooterLoadListener) listener.get(screen.findViewById(R.id.pulltorefreshview))).onFooterLoad();
        // Moving the main clock on one second runs the delayed page request; without it the row
        // count would not change.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static boolean loadMoreOn(Activity screen) throws Exception {
        // True while the view still offers a further page; the tests expect it to be turned off
        // once a short page arrives.
        Field field = AbPullToRefreshView.class.getDeclaredField("loadMoreEnable");
        field.setAccessible(true);
        return field.getBoolean(screen.findViewById(R.id.pulltorefreshview));
    }

    private static CombinedData chartData(Activity screen) throws Exception {
        CombinedChart chart = screen.findViewById(R.id.chart1);
        // Chart data is filled in after the response comes back, so a null chart is waited out
        // before use.
        waitFor(() -> chart.getData() != null);
        return chart.getData();
    }

    @Test
    public void salesTableLoadsTheMonthOrderedBySalesAndTheFooterLoadsTheLastPage() throws Exception {
        Sales1Activity screen = open(Sales1Activity.class, new Intent());
        ListView names = left(screen), figures = screen.findViewById(R.id.right_container_listview);
        // Both halves of the table hold the same 20 rows, the size of the first page.
        waitFor(() -> names.getCount() == 20);
        assertEquals(20, figures.getCount());
        assertEquals("2024.03", text(screen, R.id.tv_time));
        assertEquals("全部街道", text(screen, R.id.tv_duty_unit));
        SaleRowItem first = (SaleRowItem) names.getItemAtPosition(0);
        // Rows are ordered by total sales, highest first: the first row's saleAll is at least the
        // twentieth's.
        assertTrue(Double.parseDouble(first.saleAll) >= Double.parseDouble(((SaleRowItem) names.getItemAtPosition(19)).saleAll));
        assertTrue(loadMoreOn(screen));

        pullFooter(screen);
        // The second page adds only 2 rows (20 to 22) and is requested with pageNo "1"; because it
        // is short, loading more is then switched off.
        waitFor(() -> names.getCount() == 22);
        assertEquals("1", last("sale-date-list").get("pageNo"));
        assertFalse(loadMoreOn(screen));
    }

    @Test
    public void salesFilterMenusChangeTheRequestAndTheRows() throws Exception {
        Sales1Activity screen = open(Sales1Activity.class, new Intent());
        waitFor(() -> left(screen).getCount() == 20);
        // Each pick sends a new request, so each check waits for the rows or request field that
        // choice should bring.
        pick(screen, R.id.tv_duty_unit, 2);
        waitFor(() -> left(screen).getCount() == 7);
        assertEquals("东湖街道", text(screen, R.id.tv_duty_unit));
        pick(screen, R.id.tv_type, 3);
        waitFor(() -> "3".equals(last("sale-date-list").get("companyTypeId")));
        pick(screen, R.id.tv_order, 1);
        waitFor(() -> "2".equals(last("sale-date-list").get("order")));
        ApiServer.Request sent = last("sale-date-list");
        assertEquals("102", sent.get("areaCode"));
        // The month label "2024.03" is sent as nianYue in the "2024-03" form.
        assertEquals("2024-03", sent.get("nianYue"));
        waitFor(() -> left(screen).getCount() == 1);
        assertEquals("东湖福满楼有限公司", ((SaleRowItem) left(screen).getItemAtPosition(0)).name);
    }

    @Test
    public void hiddenColumnsAreStoredAndReappliedAndSearchFiltersByItsQuery() throws Exception {
        Sales1Activity screen = open(Sales1Activity.class, new Intent());
        screen.findViewById(R.id.tv_right).performClick();
        Intent columns = next(screen, ColumnFiltersActivity.class);
        ArrayList<FilterHistoryBean> hidden = new ArrayList<>();
        hidden.add(new FilterHistoryBean(7, "销售额本月同比(%)", 1));
        // The returned list marks column 7 as hidden; a fresh screen hides it too, so the choice
        // is stored and not just held by one screen, while column 8 stays visible.
        shadowOf(screen).receiveResult(columns, Activity.RESULT_OK, new Intent().putExtra("list", hidden));
        assertEquals(View.GONE, column(screen, 7));
        Sales1Activity again = open(Sales1Activity.class, new Intent());
        assertEquals(View.GONE, column(again, 7));
        assertEquals(View.VISIBLE, column(again, 8));

        again.findViewById(R.id.tv_three).performClick();
        // The search screen is told which screen to return to through the IntentBean class in its
        // "bean" extra.
        assertEquals(Sales1Activity.class, ((IntentBean) next(again, SearchActivity.class).getSerializableExtra("bean")).getCls());
        SearchHistoryBean query = new SearchHistoryBean();
        query.setContent("华联");
        // The query comes back as a "bean" extra on a new table screen, which sends it as
        // searchName and shows it in the search label.
        Sales1Activity found = open(Sales1Activity.class, new Intent().putExtra("bean", query));
        waitFor(() -> left(found).getCount() == 1);
        assertEquals("华联", last("sale-date-list").get("searchName"));
        assertEquals("华联", text(found, R.id.tv_search));
    }

    @Test
    public void aSalesRowOpensTheCompanyWhoseDataAndChartShowItsMonths() throws Exception {
        Sales1Activity list = open(Sales1Activity.class, new Intent());
        waitFor(() -> left(list).getCount() == 20);
        left(list).performItemClick(null, 0, 0);
        Intent info = next(list, CompanyInfoActivity.class);
        assertEquals("sale", info.getStringExtra("action"));
        // The row's orgCode is passed as "string" and the screen kind as "action", which the info
        // screen uses to pick the data screen to open.
        assertEquals(((SaleRowItem) left(list).getItemAtPosition(0)).orgCode, info.getStringExtra("string"));

        Intent extras = new Intent().putExtra("action", "sale").putExtra("string", ORG).putExtra("type", "全部类型").putExtra("id", "0");
        SaleCompanyDataActivity data = open(SaleCompanyDataActivity.class, extras);
        TextView empty = data.findViewById(R.id.tv_empty);
        // Before any dates are picked this company's data screen shows the retry label; a tap
        // sends exactly one more request and the label stays, since nothing came back.
        waitFor(() -> empty.isShown());
        assertEquals("暂无数据，点击重试", empty.getText().toString());
        int asked = server.received.size();
        empty.performClick();
        waitFor(() -> server.received.size() == asked + 1 && empty.isShown());
        pickDates(data, "2023-04", "2024-03");
        // From 2023-04 to 2024-03 is 12 months, one row each, newest first, so row 0 is 2024-03.
        waitFor(() -> left(data).getCount() == 12);
        assertEquals("2024-03", ((SaleRowItem) left(data).getItemAtPosition(0)).yearMonth);
        assertFalse(empty.isShown());
        pickDates(data, "2022-01", "2024-03");
        // From 2022-01 to 2024-03 is 27 months: the first page holds 20 and the footer brings the
        // other 7.
        waitFor(() -> left(data).getCount() == 20);
        assertTrue(loadMoreOn(data));
        pullFooter(data);
        waitFor(() -> left(data).getCount() == 27);
        assertEquals("1", last("sale-date-one-list").get("pageNo"));
        data.findViewById(R.id.tv_three).performClick();
        Intent chartIntent = next(data, SaleCompanyChartActivity.class);
        assertEquals(ORG, chartIntent.getStringExtra("string"));

        SaleCompanyChartActivity chart = open(SaleCompanyChartActivity.class, chartIntent);
        pickDates(chart, "2023-04", "2024-03");
        CombinedData bars = chartData(chart);
        // The chart runs oldest to newest, so x value 0 is 2023-04 and bar 11 is 2024-03, which
        // must match the saleAll of the table's newest row.
        assertEquals("2023-04", bars.getXVals()[0]);
        assertEquals(12, bars.getBarData().getDataSets().get(0).getEntries().size());
        float latest = bars.getBarData().getDataSets().get(0).getEntries().get(11).getVal();
        assertEquals(Float.parseFloat(((SaleRowItem) left(data).getItemAtPosition(0)).saleAll), latest, 0.01f);
    }

    @Test
    public void ecommerceListsOnlineSalesAndOpensTheCompanyDataAndChart() throws Exception {
        EcommerceActivity list = open(EcommerceActivity.class, new Intent());
        waitFor(() -> left(list).getCount() == 5);
        // The e-commerce list has no type filter, and its rows carry an onlineSale figure.
        assertEquals(View.GONE, list.findViewById(R.id.tv_type).getVisibility());
        SaleRowItem row = (SaleRowItem) left(list).getItemAtPosition(0);
        assertFalse(row.onlineSale.isEmpty());
        left(list).performItemClick(null, 0, 0);
        assertEquals("ecommerce", next(list, CompanyInfoActivity.class).getStringExtra("action"));

        EcommerceCompanyDataActivity data = open(EcommerceCompanyDataActivity.class, new Intent().putExtra("string", ORG));
        pickDates(data, "2023-10", "2024-03");
        waitFor(() -> left(data).getCount() == 6);
        // From 2023-10 to 2024-03 is 6 rows, newest first, so the oldest month sits at position 5.
        assertEquals("2023-10", ((SaleRowItem) left(data).getItemAtPosition(5)).yearMonth);
        assertEquals(ORG, last("online-sale-date-one-list").get("orgCode"));
        data.findViewById(R.id.tv_three).performClick();
        EcommerceCompanyChartActivity chart = open(EcommerceCompanyChartActivity.class, next(data, EcommerceCompanyChartActivity.class));
        pickDates(chart, "2023-10", "2024-03");
        assertEquals("2024-03", chartData(chart).getXVals()[5]);
    }

    @Test
    public void streetTableSumsEachAreaAndTypeAndFollowsTheFilters() throws Exception {
        StreetActivity screen = open(StreetActivity.class, new Intent());
        waitFor(() -> left(screen).getCount() == 9);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_order).getVisibility());
        assertEquals("城关街道", ((SaleRowItem) left(screen).getItemAtPosition(0)).areaName);
        pick(screen, R.id.tv_type, 3);
        waitFor(() -> left(screen).getCount() == 3);
        assertEquals("限上餐饮", ((SaleRowItem) left(screen).getItemAtPosition(2)).companyTypeName);
        assertEquals("3", last("street-date-list").get("companyTypeId"));
    }

    @Test
    public void streetChartDrawsSalesAndRatesAndRedrawsForNewChoices() throws Exception {
        StreetChartActivity screen = open(StreetChartActivity.class, new Intent());
        CombinedData first = chartData(screen);
        // The default range holds 5 months, starting 2023-11 and so running to 2024-03.
        assertEquals(5, first.getBarData().getDataSets().get(0).getEntries().size());
        assertEquals("2023-11", last("street-date-analysis-list").get("startNianYue"));
        pick(screen, R.id.tv_duty_unit, 1);
        waitFor(() -> "101".equals(last("street-date-analysis-list").get("areaCode")));
        // Comparing references checks that a new data object was built for the new area, not that
        // the old one was kept.
        waitFor(() -> ((CombinedChart) screen.findViewById(R.id.chart1)).getData() != first);
        // Months without last year's figures are drawn grey at the bottom of the rate axis.
        pickDates(screen, "2022-11", "2023-02");
        waitFor(() -> chartData(screen).getXVals()[0].equals("2022-11"));
        LineDataSet rates = chartData(screen).getLineData().getDataSets().get(0);
        // Month 0 (2022-11) gets the grey circle while month 2 (2023-01) gets the regular colour.
        assertEquals(Color.GRAY, rates.getCircleColor(0));
        assertEquals(Color.rgb(72, 156, 242), rates.getCircleColor(2));
    }

    @Test
    public void companyInfoShowsTheCompanyOffersTheCallAndOpensItsData() throws Exception {
        CompanyInfoActivity screen = open(CompanyInfoActivity.class, new Intent().putExtra("action", "ecommerce").putExtra("string", ORG));
        // The company name comes from a request, so the test waits until it is filled in.
        waitFor(() -> text(screen, R.id.tv_company).equals("西山鑫源百货有限公司"));
        assertTrue(screen.findViewById(R.id.tv_company).isShown());
        assertEquals(ORG, text(screen, R.id.tv_code));
        assertEquals("西山街道", text(screen, R.id.tv_street));
        screen.findViewById(R.id.tv_mobile).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // Tapping the number opens the dialer with the shown number as a tel: link; it starts no
        // call.
        assertEquals("tel:" + text(screen, R.id.tv_mobile), call.getData().toString());
        screen.findViewById(R.id.tv_company_data).performClick();
        // With action "ecommerce" the data link opens the e-commerce data screen for the same
        // orgCode.
        assertEquals(ORG, next(screen, EcommerceCompanyDataActivity.class).getStringExtra("string"));
    }

    @Test
    public void theBareSalesTableShowsItsColumnsAndPullsWithoutData() throws Exception {
        SalesActivity screen = open(SalesActivity.class, new Intent());
        assertEquals("企业名称", text(screen, R.id.tv_table_title_left));
        // The header is built with 21 columns even when no data has loaded.
        assertEquals(21, ((ViewGroup) screen.findViewById(R.id.right_title_container)).getChildCount());
        pullFooter(screen);
        // A footer pull on an empty table leaves it empty.
        assertEquals(0, left(screen).getCount());
    }
}
