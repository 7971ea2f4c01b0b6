/*
 * Shows a company's monthly sales as a paged table: a fixed left column of year-month values and a
 * wide right part whose header and body are linked for sideways scrolling. loadPage posts the same
 * query as the chart screen plus pageNo and pageSize 20, and dataCallback receives the reply;
 * showPage converts the records into rows for both adapters and tracks paging. Hidden columns come
 * from filter records of type 1 stored with DBFlow, are changed through the column filter screen,
 * and are applied to the header children by index. A new date range resets paging and reloads from
 * page 0.
 */
package com.velriro.smswclient.module.insidesystem.sales;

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
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SaleBean;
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
import com.velriro.smswclient.widget.SyncHorizontalScrollView;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售管理模块-企业数据Activity
 */
public class SaleCompanyDataActivity extends BaseActivity
{
    /**
     * Month range given to and returned by the picker; at start only its millisecond bounds are
     * filled.
     */
    CalendarDateBean dateRange;
    private String                                beginDate;
    private String                                chartTitle;
    private String                                companyTypeId;
    private String                                dataType;
    private String                                endDate;
    /**
     * Header text views for tv_table_title_0 to 20, keyed by their resource ids rather than by
     * column index.
     */
    private SparseArray<TextView>                 titleViews;
    private TitleBar                              titleBar6;
    private TextView                              calendarView;
    private TextView                              title0View, title1View;
    protected AbPullToRefreshView                 refreshView;
    protected TextView                            leftTitleView;
    protected ListView                            leftListView, rightListView;
    protected LinearLayout                        rightTitleContainer;
    protected LoadingHelper                columnsHelper;
    protected SyncHorizontalScrollView            titleScrollView, contentScrollView;
    protected AbsCommonAdapter<SaleRowItem> leftAdapter, rightAdapter;
    /**
     * Count of non-empty pages shown since the last reset; showPage increments it and a new date
     * range sets it back to 0.
     */
    protected int                                 pageIndex    = 0;
    /**
     * Columns the user has hidden; each entry's id is used as a child index into
     * rightTitleContainer.
     */
    ArrayList<FilterHistoryBean>                  filterHistory = new ArrayList<>();
    ResultListener dataCallback  = new DataCallback(this);
    
    static void openColumnFilters(SaleCompanyDataActivity activity)
    {
        // Passes the current hidden-column list so the filter screen starts from it, using the
        // request code that onActivityResult checks.
        Intent intent = new Intent(activity.appContext, ColumnFiltersActivity.class);
        intent.putExtra("type", "sale");
        intent.putExtra("list", activity.filterHistory);
        activity.startActivityForResult(intent, 36864);
    }
    
