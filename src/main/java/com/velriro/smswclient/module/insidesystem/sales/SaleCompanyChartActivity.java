/*
 * Shows sales for one enterprise as a bar chart over a month range. The three intent extras read
 * in initView, plus the begin and end months set up in initData, make up the query that
 * requestChartData posts; its reply goes to chartCallback. Tapping the date label opens the month
 * picker with the current range, and a picked range comes back through onActivityResult, which
 * refreshes the label and requests the data again. buildBarData turns a list of records into the
 * bar series.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.SaleChartBean;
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
import com.jzxiang.pickerview.data.Type;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售管理模块-企业分析图Activity
 */
public class SaleCompanyChartActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Month strings in DateUtils.monthFormat; they form the label text and the nianYue and
     * nianYueEnd query values.
     */
    private String          beginDate, endDate;
    private TextView        calendarView;
    /**
     * Range handed to the picker as its starting value and replaced by the one it returns.
     */
    private CalendarDateBean dateRange;
    private Button          changeDataButton;
    private String          chartTitle;
    private String          chartType;
    private String          companyTypeId;
    CombinedChart     chart;
    CombinedData      combinedData;
    String[]          chartLabels;
    ResultListener chartCallback = new ChartDataCallback(this);
    
    /**
     * Walks the list from its end so the last record gets x index 0: for records [A, B, C] the
     * entries are C at 0, B at 1, A at 2, each with its saleAll as height. An empty list yields a
     * data set with no entries.
     */
    static BarData buildBarData(List<SaleChartBean> list)
    {
        BarData bd = new BarData();
        ArrayList<BarEntry> data = new ArrayList<>();
        int         i = 0;
        for (int ii = list.size() - 1; ii >= 0; ii--) {
            SaleChartBean bean = list.get(ii);
            BarEntry e = new BarEntry(bean.getSaleAll(), i);
            data.add(e);
            i++;
        }
        BarDataSet bds = new BarDataSet(data, "销售额 {万元}");
        bds.setColor(Color.rgb(163, 205, 247));
        bds.setValueTextColor(Color.BLACK);
        bds.setValueTextSize(10f);
        bds.setBarSpacePercent(53f);
        bd.addDataSet(bds);
        // Bars are scaled against the left axis, the only one whose labels are drawn.
        bds.setAxisDependency(YAxis.AxisDependency.LEFT);
        return bd;
    }
    
    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_sale_company_chart;
    }
    
    @Override
    public final void initView()
    {
        Intent intent = getIntent();
        // Each extra is optional; one that is absent leaves its field null.
        if (intent.hasExtra("string"))
        {
            this.chartTitle = intent.getStringExtra("string");
        }
        if (intent.hasExtra("type"))
        {
            this.chartType = intent.getStringExtra("type");
        }
        if (intent.hasExtra("id"))
        {
            this.companyTypeId = intent.getStringExtra("id");
        }
        new TitleOnlyBar(this, "企业分析图");
    }
    
    @Override
    public final void initData()
    {
        this.calendarView = ((TextView) this.findViewById(R.id.tv_calendar));
        this.endDate = DateUtils.getInstance().formatTime(DateUtils.monthFormat, System.currentTimeMillis());
        // The begin month is derived from the end month via DateUtils.nextMonth, and both are also
        // parsed to milliseconds so the picker bean carries string and numeric bounds.
        this.beginDate = DateUtils.getInstance().nextMonth(this.endDate);
        this.calendarView.setText(this.beginDate + "至" + this.endDate);
        long beginMillis = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, this.beginDate);
        long endMillis = DateUtils.getInstance().parseToMillis(DateUtils.getInstance().monthFormat, this.endDate);
        CalendarDateBean bean = new CalendarDateBean();
        bean.setStrBeginDate(this.beginDate);
        bean.setStrEndDate(this.endDate);
        bean.setLongBeginDate(beginMillis);
        bean.setLongEndDate(endMillis);
        this.dateRange = bean;
        this.changeDataButton = ((Button) this.findViewById(R.id.btn_changedata));
        this.chart = ((CombinedChart) this.findViewById(R.id.chart1));
        // Context.getColor exists only from API 23; older systems get plain black instead of the
        // resource color.
        if (Build.VERSION.SDK_INT >= 23)
        {
            this.chart.setDescriptionColor(this.getColor(R.color.black));
        }
        else
        {
            this.chart.setDescriptionColor(Color.BLACK);
        }
        this.chart.setDescription("企业分析图");
        this.chart.setBackgroundColor(Color.WHITE);
        this.chart.setDrawGridBackground(false);
        this.chart.setDrawBarShadow(false);
        // Bars come first in the draw order, so any other layer would be painted over them.
        this.chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        YAxis axisRight = this.chart.getAxisRight();
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawLabels(false);
        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setAxisMinValue(0.0f);
        axisLeft.setAxisMaxValue(40000.0f);
        // Resetting after setting 40000 drops the fixed top, so the maximum follows the data while
        // the minimum stays at 0.
        axisLeft.resetAxisMaxValue();
        axisLeft.setDrawAxisLine(false);
        // Forces exactly nine evenly spaced labels on the left axis.
        axisLeft.setLabelCount(9, true);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setSpaceBetweenLabels(0);
    }
    
    @Override
    public final void initListener()
    {
        this.calendarView.setOnClickListener(this);
        // The button is hidden at start although a listener is still attached.
        this.changeDataButton.setVisibility(View.GONE);
        this.changeDataButton.setOnClickListener(new ChartClickListener(this));
    }
    
    @Override
    public final void initCallbacks()
    {
        // Runs the first load with the default range, relying on the dates initData has set.
        this.requestChartData();
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_calendar:
            {
                Intent intent = new Intent(this.appContext, DatePickerActivitry.class);
                intent.putExtra("type", Type.YEAR_MONTH);
                intent.putExtra("bean", this.dateRange);
                intent.putExtra("string", "street-chart");
                // The same request code is checked in onActivityResult; "street-chart" is passed
                // to the picker as its string extra.
                this.startActivityForResult(intent, 36864);
                break;
            }
        }
    }
    
    final void requestChartData()
    {
        HttpParams params = new HttpParams();
        // Prefixing with an empty string turns a null field into the text "null" rather than
        // leaving the value out.
        params.put("orgCode", "" + this.chartTitle);
        params.put("nianYue", "" + this.beginDate);
        params.put("nianYueEnd", "" + this.endDate);
        params.put("companyTypeId", "" + this.companyTypeId);
        this.showLoading("加载数据......");
        this.requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/enterprisedatamanager/saledate/sale-date-one-list"), params, ResultRoot.class, this.chartCallback, this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 36864 with result code 32769 and a bean extra; any other
        // result leaves the range and chart unchanged.
        if (requestCode == 36864 && resultCode == 32769 && data.hasExtra("bean"))
        {
            this.dateRange = ((CalendarDateBean) data.getSerializableExtra("bean"));
            this.beginDate = this.dateRange.getStrBeginDate();
            this.endDate = this.dateRange.getStrEndDate();
            this.calendarView.setText(this.beginDate + "至" + this.endDate);
            this.requestChartData();
        }
    }
}
