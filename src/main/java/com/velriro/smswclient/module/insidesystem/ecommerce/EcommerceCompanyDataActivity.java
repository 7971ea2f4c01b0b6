/*
 * Shows a company's monthly online-sale figures as a paged table with a fixed left column and a
 * horizontally scrolled right part. initData builds the views and both adapters, and sets column
 * visibility from stored filter history of type 2. initCallbacks then requests page 0. Responses
 * go to DataLoadCallback, and showData turns a result list into rows, either filling both adapters
 * or extending them. Further pages are fetched by the RefreshListener attached as the footer
 * loader. Replies from the column filter screen and the date picker arrive in onActivityResult,
 * which either reapplies column visibility or resets paging and reloads.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.bean.FilterHistoryBean_Table;
import com.velriro.smswclient.bean.OnlineSaleBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.common.ColumnFiltersActivity;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;
import com.velriro.smswclient.module.insidesystem.data.FilterHistoryStore;
import com.velriro.smswclient.thirdlibrary.calendarview.CalendarDateBean;
import com.velriro.smswclient.thirdlibrary.pullview.AbPullToRefreshView;
import com.velriro.smswclient.ui.ScreenTitleBar;
import com.velriro.smswclient.ui.TitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.velriro.smswclient.widget.SyncHorizontalScrollView;
import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class EcommerceCompanyDataActivity extends BaseActivity {
    protected AbPullToRefreshView pullToRefreshView;

    /**
     * Opens the column filter screen with type "ecommerce" and the current filterHistory. Its
     * RESULT_OK reply with a list extra is handled in onActivityResult under request code 36864.
     */
    static void openColumnFilters(EcommerceCompanyDataActivity activity) {
        Intent intent = new Intent(activity.appContext, ColumnFiltersActivity.class);
        intent.putExtra("type", "ecommerce");
        intent.putExtra("list", activity.filterHistory);
        activity.startActivityForResult(intent, 36864);
    }

    /**
     * Copies every extra of this screen's intent, including the company code under "string", so
     * the chart screen queries the same company.
     */
    static void openChart(EcommerceCompanyDataActivity activity) {
        Intent intent = new Intent(activity.appContext, EcommerceCompanyChartActivity.class);
        intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sale_company_data;
    }

    private TextView dateText;

    /**
     * Holds the current range. At start only its millisecond fields are set here, while a date
     * picker result replaces the whole bean.
     */
    CalendarDateBean dateBean;
    private String beginDate;
    private String endDate;

    private SparseArray<TextView> tableTitleViews;
    private TitleBar titleBar;

    @Override
    public final void initView() {
        Intent i = getIntent();
        if (i.hasExtra("string")) {
            orgCode = getIntent().getStringExtra("string");
        }

        titleBar = new ScreenTitleBar(this, "企业数据", R.drawable.btn_chart);
        titleBar.setClickListener(new DataClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under this request code, the resultCode picks the branch: RESULT_OK carries a filter
        // list, and 32769 carries a date range bean.
        if (requestCode == 36864) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("list")) {
                    ArrayList<FilterHistoryBean> list = (ArrayList<FilterHistoryBean>) data
                                    .getSerializableExtra("list");
                    // The new list is saved as type 2, the same type initData reads back, and is
                    // then mirrored into filterHistory.
                    FilterHistoryStore.SingletonHolder.getInstance().replaceHistory(list, 2);

                    filterHistory.clear();
                    filterHistory.addAll(list);

                    // All data columns are made visible before the filtered ones are hidden, so
                    // columns dropped from the filter appear again. After that, the right table is
                    // redrawn.
                    showDataColumns();
                    hideFilteredColumns();

                    rightAdapter.notifyDataSetChanged();
                }
            }
            if (resultCode == 32769) {
                if (data.hasExtra("bean")) {
                    dateBean = (CalendarDateBean) data.getSerializableExtra("bean");

                    beginDate = dateBean.getStrBeginDate();
                    endDate = dateBean.getStrEndDate();

                    dateText.setText(beginDate + "至" + endDate);
                    // A new range restarts paging at 0 and turns the footer loader back on, since
                    // showData turns it off after a short page. refreshType 1 makes showData
                    // replace the rows rather than append them.
                    pageIndex = 0;
                    pullToRefreshView.setLoadMoreEnable(true);
                    loadData(0, 1);
                }
            }
        }
    }

    /**
     * Sets children 2 through 25 of the right title row visible and leaves children 0 and 1
     * untouched. The container must therefore hold at least 26 children, or getChildAt returns
     * null.
     */
    private void showDataColumns() {
        for (int i = 0; i <= 25; i++) {
            if (i == 0 || i == 1) {
                continue;
            }
            rightTitleContainer.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each filter entry's id is used directly as a child index in the title row, so every id must
     * fall within its children.
     */
    private void hideFilteredColumns() {
        for (int i = 0; i < filterHistory.size(); i++) {
            rightTitleContainer.getChildAt(filterHistory.get(i).getId()).setVisibility(View.GONE);
        }
    }

    protected ListView leftListView;
    protected ListView rightListView;
    protected TextView titleLeftText;

    protected SyncHorizontalScrollView titleScrollView;
    protected SyncHorizontalScrollView contentScrollView;
    protected LinearLayout rightTitleContainer;
    private TextView titleView0, titleView1;

    private String orgCode;
    protected AbsCommonAdapter<SaleRowItem> leftAdapter;
    protected AbsCommonAdapter<SaleRowItem> rightAdapter;
    protected LoadingHelper loadingHelper;

    /**
     * Columns hidden by the user. The list is loaded from the database in initData and replaced by
     * the filter screen's result.
     */
    ArrayList<FilterHistoryBean> filterHistory = new ArrayList<>();

    @Override
    public final void initData() {
        dateText = (TextView) findViewById(R.id.tv_calendar);
        // The range defaults to ending at the current month, with the start derived by
        // DateUtils.nextMonth. Both ends are shown joined by 至.
        endDate = DateUtils.getInstance().formatTime(DateUtils.monthFormat, System.currentTimeMillis());
        beginDate = DateUtils.getInstance().nextMonth(endDate);
        dateText.setText(beginDate + "至" + endDate);

        long beginTime = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, beginDate);
        long endTime = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, endDate);
        dateBean = new CalendarDateBean();
        dateBean.setLongBeginDate(beginTime);
        dateBean.setLongEndDate(endTime);

        pullToRefreshView = (AbPullToRefreshView) findViewById(R.id.pulltorefreshview);
        // Pull-down refresh stays off. New data comes from footer loading or from a reload after a
        // new range is picked.
        pullToRefreshView.setPullRefreshEnable(false);
        titleLeftText = (TextView) findViewById(R.id.tv_table_title_left);
        titleLeftText.setText("年月");
        leftListView = (ListView) findViewById(R.id.left_container_listview);
        rightListView = (ListView) findViewById(R.id.right_container_listview);

        rightTitleContainer = (LinearLayout) findViewById(R.id.right_title_container);
        // The ecommerce title cells are inflated into the container before titles 0 and 1 are
        // hidden and before the visibility loops index into its children.
        getLayoutInflater().inflate(R.layout.table_ecommerce_right_tab, rightTitleContainer);

        titleView0 = (TextView) rightTitleContainer.findViewById(R.id.tv_table_title_0);
        titleView1 = (TextView) rightTitleContainer.findViewById(R.id.tv_table_title_1);
        titleView0.setVisibility(View.GONE);
        titleView1.setVisibility(View.GONE);

        titleScrollView = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        contentScrollView = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
        // Each scroll view is linked to the other, one for the header and one for the content
        // rows.
        titleScrollView.setScrollView(contentScrollView);
        contentScrollView.setScrollView(titleScrollView);

        // The loading helper covers the activity content and shows loading until showData switches
        // it to content or empty. Its retry click goes to EmptyClickListener.
        loadingHelper = new LoadingHelper(getWindow()
                        .findViewById(android.R.id.content), appContext);
        loadingHelper.setOnRetryClickListener(new EmptyClickListener(this));
        loadingHelper.showLoading();

        leftAdapter = new LeftTableAdapter(this, appContext);
        rightAdapter = new RightTableAdapter(this, appContext);

        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);

        // Stored filter history rows of type 2 belong to this table. They are applied only after
        // the title row has been inflated.
        List<FilterHistoryBean> list = SQLite.select().from(FilterHistoryBean.class)
                        .where(FilterHistoryBean_Table.type.eq(2)).queryList();
        filterHistory.addAll(list);
        showDataColumns();
        hideFilteredColumns();

        initTitleViews();
    }

    /**
     * 初始化表头标题
     */
    private void initTitleViews() {

        // Looks up the ids tv_table_title_0 to tv_table_title_20 by reflection on R.id and maps
        // each id to its TextView. A missing field throws; the exception is printed and that index
        // is skipped.
        tableTitleViews = new SparseArray<>();
        for (int i = 0; i <= 20; i++) {
            try {
                int viewId = R.id.class.getField("tv_table_title_" + i).getInt(new R.id());
                TextView view = (TextView) findViewById(viewId);
                tableTitleViews.put(viewId, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public final void initListener() {

        dateText.setOnClickListener(new DatePickerClickListener(this));
        pullToRefreshView.setOnFooterLoadListener(new RefreshListener(this));
    }

    @Override
    public final void initCallbacks() {
        loadData(0, 1);
    }

    /**
     * pageIndex is sent as pageNo, and the fixed page size of 20 matches the short-page test in
     * showData. refreshType is passed through requestData so the result can either replace the
     * rows or be appended.
     */
    public final void loadData(int pageIndex, final int refreshType) {

        HttpParams param = new HttpParams();
        param.put("orgCode", "" + orgCode);
        param.put("nianYue", "" + beginDate);
        param.put("nianYueEnd", "" + endDate);
        param.put("pageNo", String.valueOf(pageIndex));
        param.put("pageSize", "20");

        showLoading("加载数据......");
        String url = ApiClient.ApiClientHolder.getInstance().
                        buildUrl("/app/enterprisedatamanager/onlinesaledate/online-sale-date-one-list");
        requestData(url, param, ResultRoot.class, resultListener, this, refreshType);
    }

    /**
     * The next page to request. showData adds one for each non-empty page, and a new range resets
     * it to 0.
     */
    protected int pageIndex = 0;
    ResultListener resultListener = new DataLoadCallback(this);

    // refreshType 1 replaces the table, 2 appends a loaded page
    static void showData(EcommerceCompanyDataActivity activity, List list, int refreshType) {
        // Example: an appended page of 13 beans adds 13 rows to both adapters, raises pageIndex by
        // one, and turns load more off because 13 < 20.
        if (list.size() > 0) {
            activity.loadingHelper.showContent();
            List<SaleRowItem> rows = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                OnlineSaleBean bean = (OnlineSaleBean) list.get(i);
                SaleRowItem rowItem = new SaleRowItem();
                // id and orgCode both take the bean's org code. Numeric fields become text by
                // concatenation with an empty string.
                rowItem.id = bean.getOrgCode();
                rowItem.yearMonth = bean.getNianYue();
                rowItem.orgCode = bean.getOrgCode();
                rowItem.areaName = bean.getAreaName();
                rowItem.saleAll = "" + bean.getSaleAll();
                rowItem.saleAllOneNow = "" + bean.getSaleAllOneNow();
                rowItem.saleAllLast = "" + bean.getSaleAllLast();
                rowItem.saleAllOneNowLast = "" + bean.getSaleAllOneNowLast();
                rowItem.saleAllRate = "" + bean.getSaleAllRate();
                rowItem.saleAllOneNowRate = "" + bean.getSaleAllOneNowRate();
                rowItem.retailSale = "" + bean.getRetailSale();
                rowItem.retailSaleOneNow = "" + bean.getRetailSaleOneNow();
                rowItem.retailSaleLast = "" + bean.getRetailSaleLast();
                rowItem.retailSaleOneNowLast = "" + bean.getRetailSaleOneNowLast();
                rowItem.retailSaleRate = "" + bean.getRetailSaleRate();
                rowItem.retailSaleOneNowRate = "" + bean.getRetailSaleOneNowRate();
                rowItem.onlineSale = "" + bean.getOnlineSale();
                rowItem.onlineSaleOneNow = "" + bean.getOnlineSaleOneNow();
                rowItem.onlineSaleLast = "" + bean.getOnlineSaleLast();
                rowItem.onlineSaleOneNowLast = "" + bean.getOnlineSaleOneNowLast();
                rowItem.onlineSaleRate = "" + bean.getOnlineSaleRate();
                rowItem.onlineSaleOneNowRate = "" + bean.getOnlineSaleOneNowRate();
                rowItem.retailOnlineSale = "" + bean.getRetailOnlineSale();
                rowItem.retailOnlineSaleOneNow = "" + bean.getRetailOnlineSaleOneNow();
                rowItem.retailOnlineSaleLast = "" + bean.getRetailOnlineSaleLast();
                rowItem.retailOnlineSaleOneNowLast = "" + bean.getRetailOnlineSaleOneNowLast();
                rowItem.retailOnlineSaleRate = "" + bean.getRetailOnlineSaleRate();
                rowItem.retailOnlineSaleOneNowRate = "" + bean.getRetailOnlineSaleOneNowRate();
                rows.add(rowItem);
            }
            boolean isLoadMore;
            if (refreshType == 2) {
                isLoadMore = true;
            } else {
                isLoadMore = false;
            }
            // Both adapters receive the same row list, which keeps the left and right rows aligned
            // by position.
            activity.leftAdapter.addData(rows, isLoadMore);
            activity.rightAdapter.addData(rows, isLoadMore);
            activity.pageIndex++;
            if (rows.size() < 20) {
                activity.pullToRefreshView.setLoadMoreEnable(false);
            }
            rows.clear();
        } else if (refreshType == 1) {
            activity.leftAdapter.clearData();
            activity.rightAdapter.clearData();
            activity.loadingHelper.showEmpty(activity.getString(R.string.empty_null));
        } else if (refreshType == 2) {
            SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_null));
        }
    }
}
