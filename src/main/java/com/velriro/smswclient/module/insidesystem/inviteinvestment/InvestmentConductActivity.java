/*
 * Lists unsure investment projects filtered by area, industry and date range, optionally narrowed
 * by a search text from SearchActivity. initCallbacks first asks the server for the default
 * filter. applyFilterData takes that data, fills the labels and the shared category, then hands
 * area and industry option lists to the two drop-down fragments through sendFilterData. Each later
 * change writes into category and calls showErrorState. These changes come from a picked area or
 * industry in onCategorySelected, or a new date range in onActivityResult. onStateChanged builds
 * the list request from category plus paging values and sends the result to projectCallback.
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
import com.velriro.smswclient.bean.Industry;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.bean.InvestmentFilterDatas;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SearchHistoryBean;
import com.velriro.smswclient.bean.UnSureProject;
import com.velriro.smswclient.module.insidesystem.common.AreaFragment;
import com.velriro.smswclient.module.insidesystem.common.CategorySelectListener;
import com.velriro.smswclient.module.insidesystem.common.IndustryFilterFragment;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.thirdlibrary.calendarview.CalendarDateBean;
import com.velriro.smswclient.thirdlibrary.calendarview.DatePickerActivitry;
import com.velriro.smswclient.ui.IconTitleBar;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.DateUtils;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okhttputils.model.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.quaroro.sunger.widget.DropDownLayout;
import org.quaroro.sunger.widget.MenuLayout;

public class InvestmentConductActivity extends BaseActivity2 implements View.OnClickListener, CategorySelectListener {
    private RelativeLayout searchLayout, topLayout;
    private ListView projectListView;

    /**
     * Set only when the Intent carries a "bean" extra. When non-null, the page shows the search
     * bar instead of the title bar, and each list request adds searchName.
     */
    private SearchHistoryBean searchHistory = null;
    private IconTitleBar searchTitleBar;

    private DropDownLayout dropDownLayout;
    private MenuLayout menuLayout;
    private List<Fragment> fragments;
    /**
     * Holds the view id of the last tapped filter label, not a menu index, because toggleMenu
     * stores its first argument here. It starts at 0.
     */
    private int currentMenuIndex = 0;

    TextView dutyUnitText, typeText, calendarText;
    /**
     * Current filter state. onStateChanged reads every request parameter from it, so each filter
     * change must update it before calling showErrorState.
     */
    Category category = new Category();
    /**
     * Range handed to DatePickerActivitry so the picker opens on the current selection. It is
     * replaced by the picker's returned bean.
     */
    CalendarDateBean dateRange;

    AbsCommonAdapter<UnSureProject> adapter;
    LoadingHelper loader;

    private ResultListener filterCallback = new ConductFilterCallback(this);

    /**
     * Opens SearchActivity with an IntentBean whose cls is this class.
     */
    static void openSearch(InvestmentConductActivity activity) {
        Intent intent = new Intent(activity.context, SearchActivity.class);
        IntentBean bean = new IntentBean();
        bean.setCls(InvestmentConductActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    // Shows the default filter returned by the server and reloads the list with it
    static void applyFilterData(InvestmentConductActivity activity, InvestmentFilterDatas datas) {
        // Both times must be in DateUtils.dateFormat, since they are parsed back into milliseconds
        // for dateRange. The label, dateRange and category all take the same start and end
        // strings.
        String startTime = datas.getStartTime();
        String endTime = datas.getEndTime();
        activity.calendarText.setText(startTime + "至" + endTime);
        DateUtils.getInstance();
        DateUtils.getInstance();
        long beginMillis = DateUtils.parseToMillis(DateUtils.dateFormat, startTime);
        DateUtils.getInstance();
        DateUtils.getInstance();
        long endMillis = DateUtils.parseToMillis(DateUtils.dateFormat, endTime);
        activity.dateRange = new CalendarDateBean();
        activity.dateRange.setLongBeginDate(beginMillis);
        activity.dateRange.setLongEndDate(endMillis);
        // getArea() and getIndustry() are dereferenced without checks, so the server data must
        // carry both.
        activity.dutyUnitText.setText("" + datas.getArea().getName());
        activity.typeText.setText("" + datas.getIndustry().getIndustryName());
        activity.category.setStartTimeDesc(startTime);
        activity.category.setEndTimeDesc(endTime);
        activity.category.setStreetCode(datas.getArea().getCode());
        activity.category.setStreetName("" + datas.getArea().getName());
        activity.category.setBusinessId(datas.getIndustry().getId());
        activity.category.setBusinessName("" + datas.getIndustry().getIndustryName());
        // category is fully filled before showErrorState, so the reload uses the server defaults.
        // The fragments receive their option lists afterwards.
        activity.showErrorState();
        activity.sendFilterData(datas.getCityAreaVOs(), datas.getInvestIndustryVOs());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_investment_conduct_and_project;
    }

    ResultListener projectCallback = new ConductListCallback(this);

    @Override
    public final void initView() {

        topLayout = (RelativeLayout) findViewById(R.id.inc_top);
        searchLayout = (RelativeLayout) findViewById(R.id.inc_search);
        //判断有搜索数据
        Intent intent = getIntent();
        // A "bean" extra means the screen was opened with a search text. The title bar is hidden
        // and the search bar shows that text, with back and search taps sharing one listener.
        if (intent.hasExtra("bean")) {
            searchHistory = (SearchHistoryBean) intent.getSerializableExtra("bean");
            topLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            TextView leftView = (TextView) findViewById(R.id.tv_left);
            TextView searchView = (TextView) findViewById(R.id.tv_search);
            if (searchHistory != null) {
                searchView.setText(searchHistory.getContent() + "");
            }
            //公共的点击事件
            ConductBackClickListener backListener = new ConductBackClickListener(this);
            leftView.setOnClickListener(backListener);
            searchView.setOnClickListener(backListener);
        } else {
            //初始化标题栏
            searchTitleBar = new IconTitleBar(this, "在谈项目", R.drawable.btn_search);
            ConductTitleClickListener titleClickListener = new ConductTitleClickListener(this);
            searchTitleBar.setClickListener(titleClickListener);
        }

    }

    @Override
    public final void initData() {
        calendarText = (TextView) findViewById(R.id.tv_calendar);
        DateUtils.getInstance();
        // The default label spans the last 30 days. The 30L keeps the product in long: 30 × 24 ×
        // 60 × 60 × 1000 = 2,592,000,000 ms, which is above the int maximum of 2,147,483,647.
        String endTime = DateUtils.formatTime(DateUtils.dateFormat, System.currentTimeMillis());
        DateUtils.getInstance();
        String startTime = DateUtils.formatTime(DateUtils.dateFormat, System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000);
        calendarText.setText(endTime + "至" + startTime);
        dutyUnitText = (TextView) findViewById(R.id.tv_duty_unit);
        typeText = (TextView) findViewById(R.id.tv_type);

        projectListView = (ListView) findViewById(R.id.mListView);

        loader = new LoadingHelper(getWindow().findViewById(android.R.id.content), context);
        loader.setOnRetryClickListener(new ConductRetryClickListener(this));
        loader.showContent();

        adapter = new ProjectListAdapter(this, context);
        projectListView.setAdapter(adapter);

        dropDownLayout = (DropDownLayout) findViewById(R.id.dropdown);
        menuLayout = (MenuLayout) findViewById(R.id.menuLayout);
        // Order matters: index 0 is the area fragment and index 1 the industry fragment. These
        // match the indexes onClick passes to toggleMenu.
        fragments = new ArrayList<>();

        AreaFragment areaFragment = new AreaFragment();
        fragments.add(areaFragment);

        IndustryFilterFragment industryFilterFragment = new IndustryFilterFragment();
        fragments.add(industryFilterFragment);

        menuLayout.setFragmentManager(getSupportFragmentManager());
        menuLayout.bindFragments(fragments);

    }

    /**
     * Walks every fragment and gives each matching one its list in a Bundle under its own key. The
     * casts to Serializable throw ClassCastException if a list type does not implement it.
     */
    private void sendFilterData(List<Area> listArea, List<Industry> listIndustry) {
        Iterator it = fragments.iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            if (fragment instanceof AreaFragment) {
                Bundle args = new Bundle();
                args.putSerializable("list-area", (Serializable) listArea);
                ((AreaFragment) fragment).onResult(args);
            }
            if (fragment instanceof IndustryFilterFragment) {
                Bundle args = new Bundle();
                args.putSerializable("list-industries", (Serializable) listIndustry);
                ((IndustryFilterFragment) fragment).onResult(args);
            }
        }

    }

    @Override
    public final void initListener() {
        calendarText.setOnClickListener(this);
        dutyUnitText.setOnClickListener(this);
        typeText.setOnClickListener(this);

        projectListView.setOnItemClickListener(new ProjectItemClickListener2(this));
    }

    @Override
    public final void initCallbacks() {
        showLoading("加载数据......");
        // Requests the default filter values with no parameters; the response goes to
        // filterCallback.
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/cityareainvestindustry/cityareainvestindustry-unsure"), null, ResultRoot.class, filterCallback, this);
    }

    @Override
    public final void onStateChanged(int method, int pageNow) {
        // Every filter value comes from category, so a change only takes effect here once category
        // holds it. pageNo is taken from method, pageNow is passed on to requestData, and each
        // page holds 20 rows.
        HttpParams httpParams = new HttpParams();
        httpParams.put("areaCode", category.getStreetCode() + "");
        httpParams.put("industryId", category.getBusinessId() + "");
        httpParams.put("startTime", category.getStartTimeDesc() + "");
        httpParams.put("endTime", category.getEndTimeDesc() + "");
        httpParams.put("pageNo", String.valueOf(method));
        httpParams.put("pageSize", "20");
        // The search text is sent only in search mode.
        if (searchHistory != null) {
            httpParams.put("searchName", searchHistory.getContent() + "");
        }
        showLoading("加载数据......");
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/investmanager/unsureitem/unsure-item-list"), httpParams, ResultRoot.class, projectCallback, this, pageNow);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_calendar:
                Intent intent = new Intent(context, DatePickerActivitry.class);
                intent.putExtra("type", Type.YEAR_MONTH_DAY);
                intent.putExtra("bean", dateRange);
                // Request code 0x9000 is matched in onActivityResult to read the chosen range.
                startActivityForResult(intent, 0x9000);
                break;
            case R.id.tv_duty_unit:
                toggleMenu(R.id.tv_duty_unit, 0);
                break;
            case R.id.tv_type:
                toggleMenu(R.id.tv_type, 1);
                break;
        }
    }

    /**
     * Closes the drop-down when the same label is tapped again while the menu shows, otherwise
     * opens the menu at index. Tapping tv_type twice, for example: the first call opens index 1
     * and stores tv_type's id. The second call finds that id matching with isShow() true and
     * closes the menu.
     */
    private void toggleMenu(int i, int index) {
        if (i == currentMenuIndex && menuLayout.isShow()) {
            dropDownLayout.closeMenu();
        } else {
            dropDownLayout.showMenuAt(index);
        }
        currentMenuIndex = i;
    }

    @Override
    public final void onCategorySelected(Category category) {
        // Type 1 carries an area and type 2 an industry; any other type only closes the menu. Only
        // the matching half of this.category changes, so the other filter keeps its value.
        dropDownLayout.closeMenu();
        switch (category.getType()) {
            case 1:
                dutyUnitText.setText(category.getStreetName());
                this.category.setStreetCode(category.getStreetCode());
                this.category.setStreetName(category.getStreetName());
                showErrorState();
                break;
            case 2:
                typeText.setText(category.getBusinessName());
                this.category.setBusinessId(category.getBusinessId());
                this.category.setBusinessName(category.getBusinessName());
                showErrorState();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x9000:
                switch (resultCode) {
                    // Only result code 0x8001 with a "bean" extra applies a new range. Other
                    // results leave dateRange and category as they were.
                    case 0x8001:
                        if (data.hasExtra("bean")) {
                            dateRange = (CalendarDateBean) data.getSerializableExtra("bean");

                            String startTimeDesc = dateRange.getStrBeginDate();
                            String endTimeDesc = dateRange.getStrEndDate();
                            // category takes the picker's string dates, which onStateChanged sends
                            // as startTime and endTime.
                            category.setStartTimeDesc(startTimeDesc);
                            category.setEndTimeDesc(endTimeDesc);

                            calendarText.setText(startTimeDesc + "至" + endTimeDesc);
                            showErrorState();
                        }
                        break;
                }
                break;
        }
    }
}
