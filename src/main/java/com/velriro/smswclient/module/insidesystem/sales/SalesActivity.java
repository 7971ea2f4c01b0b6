/*
 * Sets up a two-pane sales table: a fixed left list of company names and a right list under a
 * horizontally scrolling title row. The title and content scroll views are linked to each other.
 * Pull-down refresh is off, and only footer loading is wired, through SalesRefreshListener.
 * initCallbacks and loadMore use the adapters created in initData, so initData must run first.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;
import com.velriro.smswclient.thirdlibrary.pullview.AbPullToRefreshView;
import com.velriro.smswclient.ui.IconTitleBar;
import com.velriro.smswclient.widget.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class SalesActivity extends BaseActivity {

    private SyncHorizontalScrollView titleScrollView;
    private SyncHorizontalScrollView contentScrollView;

    private IconTitleBar titleBar7;

    private LinearLayout rightTitleContainer;
    private TextView leftTitleView;

    private ListView leftListView;
    private ListView rightListView;

    AbPullToRefreshView pullRefreshView;
    AbsCommonAdapter<SaleRowItem> leftAdapter;
    AbsCommonAdapter<SaleRowItem> rightAdapter;

    /**
     * Starts at 20 and grows by 20 with each loadMore call.
     */
    int loadedCount=20;

    void loadMore() {
        List<SaleRowItem> list=new ArrayList<>();
        loadedCount+=20;
        leftAdapter.addData(list,true);
        rightAdapter.addData(list,true);
        list.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sales;
    }

    @Override
    public final void initView() {
        titleBar7 = new IconTitleBar(this, "销售额数据", R.drawable.btn_search);
        titleBar7.setClickListener(new SalesClickListener(SalesActivity.this));
    }

    @Override
    public final void initData() {

        pullRefreshView= findViewById(R.id.pulltorefreshview);
        // Pull-down refresh is turned off, so only the footer load set in initListener stays
        // active.
        pullRefreshView.setPullRefreshEnable(false);

        leftTitleView=findViewById(R.id.tv_table_title_left);

        leftListView = findViewById(R.id.left_container_listview);
        rightListView = findViewById(R.id.right_container_listview);

        rightTitleContainer=findViewById(R.id.right_title_container);
        // The right title row is inflated straight into rightTitleContainer.
        getLayoutInflater().inflate(R.layout.table_sales_right_title,rightTitleContainer);

        titleScrollView = findViewById(R.id.title_horsv);
        contentScrollView = findViewById(R.id.content_horsv);
        // Each scroll view is given the other, pairing the title row with the content below it.
        titleScrollView.setScrollView(contentScrollView);
        contentScrollView.setScrollView(titleScrollView);

        leftTitleView.setText("企业名称");

        // Both adapters hold SaleRowItem rows and receive the same list in loadMore and
        // initCallbacks.
        leftAdapter = new SalesLeftAdapter(SalesActivity.this, appContext);
        rightAdapter = new SalesRightAdapter(SalesActivity.this, appContext);

        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);

    }

    @Override
    public final void initListener() {
        pullRefreshView.setOnFooterLoadListener(new SalesRefreshListener(SalesActivity.this));
    }

    @Override
    public final void initCallbacks() {
        List<SaleRowItem> list=new ArrayList<>();
        leftAdapter.addData(list,false);
        rightAdapter.addData(list,false);
        list.clear();
    }

}
