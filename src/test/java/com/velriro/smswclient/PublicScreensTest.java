/*
 * Exercises the article list screens, the suggestion links, and the web page screen with its
 * sharing and picture opening, against the fake API server from AppTestBase. Each list screen is
 * started with start(), which also runs its delayed first load. The tests then wait for the row
 * count and read the parameters of the request behind it from server.received. Paging is driven by
 * scrollToEnd, refreshing by calling the swipe layout's listener, and row taps by openRow. When a
 * test goes on to the next screen, the intent openRow returns is used to build it.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.module.common.ShowWebImageActivity;
import com.velriro.smswclient.module.common.WebviewActivity;
import com.velriro.smswclient.module.economyandtrade.EconomyAndTradeActivity;
import com.velriro.smswclient.module.investmentservices.InvestmentServicesActivity;
import com.velriro.smswclient.module.notification.AnnouncementActivity;
import com.velriro.smswclient.module.suggestion.SuggestionActivity;
import com.velriro.smswclient.module.todaysituation.TodaySituationActivity;
import com.velriro.smswclient.server.ApiServer;
import com.velriro.smswclient.thirdlibrary.sharesdk.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PublicScreensTest extends AppTestBase {

    /** Starts the screen and runs its delayed first load (the pagers post it 100 ms later). */
    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Idles 200 ms of main-looper time, twice the posting delay, so the first load has run
        // when start returns. Its answer still arrives asynchronously, hence the waitFor calls
        // that follow.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.mListView);
    }

    /** Rows of the list, without its footer. */
    static int rows(Activity activity) {
        ListView list = list(activity);
        // Returns -1 until the list is inflated, so waitFor conditions stay false instead of
        // throwing. The footer row that shows the paging state is subtracted, so the count equals
        // the articles shown.
        return list == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static TextView empty(Activity activity) {
        return (TextView) activity.findViewById(R.id.tv_empty);
    }

    ApiServer.Request lastList() {
        // Takes the most recently recorded request. Tests call it right after waiting for the rows
        // that request produced.
        return server.received.get(server.received.size() - 1);
    }

    static Intent openRow(Activity activity, int position) {
        ListView list = list(activity);
        // Passes the row's child view, its position, and the position again as its id, as a tap
        // would. getNextStartedActivity pops the intent, so a second call for the same tap returns
        // null.
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The user flings the list to its end and it comes to rest. */
    static void scrollToEnd(ListView list) {
        // Thirty scrolls of one list height each reach the end of any list these tests load, 22
        // rows at most, whatever the row height.
        for (int i = 0; i < 30; i++) {
            list.scrollListBy(list.getHeight());
        }
        // ListView offers no getter for its scroll listener, so the private field is read and
        // called with SCROLL_STATE_IDLE, the state a finished fling reports. The pageNo 1 request
        // after this call shows that the screen pages from it.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void todaySituationPagesAndOpensAnArticle() throws Exception {
        char[] longDetail = new char[150];
        Arrays.fill(longDetail, '会');
        // The first article gets a 150-character detail, so both its list row and its share text
        // have to shorten it.
        server.table("articles").getJSONObject(0).put("detail", new String(longDetail));
        TodaySituationActivity activity = start(TodaySituationActivity.class);
        waitFor(() -> rows(activity) == 20);
        // Page numbers start at 0 and pages hold 20 articles; articleCate 0 selects this screen's
        // articles.
        assertEquals("0", lastList().get("articleCate"));
        assertEquals("0", lastList().get("pageNo"));
        assertEquals("20", lastList().get("pageSize"));

        scrollToEnd(list(activity));
        // The second page adds only two rows, so the fake table holds 22 articles of this
        // category, and page 1 is the last.
        waitFor(() -> rows(activity) == 22);
        assertEquals("1", lastList().get("pageNo"));

        Intent intent = openRow(activity, 0);
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        // The web screen gets the article's detail url and a CommonBean carrying its title, cover
        // image and share text.
        assertTrue(intent.getStringExtra("params-url").endsWith("article-detail?id=1"));
        CommonBean bean = (CommonBean) intent.getSerializableExtra("params_bean");
        assertEquals("区商务局召开一季度经济运行分析会", bean.getTitle());
        assertEquals("http://images.example/article/cover01.jpg", bean.getImgUrl());
        // The row showed the detail cut short; the share text is still cut from the full detail.
        assertEquals(new String(longDetail, 0, 134 - bean.getTitle().length()) + "……", bean.getContent());
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        TodaySituationActivity activity = start(TodaySituationActivity.class);
        waitFor(() -> rows(activity) == 20);
        scrollToEnd(list(activity));
        waitFor(() -> rows(activity) == 22);
        ListView list = list(activity);
        // The footer is the adapter's last item; after the short last page, its text reports that
        // there is no more data.
        assertEquals("没有更多数据了", ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString());
        int asked = server.received.size();
        scrollToEnd(list);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Another scroll to the end, with idle time for any posted load, sends no request and adds
        // no rows.
        assertEquals(asked, server.received.size());
        assertEquals(22, rows(activity));
    }

    @Test
    public void refreshReplacesTheList() throws Exception {
        TodaySituationActivity activity = start(TodaySituationActivity.class);
        waitFor(() -> rows(activity) == 20);
        scrollToEnd(list(activity));
        waitFor(() -> rows(activity) == 22);
        JSONObject fresh = new JSONObject();
        fresh.put("id", 99);
        fresh.put("articleCate", 0);
        fresh.put("title", "今日新增资讯");
        fresh.put("addTime", "2019-04-01 08:00:00");
        // A new article in category 0. The wait below expects it at position 0, ahead of the
        // articles already shown.
        server.table("articles").add(fresh);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list(activity).getParent();
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and called as a pull-down would call it.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipe, "mListener");
        pull.onRefresh();
        waitFor(() -> "今日新增资讯".equals(((Article) list(activity).getItemAtPosition(0)).getTitle()));
        // The refresh asks for page 0 again and replaces the 22 rows with a fresh first page of 20
        // instead of appending to them.
        assertEquals(20, rows(activity));
        assertEquals("0", lastList().get("pageNo"));
    }

    @Test
    public void failedOrEmptyLoadShowsTheEmptyViewWhoseTapLoadsAgain() throws Exception {
        // The api.url property is saved so it can be restored after the failing load.
        String url = System.getProperty("api.url");
        // Points the app at a local port where the list request fails, so the empty view shows the
        // network-failure text.
        System.setProperty("api.url", "http://127.0.0.1:9");
        TodaySituationActivity activity = start(TodaySituationActivity.class);
        waitFor(() -> empty(activity) != null && empty(activity).isShown());
        assertEquals(activity.getString(R.string.request_net_fail), empty(activity).getText().toString());

        // The property is restored before the tap, and the retry succeeds, so the screen reads
        // api.url again for that request.
        System.setProperty("api.url", url);
        empty(activity).performClick();
        waitFor(() -> rows(activity) == 20);
        assertTrue(!empty(activity).isShown());

        // With no articleCate 1 articles left, the announcement list comes back empty, and that
        // screen shows the empty-data text instead of the network one.
        server.table("articles").removeIf(a -> ((JSONObject) a).getIntValue("articleCate") == 1);
        AnnouncementActivity notices = start(AnnouncementActivity.class);
        waitFor(() -> empty(notices).isShown());
        assertEquals(notices.getString(R.string.empty_null), empty(notices).getText().toString());
    }

    @Test
    public void announcementsListAndOpen() throws Exception {
        AnnouncementActivity activity = start(AnnouncementActivity.class);
        waitFor(() -> rows(activity) == 4);
        // Four announcements, requested with articleCate 1; row 1 opens the web screen with its
        // own bean.
        assertEquals("1", lastList().get("articleCate"));
        Intent intent = openRow(activity, 1);
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("关于做好节假日市场供应保障的通知", ((CommonBean) intent.getSerializableExtra("params_bean")).getTitle());
    }

    @Test
    public void economyAndTradeListAndOpen() throws Exception {
        EconomyAndTradeActivity activity = start(EconomyAndTradeActivity.class);
        waitFor(() -> rows(activity) == 4);
        // This screen asks for articleCate 2, and its row 0 links to article 27.
        assertEquals("2", lastList().get("articleCate"));
        Intent intent = openRow(activity, 0);
        assertTrue(intent.getStringExtra("params-url").endsWith("id=27"));
    }

    @Test
    public void articleListsAnsweredWithAnErrorCodeOfferARetry() throws Exception {
        // Every article-list request is answered with result code 0 and a message. All four list
        // screens then show the network-failure text, the same as for an unreachable server.
        server.route("/app/view/officearticle/article-list", request -> new ApiServer.Failure(0, "服务繁忙"));
        for (Class<? extends Activity> screen : Arrays.asList(EconomyAndTradeActivity.class, AnnouncementActivity.class,
                InvestmentServicesActivity.class, TodaySituationActivity.class)) {
            Activity activity = start(screen);
            waitFor(() -> empty(activity).isShown());
            assertEquals(activity.getString(R.string.request_net_fail), empty(activity).getText().toString());
        }
    }

    @Test
    public void investmentServicesTabsLoadTheirLists() throws Exception {
        InvestmentServicesActivity activity = start(InvestmentServicesActivity.class);
        waitFor(() -> rows(activity) == 3);
        assertEquals("3", lastList().get("articleCate"));
        // The first tab asks for articleCate 3 with articleTypeId 4, and shows three rows.
        assertEquals("4", lastList().get("articleTypeId"));

        // The tab layout's first child holds one view per tab, each with its title TextView first.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0);
        assertEquals("招商空间", ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0)).getText().toString());
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // After the tab click and idle time, the second fragment exists, and its own list loads
        // articleTypeId 5.
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        ListView second = (ListView) page.findViewById(R.id.mListView);
        waitFor(() -> second.getAdapter().getCount() - second.getFooterViewsCount() == 2);
        assertEquals("5", lastList().get("articleTypeId"));
        second.performItemClick(second.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("科创园区可租赁空间一览", ((CommonBean) intent.getSerializableExtra("params_bean")).getTitle());
    }

    @Test
    public void suggestionEntriesOpenTheirPages() {
        SuggestionActivity activity = start(SuggestionActivity.class);
        // Each button opens the web screen with a fixed url and a title in params-title.
        activity.findViewById(R.id.btn_leave_word).performClick();
        Intent leave = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://feedback.example/board/ly.php", leave.getStringExtra("params-url"));
        assertEquals("我要留言", leave.getStringExtra("params-title"));
        activity.findViewById(R.id.btn_search_reply).performClick();
        assertEquals("http://feedback.example/board/search.php", shadowOf(activity).getNextStartedActivity().getStringExtra("params-url"));
    }

    @Test
    public void articlePageLoadsItsUrlAndGoesBackInItsHistory() {
        SuggestionActivity suggestion = start(SuggestionActivity.class);
        suggestion.findViewById(R.id.btn_leave_word).performClick();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(suggestion).getNextStartedActivity()).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The web screen loads params-url into its WebView and shows params-title in its bar.
        assertEquals("http://feedback.example/board/ly.php", shadowOf(web).getLastLoadedUrl());
        assertEquals("我要留言", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // Two history entries let the first back press go back inside the WebView instead of
        // finishing. After that goBack no earlier entry is left, so the second press finishes the
        // screen.
        shadowOf(web).pushEntryToHistory("http://feedback.example/board/ly.php");
        shadowOf(web).pushEntryToHistory("http://feedback.example/board/ly.php?page=2");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** From today's situation: the article page, its share panel, the share page and its send. */
    @Test
    public void articleIsSharedThroughTheSharePage() throws Exception {
        TodaySituationActivity list = start(TodaySituationActivity.class);
        waitFor(() -> rows(list) == 20);
        // The web screen is built from the intent the list row started, so it carries the
        // article's CommonBean.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, openRow(list, 0)).setup().get();
        // The bar's right text opens the share panel as a dialog. The first child of its content
        // view holds one TextView per platform.
        page.findViewById(R.id.tv_right).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        ViewGroup platforms = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("微信好友", ((TextView) platforms.getChildAt(0)).getText().toString());
        platforms.getChildAt(0).performClick();

        Intent intent = shadowOf(page).getNextStartedActivity();
        // The share screen is built from the intent the platform tap started, and arrives with the
        // article's text already in its edit field.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals("分享至微信好友", ((TextView) share.findViewById(R.id.tv_title)).getText().toString());
        String text = "区商务局召开一季度经济运行分析会，相关部门和企业代表参加，对下一步工作作了部署。";
        assertEquals(text, ((TextView) share.findViewById(R.id.et_content)).getText().toString());

        // Sending fills shareParams, which is read here by reflection: the title, the text, the
        // article url and a local image file that exists. The toast uses the app's own layout and
        // shows the share-failed string in this environment.
        share.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        HashMap<String, Object> handed = ReflectionHelpers.getField(share, "shareParams");
        assertEquals("区商务局召开一季度经济运行分析会", handed.get("title"));
        assertEquals(text, handed.get("text"));
        assertTrue(String.valueOf(handed.get("titleUrl")).endsWith("article-detail?id=1"));
        assertTrue(new java.io.File(String.valueOf(handed.get("imagePath"))).exists());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message);
        assertEquals(share.getString(R.string.ssdk_share_failed), toast.getText().toString());
    }

    @Test
    public void aPictureOfThePageOpensTheImageScreen() {
        Intent intent = new Intent().putExtra("params-url", "http://www.portal.example/app/view/officearticle/article-detail?id=1")
                .putExtra("params-type", 12289);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // The page registers a JsImageBridge under the name imagelistner. Calling openImage on it,
        // as the page's script would, starts the image screen for that url.
        WebView web = (WebView) page.findViewById(R.id.webView);
        ((WebviewActivity.JsImageBridge) shadowOf(web).getJavascriptInterface("imagelistner")).openImage("http://images.example/a.jpg");
        Intent show = shadowOf(page).getNextStartedActivity();
        assertEquals(ShowWebImageActivity.class.getName(), show.getComponent().getClassName());
        ShowWebImageActivity image = Robolectric.buildActivity(ShowWebImageActivity.class, show).setup().get();
        // The image screen shows a drawable loaded for the url it was given.
        assertTrue(((android.widget.ImageView) image.findViewById(R.id.show_webimage_imageview)).getDrawable() != null);
    }
}
