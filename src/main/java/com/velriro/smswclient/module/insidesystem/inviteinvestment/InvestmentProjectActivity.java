/*
 * Lists established investment projects with three filters (month range, street, industry) and an
 * optional search keyword. initCallbacks asks the server for the filter options, and
 * ProjectResultCallback feeds them to applyFilterData. applyFilterData fills the filter texts and
 * filterCategory, then hands the street and industry lists to the two drop-down fragments. Later
 * changes from the drop-down (onCategorySelected) or the date picker (onActivityResult) update the
 * same filterCategory, and onStateChanged turns its fields plus a page number into the list
 * request. When started with a 'bean' extra it runs in search mode: it shows the search bar and
 * adds the keyword to list requests.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity2;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.Area;
import com.velriro.smswclient.bean.Category;
import com.velriro.smswclient.bean.EnSureProject;
import com.velriro.smswclient.bean.Industry;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.bean.InvestmentFilterDatas;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.module.insidesystem.common.AreaFragment;
import com.velriro.smswclient.module.insidesystem.common.CategorySelectListener;
import com.velriro.smswclient.module.insidesystem.common.IndustryFilterFragment;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.thirdlibrary.calendarview.CalendarDateBean;
import com.velriro.smswclient.thirdlibrary.calendarview.DatePickerActivitry;
import com.velriro.smswclient.ui.IconTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okhttputils.model.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.quaroro.sunger.widget.DropDownLayout;
import org.quaroro.sunger.widget.MenuLayout;

/**
 * 已设立项目、招商项目统一管理界面
 */
