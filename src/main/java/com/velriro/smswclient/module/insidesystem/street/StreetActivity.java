/*
 * Shows a paged two-column table of street sales data. initCallbacks fetches filter options
 * through filterCallback, which fills the inherited category and then calls loadData for page 0 in
 * mode 1; each loadData call then fetches one page of rows through saleCallback. Both callbacks
 * are created in the constructor and hold this activity, so they share its category, adapters,
 * page counter and state layout. saleCallback gives the left and right adapters the same rows,
 * which keeps street names aligned with their figures.
 */
package com.velriro.smswclient.module.insidesystem.street;

import android.view.View;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.common.CategorySelectListener;
import com.velriro.smswclient.module.insidesystem.common.FilterListBaseActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;

public class StreetActivity extends FilterListBaseActivity implements CategorySelectListener {

    private ResultListener filterCallback;
    ResultListener saleCallback;

    public StreetActivity() {
        filterCallback = new StreetFilterCallback(this);
        saleCallback = new StreetSaleCallback(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sales;
    }

    @Override
    public final void initView() {
        titleBar = new TitleOnlyBar(this, "街道数据");
    }

    @Override
    public final void initData() {
        super.initData();
        // The inherited order selector is hidden here, so the order that loadData sends is
        // whatever category already holds.
        orderText.setVisibility(View.GONE);
    }

    @Override
    public final void initCallbacks() {
        showLoading("加载数据......");
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/cityareacompanytype/cityareacompanytypestreet-list"),
                null,
                ResultRoot.class,
                filterCallback,
                this
        );
    }


    @Override
    public final String getTitleText() {
        return "街道名称";
    }

    @Override
    public final int getLayoutId2() {
        return R.layout.table_street_right_title;
    }

    @Override
    public final void initData2() {
        leftAdapter = new StreetLeftAdapter(this, appContext);
        rightAdapter = new StreetRightAdapter(this, appContext);
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
    }

    @Override
    public final void loadData(int page, int mode) {
        HttpParams map = new HttpParams();
        // The month key is the year id, a dash and the month id, the same two parts
        // StreetFilterCallback splits out of the last available month.
        map.put("nianYue", category.getTimeYearId() + "-" + category.getTimeMonthId());
        map.put("areaCode", category.getStreetCode() + "");
        map.put("companyTypeId", category.getBusinessId() + "");
        map.put("pageNo", String.valueOf(page));
        // A page size of 20 pairs with StreetSaleCallback, which turns off load-more when a page
        // returns fewer than 20 rows.
        map.put("pageSize", "20");
        map.put("order", category.getOrderId());
        showLoading("加载数据......");
        // mode is passed through to saleCallback: 1 replaces the table rows and 2 appends to them.
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/enterprisedatamanager/streetdate/street-date-list"),
                map,
                ResultRoot.class,
                saleCallback,
                this,
                mode
        );
    }

}
