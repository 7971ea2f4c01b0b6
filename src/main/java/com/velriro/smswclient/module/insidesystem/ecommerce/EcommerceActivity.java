/*
 * Drives a two-pane table of companies' sales figures: the left list shows company names and the
 * right list shows the figure columns, both fed from the same rows. initCallbacks asks the server
 * for the filter options. applyFilterRoot copies the returned year-month, area and order into the
 * shared category and its labels, loads the first page and hands the option lists to the filter
 * fragments. loadData requests one page of 20 rows with those choices, and showOnlineSaleList
 * turns the OnlineSaleBean results into SaleRowItem rows for both adapters. Which right-hand
 * columns are hidden comes from filterHistory, kept in SQLite under type 2 and edited through
 * ColumnFiltersActivity.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.bean.FilterHistoryBean_Table;
import com.velriro.smswclient.bean.FilterRoot;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.bean.OnlineSaleBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.module.insidesystem.common.CategorySelectListener;
import com.velriro.smswclient.module.insidesystem.common.ColumnFiltersActivity;
import com.velriro.smswclient.module.insidesystem.common.FilterListBaseActivity;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;
import com.velriro.smswclient.module.insidesystem.data.FilterHistoryStore;
import com.velriro.smswclient.ui.ScreenTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class EcommerceActivity
  extends FilterListBaseActivity
  implements CategorySelectListener
{
  /**
   * Column-filter entries whose ids are child indexes of rightTitleContainer; the column of each
   * entry is hidden. Loaded in initData and replaced in onActivityResult.
   */
  ArrayList<FilterHistoryBean> filterHistory = new ArrayList();
  /**
   * Receives the filter-options response requested in initCallbacks; onlineSaleCallback receives
   * each page requested in loadData.
   */
  private ResultListener requestCallback = new FilterResultCallback(this);
  ResultListener onlineSaleCallback = new OnlineSaleLoadCallback(this);
  private SparseArray<TextView> tableTitleViews;
  
  public final int getLayoutId()
  {
    return R.layout.activity_sales;
  }
  
  public final int getLayoutId2()
  {
    return R.layout.table_ecommerce_right_tab;
  }
  
  public final String getTitleText()
  {
    return "企业名称";
  }
  
  public final void initCallbacks()
  {
    showLoading("加载数据......");
    // Sends null params, so the filter options returned do not depend on the current selection.
    requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/cityareacompanytype/cityareacompanytypeonlinesale-list"), null, ResultRoot.class, this.requestCallback, this);
  }
  
  public final void initData()
  {
    super.initData();
    this.typeText.setVisibility(View.GONE);
    // Type 2 is the same key onActivityResult passes to FilterHistoryStore, so this reads back
    // what the column picker last saved for this screen.
    List localList = SQLite.select().from(FilterHistoryBean.class).where(FilterHistoryBean_Table.type.eq(Integer.valueOf(2))).queryList();
    this.filterHistory.addAll(localList);
    showAllColumns();
    hideFilteredColumns();
    this.tableTitleViews = new SparseArray();
    for (int i = 0; i <= 20; i++)
    {
      try
      {
        // Looks up a view id in R.id by field name through reflection. A missing field or an
        // access failure is caught and printed, so setup carries on.
        int j = R.id.class.getField("tv_table_title_0").getInt(new R.id());
        TextView localTextView = (TextView)findViewById(j);
        this.tableTitleViews.put(j, localTextView);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
  
  public final void initData2()
  {
    // Both adapters are filled from one SaleRowItem list in showOnlineSaleList, so row i on the
    // left lines up with row i on the right.
    this.leftAdapter = new LeftItemAdapter(this, this.appContext);
    this.rightAdapter = new EcommerceRightAdapter(this, this.appContext);
    this.leftListView.setAdapter(this.leftAdapter);
    this.rightListView.setAdapter(this.rightAdapter);
  }
  
  public final void initListener()
  {
    super.initListener();
    this.leftListView.setOnItemClickListener(new CompanyItemClickListener(this));
  }
  
  public final void initView()
  {
    this.rightContainer = ((RelativeLayout)findViewById(R.id.inc_top));
    this.leftContainer = ((RelativeLayout)findViewById(R.id.inc_search));
    Intent localIntent = getIntent();
    // A "bean" extra holding a SearchHistoryBean puts the screen in search-results mode: the
    // search bar replaces the title bar, and loadData adds the search text as searchName.
    if (localIntent.hasExtra("bean"))
    {
      this.searchHistory = ((SearchHistoryBean)localIntent.getSerializableExtra("bean"));
      this.rightContainer.setVisibility(View.GONE);
      this.leftContainer.setVisibility(View.VISIBLE);
      TextView localTextView1 = (TextView)findViewById(R.id.tv_left);
      TextView localTextView2 = (TextView)findViewById(R.id.tv_search);
      if (this.searchHistory != null) {
        localTextView2.setText("" + this.searchHistory.getContent());
      }
      FinishClickListener localFinishClickListener = new FinishClickListener(this);
      localTextView1.setOnClickListener(localFinishClickListener);
      localTextView2.setOnClickListener(localFinishClickListener);
      return;
    }
    // This path never sets searchHistory, so requests made from it carry no searchName.
    this.titleBar = new ScreenTitleBar(this, "电商企业数据", R.drawable.btn_search);
    this.titleBar.setClickListener(new ToolbarClickListener(this));
  }
  
  /**
   * paramInt1 is sent as pageNo, and paramInt2 goes to requestData unchanged. applyFilterRoot
   * calls this with 0 and 1 for the first load.
   */
  public final void loadData(int paramInt1, int paramInt2)
  {
    HttpParams localHttpParams = new HttpParams();
    // Rejoins with "-" the year and month ids that applyFilterRoot split from the server's
    // year-month value.
    localHttpParams.put("nianYue", this.category.getTimeYearId() + "-" + this.category.getTimeMonthId());
    localHttpParams.put("areaCode", "" + this.category.getStreetCode());
    localHttpParams.put("pageNo", String.valueOf(paramInt1));
    // Fixed page size; showOnlineSaleList treats any page shorter than 20 rows as the last one.
    localHttpParams.put("pageSize", "20");
    localHttpParams.put("order", this.category.getOrderId());
    if (this.searchHistory != null) {
      localHttpParams.put("searchName", "" + this.searchHistory.getContent());
    }
    showLoading("加载数据......");
    requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/enterprisedatamanager/onlinesaledate/online-sale-date-list"), localHttpParams, ResultRoot.class, this.onlineSaleCallback, this, paramInt2);
  }
  
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Acts only on the request code used by startColumnFilters, RESULT_OK (-1), and a result that
    // carries "list".
    if ((paramInt1 == 36864) && (paramInt2 == -1) && (paramIntent.hasExtra("list")))
    {
      ArrayList localArrayList = (ArrayList)paramIntent.getSerializableExtra("list");
      FilterHistoryStore.SingletonHolder.getInstance();
      // Persists the new filter list under type 2, the key initData queries, before the in-memory
      // copy is replaced.
      FilterHistoryStore.replaceHistory(localArrayList, 2);
      this.filterHistory.clear();
      this.filterHistory.addAll(localArrayList);
      // Showing every column first undoes the hiding from the previous history. Without it, a
      // column removed from the filter would stay hidden.
      showAllColumns();
      hideFilteredColumns();
      this.rightAdapter.notifyDataSetChanged();
    }
  }
  
  // Shows all 26 header columns of the right table
  private void showAllColumns()
  {
    // rightTitleContainer must have at least 26 children, because getChildAt returns null past the
    // end and the call would then throw.
    for (int i = 0; i <= 25; i++) {
      this.rightTitleContainer.getChildAt(i).setVisibility(View.VISIBLE);
    }
  }
  
  // Hides the header columns stored in the filter history
  private void hideFilteredColumns()
  {
    for (int i = 0; i < this.filterHistory.size(); i++) {
      // Each entry's id is used directly as a child index, so every stored id must name an
      // existing header child.
      this.rightTitleContainer.getChildAt(this.filterHistory.get(i).getId()).setVisibility(View.GONE);
    }
  }
  
  /**
   * Opens the column picker with the current history under "list". The edited list comes back to
   * onActivityResult with the same request code.
   */
  static void startColumnFilters(EcommerceActivity paramEcommerceActivity)
  {
    Intent localIntent = new Intent(paramEcommerceActivity.appContext, ColumnFiltersActivity.class);
    localIntent.putExtra("type", "ecommerce");
    localIntent.putExtra("list", paramEcommerceActivity.filterHistory);
    paramEcommerceActivity.startActivityForResult(localIntent, 36864);
  }
  
  /**
   * Reads the server's filter defaults into category and the labels, then loads page 0 in mode 1
   * and passes the option lists on to the filter fragments.
   */
  static void applyFilterRoot(EcommerceActivity paramEcommerceActivity, FilterRoot paramFilterRoot)
  {
    // An empty year-month keeps the current time selection. Otherwise a "YYYY-MM" value splits
    // into year and month ids, and the label shows "YYYY.MM".
    if (!TextUtils.isEmpty(paramFilterRoot.getLastNianYue())) {
      try
      {
        DateUtils.getInstance();
        String[] arrayOfString = DateUtils.split(paramFilterRoot.getLastNianYue(), "-");
        paramEcommerceActivity.category.setTimeYearId(arrayOfString[0]);
        paramEcommerceActivity.category.setTimeMonthId(arrayOfString[1]);
        paramEcommerceActivity.timeText.setText(arrayOfString[0] + "." + arrayOfString[1]);
      }
      catch (Exception localException) {
        // a malformed year-month leaves the time filter as it was
      }
    }
    // Area and order are read without a null check, so the response must carry both.
    paramEcommerceActivity.dutyUnitText.setText("" + paramFilterRoot.getArea().getName());
    paramEcommerceActivity.orderText.setText("" + paramFilterRoot.getOriginalOrder().getName());
    paramEcommerceActivity.category.setStreetCode("" + paramFilterRoot.getArea().getCode());
    paramEcommerceActivity.category.setStreetName("" + paramFilterRoot.getArea().getName());
    paramEcommerceActivity.category.setOrderId("" + paramFilterRoot.getOriginalOrder().getId());
    paramEcommerceActivity.category.setOrderName("" + paramFilterRoot.getOriginalOrder().getName());
    // Requested only after category is fully set, because loadData reads the time, area and order
    // from it.
    paramEcommerceActivity.loadData(0, 1);
    paramEcommerceActivity.setFragmentData(paramFilterRoot.getLastNianYue(), paramFilterRoot.getYears(), paramFilterRoot.getCityAreaVOs(), null, paramFilterRoot.getOrders());
  }
  
  /**
   * Opens SearchActivity with an IntentBean that names this class as its cls.
   */
  static void startSearch(EcommerceActivity paramEcommerceActivity)
  {
    Intent localIntent = new Intent(paramEcommerceActivity.appContext, SearchActivity.class);
    IntentBean localIntentBean = new IntentBean();
    localIntentBean.setCls(EcommerceActivity.class);
    localIntent.putExtra("bean", localIntentBean);
    paramEcommerceActivity.startActivity(localIntent);
  }
  
  // paramInt 1 loads the first page, 2 appends the next page
  static void showOnlineSaleList(EcommerceActivity paramEcommerceActivity, List paramList, int paramInt)
  {
    // A non-empty page is converted and shown. An empty page clears the table and shows the empty
    // view in mode 1, only toasts in mode 2, and does nothing in any other mode.
    if (paramList.size() > 0)
    {
      paramEcommerceActivity.stateLayout.showContent();
      List<SaleRowItem> localArrayList = new ArrayList();
      int i = 0;
      while (i < paramList.size())
      {
        OnlineSaleBean localOnlineSaleBean = (OnlineSaleBean)paramList.get(i);
        SaleRowItem localTableRowItem = new SaleRowItem();
        // The org code doubles as the row id.
        localTableRowItem.id = localOnlineSaleBean.getOrgCode();
        localTableRowItem.name = localOnlineSaleBean.getCompanyName();
        localTableRowItem.orgCode = localOnlineSaleBean.getOrgCode();
        localTableRowItem.areaName = localOnlineSaleBean.getAreaName();
        // Every figure is turned into a string by concatenation, so the adapters only receive
        // text.
        localTableRowItem.saleAll = "" + localOnlineSaleBean.getSaleAll();
        localTableRowItem.saleAllOneNow = "" + localOnlineSaleBean.getSaleAllOneNow();
        localTableRowItem.saleAllLast = "" + localOnlineSaleBean.getSaleAllLast();
        localTableRowItem.saleAllOneNowLast = "" + localOnlineSaleBean.getSaleAllOneNowLast();
        localTableRowItem.saleAllRate = "" + localOnlineSaleBean.getSaleAllRate();
        localTableRowItem.saleAllOneNowRate = "" + localOnlineSaleBean.getSaleAllOneNowRate();
        localTableRowItem.retailSale = "" + localOnlineSaleBean.getRetailSale();
        localTableRowItem.retailSaleOneNow = "" + localOnlineSaleBean.getRetailSaleOneNow();
        localTableRowItem.retailSaleLast = "" + localOnlineSaleBean.getRetailSaleLast();
        localTableRowItem.retailSaleOneNowLast = "" + localOnlineSaleBean.getRetailSaleOneNowLast();
        localTableRowItem.retailSaleRate = "" + localOnlineSaleBean.getRetailSaleRate();
        localTableRowItem.retailSaleOneNowRate = "" + localOnlineSaleBean.getRetailSaleOneNowRate();
        localTableRowItem.onlineSale = "" + localOnlineSaleBean.getOnlineSale();
        localTableRowItem.onlineSaleOneNow = "" + localOnlineSaleBean.getOnlineSaleOneNow();
        localTableRowItem.onlineSaleLast = "" + localOnlineSaleBean.getOnlineSaleLast();
        localTableRowItem.onlineSaleOneNowLast = "" + localOnlineSaleBean.getOnlineSaleOneNowLast();
        localTableRowItem.onlineSaleRate = "" + localOnlineSaleBean.getOnlineSaleRate();
        localTableRowItem.onlineSaleOneNowRate = "" + localOnlineSaleBean.getOnlineSaleOneNowRate();
        localTableRowItem.retailOnlineSale = "" + localOnlineSaleBean.getRetailOnlineSale();
        localTableRowItem.retailOnlineSaleOneNow = "" + localOnlineSaleBean.getRetailOnlineSaleOneNow();
        localTableRowItem.retailOnlineSaleLast = "" + localOnlineSaleBean.getRetailOnlineSaleLast();
        localTableRowItem.retailOnlineSaleOneNowLast = "" + localOnlineSaleBean.getRetailOnlineSaleOneNowLast();
        localTableRowItem.retailOnlineSaleRate = "" + localOnlineSaleBean.getRetailOnlineSaleRate();
        localTableRowItem.retailOnlineSaleOneNowRate = "" + localOnlineSaleBean.getRetailOnlineSaleOneNowRate();
        localArrayList.add(localTableRowItem);
        i += 1;
      }
      boolean bool;
      // The flag is true only in mode 2, so both adapters get the same append-or-load choice.
      if (paramInt == 2) {
        bool = true;
      } else {
        bool = false;
      }
      paramEcommerceActivity.leftAdapter.addData(localArrayList, bool);
      paramEcommerceActivity.rightAdapter.addData(localArrayList, bool);
      // Advanced only when a page actually brought rows.
      paramEcommerceActivity.pageNo++;
      // A short page ends paging: 20 rows keep load-more on, 7 rows turn it off. If a full page of
      // 20 is followed by no more rows, the empty mode-2 branch handles that case.
      if (localArrayList.size() < 20) {
        paramEcommerceActivity.pullRefreshView.setLoadMoreEnable(false);
      }
      localArrayList.clear();
    }
    else if (paramInt == 1)
    {
      // Both panes are cleared so that old rows don't remain beneath the empty view.
      paramEcommerceActivity.leftAdapter.clearData();
      paramEcommerceActivity.rightAdapter.clearData();
      paramEcommerceActivity.stateLayout.showEmpty(paramEcommerceActivity.getString(R.string.empty_null));
    }
    else if (paramInt == 2)
    {
      // Rows already shown stay in place; only a toast is shown.
      SoundToast.makeAndShow(paramEcommerceActivity.appContext, paramEcommerceActivity.getString(R.string.request_null));
    }
  }
}
