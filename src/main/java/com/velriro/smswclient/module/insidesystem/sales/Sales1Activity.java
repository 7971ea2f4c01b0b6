/*
 * Shows companies' sales figures as a table with a fixed left column and scrollable right columns.
 * The table can be filtered by period, area, company type and order, and optionally by a search
 * term. The first request goes to listCallback; initFilter copies a FilterRoot's defaults into
 * category and the header labels, then asks for page 0. loadData sends category and searchHistory
 * as parameters with saleCallback, and handleSaleData turns each SaleBean into a SaleRowItem for
 * both adapters. Hidden columns live in filterHistory, which initData loads from the database with
 * type 1 and the column picker result replaces.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.bean.FilterHistoryBean_Table;
import com.velriro.smswclient.bean.FilterRoot;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SaleBean;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.module.insidesystem.common.FilterListBaseActivity;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;
import com.velriro.smswclient.module.insidesystem.data.FilterHistoryStore;
import com.velriro.smswclient.ui.ScreenTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Sales1Activity extends FilterListBaseActivity {

    /**
     * Keyed by view id and filled by the reflection loop in initData.
     */
    private SparseArray<TextView> titleViews;
    /**
     * Each entry's id is the index of a right-hand title child to hide.
     */
    ArrayList<FilterHistoryBean> filterHistory=new ArrayList<>();
    /**
     * Receives the first request made in initCallbacks; saleCallback receives every page request
     * from loadData.
     */
    private ResultListener listCallback=new Sales1ResultCallback(this);
    ResultListener saleCallback =new Sales1ListCallback(this);

    //根据筛选条件初始化界面并请求列表
    void initFilter(FilterRoot root) {
        // A value like yyyy-MM is split on the dash into year and month ids, and the time label
        // shows them joined by a dot.
        if (!TextUtils.isEmpty(root.getLastNianYue())) {
            try {
                // If the split yields fewer than two parts, reading times[1] throws; by then
                // category's year id is already set, but the month id and the label are not.
                String[] times = DateUtils.getInstance().split(root.getLastNianYue(), "-");
                category.setTimeYearId(times[0]);
                category.setTimeMonthId(times[1]);
                timeText.setText(times[0] + "." + times[1]);
            } catch (Exception e) {
                //日期格式不符时忽略
            }
        }
        // Concatenating with an empty string turns a null name or code into the text null rather
        // than throwing.
        dutyUnitText.setText("" + root.getArea().getName());
        typeText.setText("" + root.getType().getName());
        orderText.setText("" + root.getOriginalOrder().getName());
        category.setStreetCode("" + root.getArea().getCode());
        category.setStreetName("" + root.getArea().getName());
        // The business id is stored as returned, while the other ids and names are converted to
        // strings.
        category.setBusinessId(root.getType().getId());
        category.setBusinessName("" + root.getType().getName());
        category.setOrderId("" + root.getOriginalOrder().getId());
        category.setOrderName("" + root.getOriginalOrder().getName());
        // Page 0 with mode 1, a fresh load, is requested before the filter panels get their option
        // lists.
        loadData(0, 1);
        setFragmentData(root.getLastNianYue(), root.getYears(), root.getCityAreaVOs(), root.getCompanyTypeVOs(),
                root.getOrders());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sales;
    }

    @Override
    public final void initView() {
        //判断是否从搜索跳转而来
        rightContainer = findViewById(R.id.inc_top);
        leftContainer = findViewById(R.id.inc_search);

        Intent intent=getIntent();
        // With the extra present, the search header replaces the title bar and loadData sends its
        // content as searchName. A null bean leaves the header text unset.
        if (intent.hasExtra("bean")){
            searchHistory=(SearchHistoryBean)intent.getSerializableExtra("bean");

            rightContainer.setVisibility(View.GONE);
            leftContainer.setVisibility(View.VISIBLE);

            TextView leftText=findViewById(R.id.tv_left);
            TextView centerText=findViewById(R.id.tv_search);

            if (searchHistory!=null){
                centerText.setText(""+searchHistory.getContent());
            }

            // The back text and the search text share one listener.
            Sales1BackClickListener lListener=new Sales1BackClickListener(this);
            leftText.setOnClickListener(lListener);
            centerText.setOnClickListener(lListener);
        }else {
            // Without the extra, a normal title bar with a search button is built instead.
            titleBar = new ScreenTitleBar(this, "商贸企业数据", R.drawable.btn_search);
            titleBar.setClickListener(new Sales1ToolbarClickListener(this));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter changes only for request code 36864 with RESULT_OK and a "list" extra.
        if (requestCode==36864&&resultCode==RESULT_OK&&data.hasExtra("list")){
            ArrayList<FilterHistoryBean> list=(ArrayList) data.getSerializableExtra("list");

            // The new list is saved under type 1, the type initData reads back, and is then copied
            // into filterHistory.
            FilterHistoryStore.SingletonHolder.getInstance().replaceHistory(list,1);

            filterHistory.clear();
            filterHistory.addAll(list);

            // All columns are shown before the filtered ones are hidden, so a column no longer in
            // the list comes back. The right adapter is then notified so it rebinds its rows.
            showAllColumns();
            hideFilteredColumns();
            rightAdapter.notifyDataSetChanged();
        }
    }

    private void showAllColumns() {
        // Indexes 0 to 20 assume at least 21 title children; child 2 is left as it is.
        for (int i = 0; i <= 20; i++) {

            if (i != 2) {
                rightTitleContainer.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideFilteredColumns() {
        for (int i = 0; i < filterHistory.size(); i++) {
            // Uses each id directly as a child index, the same scheme as RightItemAdapter: id 9
            // hides title child 9.
            rightTitleContainer.getChildAt(filterHistory.get(i).getId()).setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData() {
        super.initData();

        //获取筛选过滤结果
        List<FilterHistoryBean> list = SQLite.select().from(FilterHistoryBean.class).where(FilterHistoryBean_Table.type.eq(1)).queryList();
        filterHistory.addAll(list);

        showAllColumns();
        hideFilteredColumns();

        titleViews = new SparseArray<>();

        for (int i = 0; i <= 20; i++) {
            try {
                // Reads the id from R.id through reflection on the field name. A missing field or
                // an access error is printed, and nothing is added on that pass.
                Field titleViewField=R.id.class.getField("tv_table_title_0");
                int titleViewId=titleViewField.getInt(new R.id());
                TextView titleView=findViewById(titleViewId);
                titleViews.put(titleViewId,titleView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //列表行点击事件
    @Override
    public final void initListener() {
        super.initListener();
        // Row clicks are taken from the left list only.
        leftListView.setOnItemClickListener(new Sales1ItemClickListener(Sales1Activity.this));
    }

    //初始网络请求
    @Override
    public final void initCallbacks() {
        //首次进来展示加载框
        showLoading("加载数据......");

        // Requests the filter options with no parameters; the reply goes to listCallback.
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/cityareacompanytype/cityareacompanytypesale-list"),
                null, ResultRoot.class,listCallback,Sales1Activity.this);
    }

    @Override
    public final String getTitleText() {
        // Header text of the fixed left column.
        return "企业名称";
    }

    @Override
    public final int getLayoutId2() {
        // Layout used for the right title row.
        return R.layout.table_sales_right_title;
    }

    @Override
    public final void initData2() {
        // Both adapters get the same rows from handleSaleData, so the left and right cells stay in
        // line.
        leftAdapter = new Sales1LeftAdapter(Sales1Activity.this, appContext);
        rightAdapter = new Sales1RightAdapter(Sales1Activity.this, appContext);

        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);

    }

    @Override
    public final void loadData(int pageIndex,int mode) {
        HttpParams params=new HttpParams();
        // nianYue joins the year and month ids with a dash, mirroring the split in initFilter.
        params.put("nianYue", category.getTimeYearId()+"-"+category.getTimeMonthId());
        params.put("areaCode",""+category.getStreetCode());
        params.put("companyTypeId",""+category.getBusinessId());

        // pageSize 20 is the same number handleSaleData compares against to stop loading more.
        params.put("pageNo",String.valueOf(pageIndex));
        params.put("pageSize",""+20);
        params.put("order",category.getOrderId());
        if (searchHistory!=null){
            params.put("searchName",""+searchHistory.getContent());
        }

        // Every page load shows the loading dialog again, not only the first one.
        showLoading("加载数据......");
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/enterprisedatamanager/saledate/sale-date-list"),params,ResultRoot.class,saleCallback,Sales1Activity.this,mode);
    }

    //填充表格数据,mode为2时为加载更多
    void handleSaleData(List<SaleBean> list, int mode) {
        if (list.size() > 0) {
            stateLayout.showContent();
            List<SaleRowItem> rows = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                SaleBean bean = list.get(i);
                SaleRowItem row = new SaleRowItem();
                // Both id and orgCode take the organisation code.
                row.id = bean.getOrgCode();
                row.name = bean.getCompanyName();
                row.orgCode = bean.getOrgCode();
                row.areaName = bean.getAreaName();
                // Each figure becomes text through an empty-string concatenation, so a null value
                // shows as null.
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
            // Only mode 2 is passed to the adapters as a load-more append.
            boolean isLoadMore = mode == 2;
            leftAdapter.addData(rows, isLoadMore);
            rightAdapter.addData(rows, isLoadMore);
            // pageNo advances only when a page has rows, so an empty load-more asks for the
            // same page again next time.
            pageNo++;
            // A short page ends paging: 13 rows disables load-more, while exactly 20 leaves it on,
            // and the next empty page then only toasts.
            if (rows.size() < 20) {
                pullRefreshView.setLoadMoreEnable(false);
            }
            rows.clear();
        } else if (mode == 1) {
            leftAdapter.clearData();
            rightAdapter.clearData();
            stateLayout.showEmpty(getString(R.string.empty_null));
        } else if (mode == 2) {
            SoundToast.makeAndShow(appContext, getString(R.string.request_null));
        }
    }

}
