/*
 * Shows one company's sales as a bar chart over a month range. initView reads the company code,
 * type and company type id from the launching intent. initData sets the default range and
 * configures the CombinedChart, and initCallbacks sends the first request through loadChartData.
 * Tapping the date text opens DatePickerActivitry; its reply comes back through onActivityResult,
 * which stores the new range and requests again. Responses go to the ChartLoadCallback held in
 * resultListener.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.OnlineSaleChartBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.thirdlibrary.calendarview.CalendarDateBean;
import com.velriro.smswclient.thirdlibrary.calendarview.DatePickerActivitry;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class EcommerceCompanyChartActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sale_company_chart;
    }

    String[] chartLabels;

    /**
     * Holds the current range in both text and millisecond form. It is handed to the date picker
     * so the picker opens on this range, and it is replaced by the bean the picker returns.
     */
    private CalendarDateBean dateBean;
    private TextView dateText;

    private String beginDate;
    private String endDate;
    private String type;
    private Button chartButton;

    @Override
    public final void initView() {
        Intent i = getIntent();
        // Each extra is optional. An absent one leaves its field null, and loadChartData then
        // sends it as the text "null".
        if (i.hasExtra("string")) {
            orgCode = getIntent().getStringExtra("string");
        }
        if (i.hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (i.hasExtra("id")) {
            companyTypeId = getIntent().getStringExtra("id");
        }
        new TitleOnlyBar(this, "企业分析图");
    }

    CombinedChart chart;

    @SuppressWarnings("deprecation")
    @Override
    public final void initData() {
        dateText = (TextView) findViewById(R.id.tv_calendar);
        // The range defaults to ending at the current month, formatted with monthFormat. beginDate
        // is derived from that by DateUtils.nextMonth, and both are shown joined by 至.
        endDate = DateUtils.getInstance().formatTime(
                        DateUtils.monthFormat,
                        System.currentTimeMillis());
        beginDate = DateUtils.getInstance().nextMonth(endDate);
        dateText.setText(beginDate + "至" + endDate);

        // Millisecond forms of the same range are stored next to the strings, so the picker
        // receives both.
        long beginTime = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat,
                        beginDate);
        long endTime = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, endDate);
        dateBean = new CalendarDateBean();
        dateBean.setStrBeginDate(beginDate);
        dateBean.setStrEndDate(endDate);
        dateBean.setLongBeginDate(beginTime);
        dateBean.setLongEndDate(endTime);

        chartButton = (Button) findViewById(R.id.btn_changedata);

        chart = (CombinedChart) findViewById(R.id.chart1);

        // Context.getColor(int) exists only from API 23, so older devices use the plain color
        // constant.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            chart.setDescriptionColor(getColor(R.color.black));
        } else {
            chart.setDescriptionColor(Color.BLACK);
        }
        chart.setDescription("企业分析图");

        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);

        // draw bars behind lines
        chart.setDrawOrder(
                        new DrawOrder[]{DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.CANDLE, DrawOrder.LINE, DrawOrder.SCATTER});

        // y轴
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        // The axis starts at zero. resetAxisMaxValue clears the fixed 40000 maximum again, so
        // MPAndroidChart computes the top of the axis from the data.
        leftAxis.setAxisMinValue(0);
        leftAxis.setAxisMaxValue(4 * 10000);
        leftAxis.resetAxisMaxValue();
        leftAxis.setDrawAxisLine(false);

        // 设置显示坐标
        int gapNum = 8;
        // With force set, exactly gapNum + 1 = 9 labels are drawn, which splits the left axis into
        // 8 equal gaps.
        leftAxis.setLabelCount(gapNum + 1, true);

        // x轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        // Zero spacing lets the chart draw every x label instead of skipping some.
        xAxis.setSpaceBetweenLabels(0);
    }

    private String orgCode;
    private String companyTypeId;

    @Override
    public final void initListener() {
        dateText.setOnClickListener(this);
        // This method relies on initData having already looked up dateText and chartButton. The
        // data-switch button starts hidden.
        chartButton.setVisibility(View.GONE);
        chartButton.setOnClickListener(new ChartClickListener(this));
    }

    @Override
    public final void initCallbacks() {
        loadChartData();
    }

    ResultListener resultListener = new ChartLoadCallback(this);

    CombinedData combinedData;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_calendar:
                Intent intent = new Intent(appContext, DatePickerActivitry.class);
                intent.putExtra("type", Type.YEAR_MONTH);
                intent.putExtra("bean", dateBean);
                intent.putExtra("string", "street-chart");
                startActivityForResult(intent, 36864);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the company code, both ends of the range and the company type id as strings. The
     * loading indicator is shown before the request, and the response goes to resultListener.
     */
    final void loadChartData() {
        HttpParams param = new HttpParams();
        param.put("orgCode", "" + orgCode);
        param.put("nianYue", "" + beginDate);
        param.put("nianYueEnd", "" + endDate);
        param.put("companyTypeId", "" + companyTypeId);
        showLoading("加载数据......");
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().
                        buildUrl("/app/enterprisedatamanager/onlinesaledate/online-sale-date-one-list"),
                param,
                ResultRoot.class,
                resultListener,
                this);
    }

    /**
     * Builds one bar data set from the list in reverse order. For example, with three orders,
     * orders[2] becomes x 0 and orders[0] becomes x 2, and each bar's height is getSaleAll(). The
     * set is tied to the left axis, the one with the forced label count.
     */
    static BarData createBarData(List<OnlineSaleChartBean> orders) {
        BarData d = new BarData();

        ArrayList<BarEntry> entries = new ArrayList<>();

        // newest entry last in the list, drawn first on the x axis
        for (int index = orders.size() - 1, j = 0; index >= 0; index--, j++) {
            entries.add(new BarEntry(orders.get(index).getSaleAll(), j));
        }

        BarDataSet set = new BarDataSet(entries, "销售额 {万元}");
        set.setColor(Color.rgb(163, 205, 247));
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(10f);
        set.setBarSpacePercent(53f);
        d.addDataSet(set);

        set.setAxisDependency(AxisDependency.LEFT);
        return d;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying request code 36864, result code 32769 and a bean extra changes
        // the range. The returned bean replaces dateBean whole, so the next picker launch starts
        // from it, and then the chart is reloaded.
        if (requestCode == 36864
                        && resultCode == 32769
                        && data.hasExtra("bean")) {
            dateBean = (CalendarDateBean) data.getSerializableExtra("bean");

            beginDate = dateBean.getStrBeginDate();
            endDate = dateBean.getStrEndDate();

            dateText.setText(beginDate + "至" + endDate);
            loadChartData();
        }
    }
}
