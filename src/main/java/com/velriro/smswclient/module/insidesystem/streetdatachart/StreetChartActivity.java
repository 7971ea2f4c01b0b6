/*
 * Shows street sales over a chosen month range as a combined chart: bars for sales totals on the
 * left axis and a line for the year-on-year growth rate on the right axis. Street and company-type
 * filters sit in drop-down menus. Startup fetches filter options through listCallback;
 * onFilterDataLoaded then fills the shared category, labels and calendar range, requests chart
 * data and hands the option lists to the two menu fragments. Each later change, from a date-picker
 * result or from a fragment selection through onCategorySelected, updates category and calls
 * requestChartData again, whose response goes to chartCallback. buildLineData and buildBarData
 * turn a list of StreetChartBean into the two chart layers.
 */
package com.velriro.smswclient.module.insidesystem.streetdatachart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.Area;
import com.velriro.smswclient.bean.Category;
import com.velriro.smswclient.bean.CompanyType;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetChartBean;
import com.velriro.smswclient.bean.StreetChartFilterDatas;
import com.velriro.smswclient.module.insidesystem.common.AreaFragment;
import com.velriro.smswclient.module.insidesystem.common.CategorySelectListener;
import com.velriro.smswclient.module.insidesystem.common.CompanyTypeFragment;
import com.velriro.smswclient.thirdlibrary.calendarview.CalendarDateBean;
import com.velriro.smswclient.thirdlibrary.calendarview.DatePickerActivitry;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okhttputils.model.HttpParams;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.quaroro.sunger.widget.DropDownLayout;
import org.quaroro.sunger.widget.MenuLayout;

/**
 * Bar data show chat
 */
public class StreetChartActivity extends BaseActivity implements View.OnClickListener, CategorySelectListener {


    TextView dutyUnitText;
    TextView typeText;
    TextView dateText;
    private DropDownLayout dropDownLayout;
    private MenuLayout menuLayout;
    private Button changeDataButton;
    private List<Fragment> fragments;
    CombinedChart chart;
    String[] labels;
    CombinedData combinedData;
    /**
     * The range handed to the date picker and replaced by its result. It holds millisecond bounds
     * and, when set in initData, the text bounds too.
     */
    CalendarDateBean calendarDate;
    private final int barLimit = 15;

    /**
     * Filter state read by requestChartData: time range, street code and business id. Its time
     * range is set only by onFilterDataLoaded or by a date-picker result, not by initData.
     */
    Category category;
    private ResultListener listCallback;
    ResultListener chartCallback;


    /**
     * The callbacks are created here, with this activity, so they exist before initCallbacks
     * issues the first request.
     */
    public StreetChartActivity() {
        category = new Category();
        listCallback = new FilterDataCallback(this);
        chartCallback = new ChartDataCallback(this);
    }