public class InvestmentProjectActivity extends BaseActivity2 implements
        View.OnClickListener, CategorySelectListener {

    private IconTitleBar titleBar;
    /**
     * 时间选择
     */
    TextView calendarText;
    /**
     * 街道筛选
     */
    TextView dutyUnitText;
    /**
     * 招商类型筛选
     */
    TextView typeText;

    private ListView listView;
    AbsCommonAdapter<EnSureProject> adapter;
    private DropDownLayout dropDownLayout;
    private MenuLayout menuLayout;
    LoadingHelper loadingHelper;
    /**
     * Current month range passed to the date picker as its 'bean' extra; null until
     * applyFilterData or a picker result sets it.
     */
    CalendarDateBean dateRange;

    private List<Fragment> fragments;

    private RelativeLayout topLayout;
    private RelativeLayout searchLayout;

    //从搜索页带入的搜索条件
    private SearchHistoryBean searchBean = null;

    /**
     * Id of the last drop-down trigger view tapped; 0 means none yet, so the first tap always
     * opens a menu.
     */
    private int lastMenuId = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_investment_conduct_and_project;
    }

    @Override
    public final void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.inc_top);
        searchLayout = (RelativeLayout) findViewById(R.id.inc_search);

        Intent intent = getIntent();
        // Search mode: the 'bean' extra carries the search entry, and the search bar replaces the
        // title bar. Tapping either the cancel text or the keyword runs the same
        // ProjectBackClickListener.
        if (intent.hasExtra("bean")){
            searchBean = (SearchHistoryBean)intent.getSerializableExtra("bean");
            topLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);

            TextView textCancel = (TextView)findViewById(R.id.tv_left);
            TextView textSearchWord = (TextView)findViewById(R.id.tv_search);
            if (searchBean != null){
                textSearchWord.setText(searchBean.getContent()+"");
            }
            ProjectBackClickListener click = new ProjectBackClickListener(this);
            textCancel.setOnClickListener(click);
            textSearchWord.setOnClickListener(click);

        }else {
            titleBar = new IconTitleBar(this, "已设立项目",R.drawable.btn_search);
            titleBar.setClickListener(new ProjectTitleClickListener(this));
        }
    }

    /**
     * 打开搜索界面
     */
    void openSearch() {
        // Records this class in the IntentBean sent to SearchActivity under 'bean', the same extra
        // name that initView reads back as a SearchHistoryBean.
        Intent intent = new Intent(context, SearchActivity.class);
        IntentBean bean = new IntentBean();
        bean.setCls(InvestmentProjectActivity.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    @Override
    public final void initData() {
        calendarText = (TextView) findViewById(R.id.tv_calendar);
        //设置日期选择框的默认选定日期范围
        DateUtils.getInstance();
        String today = DateUtils.formatTime(DateUtils.dateFormat, System.currentTimeMillis());
        DateUtils.getInstance();
        // 2592000000 ms is 30 × 86,400,000 ms. The default text is therefore today's date, then
        // '至', then the date 30 days earlier, both in dateFormat; dateRange stays null until
        // filter data arrive.
        String lastTime = DateUtils.formatTime(DateUtils.dateFormat, System.currentTimeMillis() - 2592000000L);
        calendarText.setText(today + "至" + lastTime);
        dutyUnitText = (TextView) findViewById(R.id.tv_duty_unit);
        typeText = (TextView) findViewById(R.id.tv_type);

        listView = (ListView) findViewById(R.id.mListView);
        loadingHelper = new LoadingHelper( getWindow().findViewById(android.R.id.content), context);
        loadingHelper.setOnRetryClickListener(new ProjectEmptyClickListener(this));
        loadingHelper.showContent();
        adapter = new InvestmentProjectAdapter(this, this.context);
        listView.setAdapter(adapter);

        dropDownLayout = (DropDownLayout) findViewById(R.id.dropdown);
        menuLayout = (MenuLayout) findViewById(R.id.menuLayout);
        fragments = new ArrayList<>();
        /*前后顺序 和menu对应 0对应第一个*/
        AreaFragment areaFragment = new AreaFragment();
        fragments.add(areaFragment);
        IndustryFilterFragment industryFilterFragment = new IndustryFilterFragment();
        fragments.add(industryFilterFragment);
        menuLayout.setFragmentManager(getSupportFragmentManager());
        menuLayout.bindFragments(fragments);
    }

    /**
     * 用服务端返回的筛选条件初始化界面并刷新列表
     */
    void applyFilterData(InvestmentFilterDatas filterDatas) {
        String startTime = filterDatas.getStartTime();
        String endTime = filterDatas.getEndTime();
        calendarText.setText(new StringBuilder(String.valueOf(startTime)).append("至").append(endTime).toString());
        // The range text is shown as received, while dateRange keeps the same bounds parsed with
        // monthFormat as milliseconds, so onClick can pass them to the date picker.
        long parseToMillis = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, startTime);
        long parseToMillis2 = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, endTime);
        dateRange = new CalendarDateBean();
        dateRange.setLongBeginDate(parseToMillis);
        dateRange.setLongEndDate(parseToMillis2);
        // The area and industry sent by the server become both the visible labels and the starting
        // filterCategory, so a list request made after this uses them. Appending to "" shows a
        // null name as 'null'.
        dutyUnitText.setText(new StringBuilder("").append(filterDatas.getArea().getName()).toString());
        typeText.setText(new StringBuilder("").append(filterDatas.getIndustry().getIndustryName()).toString());
        filterCategory.setStartTimeDesc(startTime);
        filterCategory.setEndTimeDesc(endTime);
        filterCategory.setStreetCode(filterDatas.getArea().getCode());
        filterCategory.setStreetName(new StringBuilder("").append(filterDatas.getArea().getName()).toString());
        filterCategory.setBusinessId(filterDatas.getIndustry().getId());
        filterCategory.setBusinessName(new StringBuilder("").append(filterDatas.getIndustry().getIndustryName()).toString());
        // showErrorState is called here and after every later filter change, always once
        // filterCategory already holds the new values.
        showErrorState();
        // The option lists go to the drop-down pages last, after the labels and the filter are
        // set.
        dispatchFilterToFragments(filterDatas.getCityAreaVOs(), filterDatas.getInvestIndustryVOs());
    }

    /**
     * Each page gets its list in a fresh Bundle: AreaFragment under 'list-area' and
     * IndustryFilterFragment under 'list-industries'. The two checks are independent, so any other
     * page type gets nothing. The cast to Serializable throws ClassCastException if the list
     * object does not implement it.
     */
    private void dispatchFilterToFragments(List<Area> areas, List<Industry> industries){
        for (Fragment fragment : fragments) {
            if (fragment instanceof AreaFragment) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list-area", (Serializable) areas);
                ((AreaFragment) fragment).onResult(bundle);
            }
            if (fragment instanceof IndustryFilterFragment) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list-industries", (Serializable) industries);
                ((IndustryFilterFragment) fragment).onResult(bundle);
            }
        }
    }
    @Override
    public final void initListener() {
        calendarText.setOnClickListener(this);
        dutyUnitText.setOnClickListener(this);
        typeText.setOnClickListener(this);

        // Item taps open the detail screen for the tapped project.
        listView.setOnItemClickListener(new ProjectItemClickListener(this));
    }

    /**
     * Handles the filter-option reply: on success it calls applyFilterData, otherwise it shows an
     * empty state with a reason.
     */
    private ResultListener listCallback = new ProjectResultCallback(this);

    @Override
    public final void initCallbacks() {
        // Fetches the filter options only, with no parameters; the project list itself is
        // requested in onStateChanged, using the filters these options fill in.
        showLoading("加载数据......");
        String url = ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/cityareainvestindustry/cityareainvestindustry-ensure");
        requestData(url, null, ResultRoot.class, listCallback, InvestmentProjectActivity.this);
   }

    /**
     * Current filter state, written by applyFilterData, onCategorySelected and onActivityResult
     * and read by onStateChanged for each page request.
     */
    Category filterCategory = new Category();
    /**
     * Receives the replies to the project-list requests made in onStateChanged.
     */
    ResultListener ensureCallback = new ProjectListCallback(this);

    @Override
    public final void onStateChanged(int currentPage, int lastState) {
        // Each filter value is built with "" +, so a null field is sent as the text 'null'.
        // pageSize is fixed at 20 for every page.
        HttpParams params = new HttpParams();
        params.put("areaCode", ""+filterCategory.getStreetCode());
        params.put("industryId", ""+filterCategory.getBusinessId());
        params.put("startTime", ""+filterCategory.getStartTimeDesc());
        params.put("endTime", ""+filterCategory.getEndTimeDesc());
        params.put("pageNo", String.valueOf(currentPage));
        params.put("pageSize", "20");
        // The keyword is added only in search mode, when searchBean was read from the start
        // intent.
        if (searchBean != null){
            params.put("searchName", "" + searchBean.getContent());
        }
        showLoading("加载数据......");
        String url = ApiClient.ApiClientHolder.getInstance().buildUrl("/app/investmanager/ensureitem/ensure-item-list");
        // lastState is passed through unchanged to requestData.
        requestData(url, params, ResultRoot.class, ensureCallback, InvestmentProjectActivity.this, lastState);
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.tv_calendar:
                //设置日期选择框的默认选定日期范围
                Intent intent = new Intent(context, DatePickerActivitry.class);
                // The picker opens in year-month mode on the current dateRange. Its answer arrives
                // in onActivityResult under request code 36864, which both places must share.
                intent.putExtra("type", Type.YEAR_MONTH);
                intent.putExtra("bean", dateRange);
                startActivityForResult(intent, 36864);
                break;
            case R.id.tv_duty_unit:
                // Indexes 0 and 1 are the positions of AreaFragment and IndustryFilterFragment in
                // fragments, as added in initData.
                toggleMenu(R.id.tv_duty_unit, 0);
                break;
            case R.id.tv_type:
                toggleMenu(R.id.tv_type, 1);
                break;
        }
    }

    private void toggleMenu(int menuId, int menuIndex) {
        // Tapping the same trigger while its menu is shown closes it; any other case opens the
        // requested page. Example: tap street (opens 0), tap street again (closes), tap street
        // once more (opens 0, since the menu is no longer shown), tap industry (opens 1).
        if (menuId == lastMenuId && menuLayout.isShow()) { // 判断是否是同一个菜单
            dropDownLayout.closeMenu();
        } else {
            dropDownLayout.showMenuAt(menuIndex);
        }

        // Updated on both paths, so the next tap is compared with the latest trigger.
        lastMenuId = menuId;
    }

    @Override
    public final void onCategorySelected(Category category) {
        // 关闭 dropDown
        dropDownLayout.closeMenu();
        // Type 1 carries a street pick and type 2 an industry pick. Each copies only its own
        // fields into filterCategory, and any other type just closes the menu.
        int type = category.getType();
        switch (type) {
            case 1:
                dutyUnitText.setText(category.getStreetName());
                filterCategory.setStreetCode(category.getStreetCode());
                filterCategory.setStreetName(category.getStreetName());
                showErrorState();
                break;
            case 2:
                typeText.setText(category.getBusinessName());
                filterCategory.setBusinessId(category.getBusinessId());
                filterCategory.setBusinessName(category.getBusinessName());
                showErrorState();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 36864 with result code 32769 is handled; other results, or a reply
        // without a 'bean' extra, leave the filter unchanged.
        if (requestCode == 36864 && resultCode == 32769) {
            if (data.hasExtra("bean")) {
                // The returned range replaces dateRange, so the next picker launch starts from it,
                // and its string bounds become the filter times.
                dateRange = (CalendarDateBean) data.getSerializableExtra("bean");
                String strStartDate = dateRange.getStrBeginDate();
                String strEndDate = dateRange.getStrEndDate();
                filterCategory.setStartTimeDesc(strStartDate);
                filterCategory.setEndTimeDesc(strEndDate);
                calendarText.setText(strStartDate + "至" + strEndDate);
                showErrorState();
            }
        }
    }
}