    static void openChart(SaleCompanyDataActivity activity)
    {
        Intent intent = new Intent(activity.appContext, SaleCompanyChartActivity.class);
        // Copies every extra of this screen, so the chart receives the same string, type and id
        // values.
        intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
    }
    
    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_sale_company_data;
    }
    
    @Override
    public final void initView()
    {
        Intent intent = this.getIntent();
        if (intent.hasExtra("string"))
        {
            this.chartTitle = intent.getStringExtra("string");
        }
        if (intent.hasExtra("type"))
        {
            this.dataType = intent.getStringExtra("type");
        }
        if (intent.hasExtra("id"))
        {
            this.companyTypeId = intent.getStringExtra("id");
        }
        // The title shows dataType; if the type extra is missing it reads as null.
        this.titleBar6 = new ScreenTitleBar(this, "企业数据[" + this.dataType + "]", R.drawable.btn_chart);
        this.titleBar6.setClickListener(new DataClickListener(this));
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter result and the date result share request code 36864 and are told apart by
        // result code and by which extra is present.
        if (requestCode == 36864 && resultCode == RESULT_OK && data.hasExtra("list"))
        {
            List<FilterHistoryBean> filters = (List<FilterHistoryBean>) data.getSerializableExtra("list");
            // Stored with type 1, the same type initData queries, so the choice is read back the
            // next time the screen opens.
            FilterHistoryStore.SingletonHolder.getInstance().replaceHistory(filters, 1);
            this.filterHistory.clear();
            this.filterHistory.addAll(filters);
            // Showing first and then hiding restores columns that were removed from the filter
            // list before the new ones are hidden; reversing the order would leave every column
            // visible.
            this.showVisibleColumns();
            this.hideFilteredColumns();
            // Redraws the right-hand rows after the header change.
            this.rightAdapter.notifyDataSetChanged();
        }
        if (requestCode == 36864 && resultCode == 32769 && data.hasExtra("bean"))
        {
            this.dateRange = ((CalendarDateBean) data.getSerializableExtra("bean"));
            this.beginDate = this.dateRange.getStrBeginDate();
            this.endDate = this.dateRange.getStrEndDate();
            this.calendarView.setText(this.beginDate + "至" + this.endDate);
            // A new range starts over: paging goes back to 0, load-more is re-enabled in case an
            // earlier short page turned it off, and page 0 is loaded as a first load.
            this.pageIndex = 0;
            this.refreshView.setLoadMoreEnable(true);
            this.loadPage(0, 1);
        }
    }
    
    private void showVisibleColumns()
    {
        // Covers child indices 3 to 20, so the header must have at least 21 children; children 0
        // to 2 keep whatever visibility they already have.
        for (int j = 0; j <= 20; j++) {
            if (j != 0 && j != 1 && j != 2)
            {
                this.rightTitleContainer.getChildAt(j).setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void hideFilteredColumns()
    {
        for (int j = 0; j < this.filterHistory.size(); j++)
        {
            FilterHistoryBean filter = this.filterHistory.get(j);
            // A stored id outside the header's child range makes getChildAt return null.
            this.rightTitleContainer.getChildAt(filter.getId()).setVisibility(View.GONE);
        }
    }
    
    @Override
    public final void initData()
    {
        this.calendarView = (TextView) this.findViewById(R.id.tv_calendar);
        this.endDate = DateUtils.getInstance().formatTime(DateUtils.monthFormat, System.currentTimeMillis());
        this.beginDate = DateUtils.getInstance().nextMonth(this.endDate);
        this.calendarView.setText(this.beginDate + "至" + this.endDate);
        long beginMillis = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, this.beginDate);
        long endMillis = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, this.endDate);
        CalendarDateBean bean = new CalendarDateBean();
        bean.setLongBeginDate(beginMillis);
        bean.setLongEndDate(endMillis);
        this.dateRange = bean;
        this.refreshView = (AbPullToRefreshView) this.findViewById(R.id.pulltorefreshview);
        // Pull-to-refresh is off; only the footer load-more gesture is wired.
        this.refreshView.setPullRefreshEnable(false);
        this.leftTitleView = (TextView) this.findViewById(R.id.tv_table_title_left);
        this.leftTitleView.setText("年月");
        this.leftListView = (ListView) this.findViewById(R.id.left_container_listview);
        this.rightListView = (ListView) this.findViewById(R.id.right_container_listview);
        this.rightTitleContainer = (LinearLayout) this.findViewById(R.id.right_title_container);
        // The right header row is inflated into the container, giving the children that the column
        // show and hide loops index.
        this.getLayoutInflater().inflate(R.layout.table_sales_right_title, this.rightTitleContainer);
        this.title0View = (TextView) this.rightTitleContainer.findViewById(R.id.tv_table_title_0);
        this.title1View = (TextView) this.rightTitleContainer.findViewById(R.id.tv_table_title_1);
        // The first two header columns are hidden on this screen.
        this.title0View.setVisibility(View.GONE);
        this.title1View.setVisibility(View.GONE);
        this.titleScrollView = (SyncHorizontalScrollView) this.findViewById(R.id.title_horsv);
        this.contentScrollView = (SyncHorizontalScrollView) this.findViewById(R.id.content_horsv);
        // Each scroll view is given the other, linking the header and body horizontally.
        this.titleScrollView.setScrollView(this.contentScrollView);
        this.contentScrollView.setScrollView(this.titleScrollView);
        this.columnsHelper = new LoadingHelper(this.getWindow().findViewById(android.R.id.content), this.appContext);
        this.columnsHelper.setOnRetryClickListener(new SaleCompanyEmptyClickListener(this));
        // The helper wraps the whole content view and starts in the content state; its retry
        // listener is SaleCompanyEmptyClickListener.
        this.columnsHelper.showContent();
        this.leftAdapter = new LeftItemAdapter(this, this.appContext);
        this.rightAdapter = new RightItemAdapter(this, this.appContext);
        this.leftListView.setAdapter(leftAdapter);
        this.rightListView.setAdapter(rightAdapter);
        // Saved filters are loaded before the column visibility is applied, so the header starts
        // with the saved columns hidden.
        List<FilterHistoryBean> filters = SQLite.select().from(FilterHistoryBean.class).where(FilterHistoryBean_Table.type.eq(1)).queryList();
        this.filterHistory.addAll(filters);
        this.showVisibleColumns();
        this.hideFilteredColumns();
        this.initTitleViews();
    }
    
    private void initTitleViews()
    {
        this.titleViews = new SparseArray<>();
        for (int j = 0; j <= 20; j++)
        {
            try
            {
                // Looks each id up by field name through reflection; the field is static, so the
                // R.id instance passed to getInt is not used.
                int id = R.id.class.getField("tv_table_title_" + j).getInt(new R.id());
                TextView tv = (TextView) this.findViewById(id);
                this.titleViews.put(id, tv);
            }
            catch (Exception e)
            {
                // A missing field is logged and that index is skipped, leaving the rest of the map
                // filled.
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public final void initListener()
    {
        this.calendarView.setOnClickListener(new DatePickerClickListener(this));
        this.refreshView.setOnFooterLoadListener(new FooterLoadListener(this));
    }
    
    @Override
    public final void initCallbacks()
    {
        // First load with the default range, as loadType 1.
        this.loadPage(0, 1);
    }
    
    /**
     * pageNo goes to the server as given; loadType is handed to requestData and, per showPage, 1
     * means a first load or refresh and 2 means load more.
     */
    public final void loadPage(int pageNo, int loadType)
    {
        HttpParams params = new HttpParams();
        params.put("orgCode", "" + this.chartTitle);
        params.put("nianYue", "" + this.beginDate);
        params.put("nianYueEnd", "" + this.endDate);
        // A null field is sent as the text "null" because of the empty-string prefix.
        params.put("companyTypeId", "" + this.companyTypeId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        this.showLoading("加载数据......");
        this.requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/enterprisedatamanager/saledate/sale-date-one-list"), params, ResultRoot.class, this.dataCallback, this, loadType);
    }
    
    /**
     * loadType 1: 首次加载/刷新，2: 加载更多
     */
    static void showPage(SaleCompanyDataActivity activity, List list, int loadType)
    {
        // Records are expected to be SaleBean objects; the raw list is cast item by item.
        if (list.size() > 0)
        {
            activity.columnsHelper.showContent();
            List<SaleRowItem> rows = new ArrayList<>();
            for (int j = 0; j < list.size(); j++)
            {
                SaleBean bean = (SaleBean) list.get(j);
                SaleRowItem row = new SaleRowItem();
                // The row id is the org code too, the same value as orgCode.
                row.id = bean.getOrgCode();
                row.yearMonth = bean.getNianYue();
                row.orgCode = bean.getOrgCode();
                row.areaName = bean.getAreaName();
                // Each figure becomes text by concatenation with an empty string.
                row.saleAll = "" + bean.getSaleAll();
                row.saleAllOneNow = "" + bean.getSaleAllOneNow();
                row.saleAllLast = "" + bean.getSaleAllLast();
                row.saleAllOneNowLast = "" + bean.getSaleAllOneNowLast();
                row.saleAllRate = "" + bean.getSaleAllRate();
                row.saleAllOneNowRate = "" + bean.getSaleAllOneNowRate();
                row.retailSale = "" + bean.getRetailSale();
                row.retailSaleOneNow = "" + bean.getRetailSaleOneNow();
                row.retailSaleLast = "" + bean.getRetailSaleLast();
                row.retailSaleOneNowLast = "" + bean.getRetailSaleOneNowLast();
                row.retailSaleRate = "" + bean.getRetailSaleRate();
                row.retailSaleOneNowRate = "" + bean.getRetailSaleOneNowRate();
                row.wholeSale = "" + bean.getWholeSale();
                row.wholeSaleOneNow = "" + bean.getWholeSaleOneNow();
                row.wholeSaleLast = "" + bean.getWholeSaleLast();
                row.wholeSaleOneNowLast = "" + bean.getWholeSaleOneNowLast();
                row.wholeSaleRate = "" + bean.getWholeSaleRate();
                row.wholeSaleOneNowRate = "" + bean.getWholeSaleOneNowRate();
                rows.add(row);
            }
            // Only loadType 2 passes true as the append flag to both adapters.
            boolean append = loadType == 2;
            activity.leftAdapter.addData(rows, append);
            activity.rightAdapter.addData(rows, append);
            activity.pageIndex++;
            // A page shorter than 20 is taken as the last: with 13 rows load-more turns off, while
            // exactly 20 keeps it on and the next request may come back empty.
            if (rows.size() < 20)
            {
                activity.refreshView.setLoadMoreEnable(false);
            }
            rows.clear();
        }
        else if (loadType == 1)
        {
            activity.leftAdapter.clearData();
            activity.rightAdapter.clearData();
            activity.columnsHelper.showEmpty(activity.getString(R.string.empty_null));
        }
        else if (loadType == 2)
        {
            SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_null));
        }
    }
}