    /**
     * Applies the server's default filters. The range text, calendar bounds, menu labels and
     * category are all set before requestChartData, because that request reads its parameters from
     * category.
     */
    static void onFilterDataLoaded(StreetChartActivity activity, StreetChartFilterDatas datas) {
        String startNianYue = datas.getStartNianYue();
        String endNianYue = datas.getEndNianYue();
        activity.dateText.setText(startNianYue + "至" + endNianYue);
        long beginDate = DateUtils.getInstance().parseToMillis(DateUtils.monthFormat, startNianYue);
        long endDate = DateUtils.getInstance().parseToMillis(DateUtils.monthFormat, endNianYue);
        // A new bean replaces the default one and carries only the millisecond bounds of the
        // server range.
        activity.calendarDate = new CalendarDateBean();
        activity.calendarDate.setLongBeginDate(beginDate);
        activity.calendarDate.setLongEndDate(endDate);
        activity.dutyUnitText.setText("" + datas.getArea().getName());
        activity.typeText.setText("" + datas.getType().getName());
        activity.category.setStartTimeDesc(startNianYue);
        activity.category.setEndTimeDesc(endNianYue);
        activity.category.setStreetCode(datas.getArea().getCode());
        activity.category.setStreetName("" + datas.getArea().getName());
        activity.category.setBusinessId(datas.getType().getId());
        activity.category.setBusinessName("" + datas.getType().getName());
        activity.requestChartData();
        activity.distributeFilterData(datas.getCityAreaVOs(), datas.getCompanyTypeVOs());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_street_chart;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "数据分析图");
    }

    @Override
    public final void initData() {
        dateText = (TextView) findViewById(R.id.tv_calendar);
        // The default range runs from the previous month to the current month, both in
        // DateUtils.monthFormat, and is shown until filter data or a picker result replaces it.
        String nowDate = DateUtils.getInstance().formatTime(DateUtils.monthFormat, System.currentTimeMillis());
        String beforeDate = DateUtils.getInstance().previousMonth(nowDate);
        dateText.setText(beforeDate + "至" + nowDate);
        calendarDate = new CalendarDateBean();
        calendarDate.setStrBeginDate(beforeDate);
        calendarDate.setStrEndDate(nowDate);
        long beginDate = DateUtils.getInstance().parseToMillis(DateUtils.monthFormat, beforeDate);
        long endDate = DateUtils.getInstance().parseToMillis(DateUtils.monthFormat, nowDate);
        calendarDate.setLongBeginDate(beginDate);
        calendarDate.setLongEndDate(endDate);
        dutyUnitText = (TextView) findViewById(R.id.tv_duty_unit);
        typeText = (TextView) findViewById(R.id.tv_type);
        dropDownLayout = (DropDownLayout) findViewById(R.id.dropdown);
        menuLayout = (MenuLayout) findViewById(R.id.menuLayout);
        fragments = new ArrayList<>();
        // Fragment order matters: AreaFragment is menu 0 and CompanyTypeFragment is menu 1, the
        // indexes that onClick passes to toggleMenu.
        AreaFragment areaFragment = new AreaFragment();
        fragments.add(areaFragment);
        CompanyTypeFragment companyTypeFragment = new CompanyTypeFragment();
        fragments.add(companyTypeFragment);
        menuLayout.setFragmentManager(getSupportFragmentManager());
        menuLayout.bindFragments(fragments);
        changeDataButton = (Button) findViewById(R.id.btn_changedata);
        chart = (CombinedChart) findViewById(R.id.chart1);
        // Context.getColor(int) exists only from API 23, so older devices use the plain color
        // constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            chart.setDescriptionColor(getColor(R.color.black));
        } else {
            chart.setDescriptionColor(Color.BLACK);
        }
        chart.setDescription("街道数据分析");
        //背景
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        // Bars are drawn first, so the growth-rate line is painted on top of them.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        });
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // The starting right-axis range of -2 to 4 matches the fallback in buildLineData, which
        // overwrites it for each data set.
        rightAxis.setAxisMinValue(-2f);
        rightAxis.setAxisMaxValue(4f);
        rightAxis.setDrawAxisLine(false);

        YAxis leftAxis = chart.getAxisLeft();
        //左边Y轴，背景的网格
        leftAxis.setDrawGridLines(true);
        // The 40000 maximum is cleared again right away by resetAxisMaxValue, so the top of the
        // left axis is computed from the bar data while its bottom stays at 0.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(40000f);
        leftAxis.resetAxisMaxValue();
        //不绘制Y值分割线
        leftAxis.setDrawAxisLine(false);
        // Forces exactly nine labels on the left axis.
        leftAxis.setLabelCount(9, true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setSpaceBetweenLabels(0);
    }

    @Override
    public final void initListener() {
        dateText.setOnClickListener(this);
        dutyUnitText.setOnClickListener(this);
        typeText.setOnClickListener(this);
        // The refresh button is hidden yet still wired, so showing it again is enough to enable
        // manual re-requests.
        changeDataButton.setVisibility(View.GONE);
        changeDataButton.setOnClickListener(new StreetChartRefreshListener(this));
    }

    @Override
    public final void initCallbacks() {
        showLoading("加载数据......");
        // Requested with no parameters; the response goes to listCallback.
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/cityareacompanytype/cityareacompanytypestreetany-list"),
                null,
                ResultRoot.class,
                listCallback,
                this
        );
    }


    /**
     * Each fragment gets its list in a Bundle under its own key: list-area for areas and list for
     * company types. The Serializable casts throw ClassCastException if a list implementation is
     * not serializable.
     */
    private void distributeFilterData(List<Area> areaList, List<CompanyType> companyTypeList) {
        //分发数据给孩子们，碎片都知道怎么办了
        for (Fragment fragment : fragments) {
            if (fragment instanceof AreaFragment) {
                Bundle args = new Bundle();
                args.putSerializable("list-area", (Serializable) areaList);
                ((AreaFragment) fragment).onResult(args);
            }
            if (fragment instanceof CompanyTypeFragment) {
                Bundle args = new Bundle();
                args.putSerializable("list", (Serializable) companyTypeList);
                ((CompanyTypeFragment) fragment).onResult(args);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_calendar:
                Intent it = new Intent(appContext, DatePickerActivitry.class);
                it.putExtra("type", Type.YEAR_MONTH);
                it.putExtra("bean", calendarDate);
                it.putExtra("string", "street-chart");
                // 36864 is the request code that onActivityResult checks before reading the
                // picker's bean.
                startActivityForResult(it, 36864);
                break;
            case R.id.tv_duty_unit:
                toggleMenu(R.id.tv_duty_unit, 0);
                break;
            case R.id.tv_type:
                toggleMenu(R.id.tv_type, 1);
                break;
            default:
                break;
        }
    }

    private int selectedMenu = 0;

    /**
     * selectedMenu holds the id of the last tapped label, not a menu index. Tapping the same label
     * while the menu is shown closes it; any other tap opens the given menu. For example, tapping
     * the type label twice opens menu 1 and then closes it. Because selectedMenu starts at 0, the
     * first tap always opens a menu.
     */
    private void toggleMenu(int itemId, int menuIndex) {
        if (itemId == selectedMenu && menuLayout.isShow()) dropDownLayout.closeMenu();
        else dropDownLayout.showMenuAt(menuIndex);
        selectedMenu = itemId;
    }

    @Override
    public final void onCategorySelected(Category category) {
        dropDownLayout.closeMenu();
        // Type 1 is a street choice and type 2 a company-type choice. Only the matching fields are
        // copied into this activity's own category, so the other filter and the time range are
        // kept. Other types just close the menu without making a request.
        switch (category.getType()) {
            case 1:
                dutyUnitText.setText(category.getStreetName());
                this.category.setStreetCode(category.getStreetCode());
                this.category.setStreetName(category.getStreetName());
                requestChartData();
                break;
            case 2:
                typeText.setText(category.getBusinessName());
                this.category.setBusinessId(category.getBusinessId());
                this.category.setBusinessName(category.getBusinessName());
                requestChartData();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the query from category: the month range, the street code as areaCode and the
     * business id as industryId. The response goes to chartCallback.
     */
    final void requestChartData() {
        HttpParams map = new HttpParams();
        map.put("startNianYue", category.getStartTimeDesc());
        map.put("endNianYue", category.getEndTimeDesc());
        map.put("areaCode", category.getStreetCode() + "");
        map.put("industryId", category.getBusinessId() + "");
        showLoading("加载数据......");
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/enterprisedatamanager/streetdateanalysis/street-date-analysis-list"),
                map,
                ResultRoot.class,
                chartCallback,
                this
        );
    }

    final LineData buildLineData(List<StreetChartBean> streetChartBeenList) {
        YAxis rightAxis = chart.getAxisRight();
        LineData d = new LineData();
        ArrayList<Entry> values = new ArrayList<Entry>();
        List<Float> tempSaleAllRates = new ArrayList<Float>();
        int count = 0;
        // Float.MIN_VALUE in a bean marks a missing rate; only real rates take part in the axis
        // range.
        for (int i = 0; i < streetChartBeenList.size(); i++) {
            if (streetChartBeenList.get(i).getSaleAllRateFloat() != Float.MIN_VALUE) {
                tempSaleAllRates.add(count, streetChartBeenList.get(i).getSaleAllRateFloat());
                count++;
            }
        }
        float max = 0;
        float min = 0;
        // With no real rates the range falls back to -2 to 4, the same as the starting right axis.
        if (tempSaleAllRates.size() > 0) {
            max = tempSaleAllRates.get(0);
            min = tempSaleAllRates.get(0);
            for (int i = 0; i < tempSaleAllRates.size(); i++) {
                if (tempSaleAllRates.get(i) > max) max = tempSaleAllRates.get(i);
            }
            for (int i = 0; i < tempSaleAllRates.size(); i++) {
                min = tempSaleAllRates.get(i) < min ? tempSaleAllRates.get(i) : min;
            }
        } else {
            //无有效值时的默认范围
            max = 4;
            min = -2;
        }
        //扩大
        float expandedMin = min - (max - min) * 0.1f;
        max = max + (max - min) * 0.1f;
        min = expandedMin;

        // The right-axis range is set here, so building line data also rescales the chart.
        rightAxis.setAxisMaxValue(max);
        rightAxis.setAxisMinValue(min);
        LineDataSet set = new LineDataSet(values, "同比增长速度 {%}");
        //色值
        int[] colors = new int[streetChartBeenList.size()];
        List<Integer> valuesColor = new ArrayList<Integer>();
        float tempSaleAllRate = 0;
        for (int i = 0; i < streetChartBeenList.size(); i++) {
            if (streetChartBeenList.get(i).getSaleAllRateFloat() == Float.MIN_VALUE) {
                //无数据时取坐标最小值，灰色显示
                tempSaleAllRate = (int) min;
                colors[i] = Color.GRAY;
                valuesColor.add(i, Color.GRAY);
            } else {
                tempSaleAllRate = streetChartBeenList.get(i).getSaleAllRateFloat();
                colors[i] = Color.rgb(72, 156, 242);
                valuesColor.add(i, Color.rgb(72, 156, 242));
            }
            // Rounds to two decimals, half-up; new BigDecimal takes the exact binary value of the
            // float, so 3.14159 becomes 3.14.
            BigDecimal b = new BigDecimal(tempSaleAllRate);
            tempSaleAllRate = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // The x index is the bean's position, so line points share positions with the bars
            // from buildBarData.
            values.add(new Entry(tempSaleAllRate, i));
        }
        set.setColor(Color.rgb(72, 156, 242));
        set.setLineWidth(2.5f);
        set.setFillColor(Color.rgb(72, 156, 242));
        set.setCircleColors(colors);
        set.setDrawCircleHole(false);
        //显示值, 颜色数组须匹配,不匹配则出限
        set.setDrawValues(true);
        set.setValueTextColors(valuesColor);
        set.setValueTextSize(10f);

        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);
        return d;
    }

    /**
     * One bar per bean, holding its sales total at x index i, so bars and line points line up when
     * both are built from the same list.
     */
    static BarData buildBarData(List<StreetChartBean> streetChartBeanList) {
        BarData d = new BarData();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int i = 0; i < streetChartBeanList.size(); i++) entries.add(new BarEntry(streetChartBeanList.get(i).getSaleAll(), i));
        BarDataSet set = new BarDataSet(entries, "销售额 {万元}");
        set.setColor(Color.rgb(163, 205, 247));
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(10f);
        // 53 percent of each slot is left as space, which narrows the bars.
        set.setBarSpacePercent(53);
        d.addDataSet(set);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        return d;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 32769 for request 36864 is applied; a cancelled or other result
        // leaves the range unchanged.
        if (requestCode == 36864 && resultCode == 32769) {
            // The returned bean replaces calendarDate whole, and its text bounds update both
            // category and the label before the chart is requested again.
            if (data.hasExtra("bean")) {
                calendarDate = (CalendarDateBean) data.getSerializableExtra("bean");
                String beforeDate = calendarDate.getStrBeginDate();
                String nowDate = calendarDate.getStrEndDate();
                category.setStartTimeDesc(beforeDate);
                category.setEndTimeDesc(nowDate);
                dateText.setText(beforeDate + "至" + nowDate);
                //update
                requestChartData();
            }
        }
    }
}
