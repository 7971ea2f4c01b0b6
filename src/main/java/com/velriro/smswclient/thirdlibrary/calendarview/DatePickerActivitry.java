/*
 * Screen for choosing a begin and an end time. initData reads the optional "bean", "type" and
 * "string" extras, formats the starting values, and builds two TimePickerFragments that share one
 * bean and one config. Tapping a label swaps which picker is shown. Each pick comes back through
 * onDateSelected, which updates the bean's millis and text. Confirm checks the range and returns
 * the bean with result code 32769.
 */
package com.velriro.smswclient.thirdlibrary.calendarview;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.ui.ColoredTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.widget.SoundToast;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;

import java.util.Calendar;
import java.util.Date;

public class DatePickerActivitry extends BaseActivity implements View.OnClickListener, TimePickerFragment.OnDateSelectedListener {

    private TextView beginDateView,endDateView;
    private CalendarDateBean dateBean;
    private TimePickerFragment beginPicker,endPicker;
    /**
     * Starts null, so the first tap on either label always switches fragments.
     */
    private Fragment currentPicker;
    /**
     * Used only to format the starting labels; later picks update dateBean instead.
     */
    private long beginMillis, endMillis;

    /**
     * One config is handed to both pickers, and its mType also picks the text format here.
     */
    private PickerConfig pickerConfig = new PickerConfig();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_date;
    }

    @Override
    public final void initView() {
        ColoredTitleBar titleBar = new ColoredTitleBar(this,"选择时间","确定");
        titleBar.getRightText().setOnClickListener(this);
    }

    /**
     * The value "street-chart" turns on the range-length check at confirm.
     */
    private String chartMode = "default";

    @Override
    public final void initData() {
        Intent intent= getIntent();
        if (intent.hasExtra("bean")) {
            dateBean = (CalendarDateBean) intent.getSerializableExtra("bean");
        }

        // Without a type the picker uses Type.ALL, which falls into the minute format below.
        if (intent.hasExtra("type")) {
            pickerConfig.mType = (Type) intent.getSerializableExtra("type");
        } else {
            pickerConfig.mType = Type.ALL;
        }

        if (intent.hasExtra("string")) {
            chartMode = intent.getStringExtra("string");
        }
        beginDateView = findViewById(R.id.tv_beginDate);
        endDateView = findViewById(R.id.tv_endDate);
        String strBegin, strEnd;
        if (dateBean == null) {
            // With no bean, both ends start at the same moment, a zero-length range that passes
            // the begin <= end check.
            beginMillis = System.currentTimeMillis();
            endMillis = beginMillis;
            dateBean=new CalendarDateBean();
            dateBean.setLongBeginDate(beginMillis);
            dateBean.setLongEndDate(endMillis);
        } else {
            beginMillis = dateBean.getLongBeginDate();
            endMillis = dateBean.getLongEndDate();
        }
        // YEAR_MONTH_DAY uses dateFormat, YEAR_MONTH uses monthFormat, and any other type uses
        // minuteFormat; onDateSelected applies the same mapping.
        if (pickerConfig.mType == Type.YEAR_MONTH_DAY) {
            strBegin = DateUtils.getInstance().formatTime(DateUtils.getInstance().dateFormat, beginMillis);
            strEnd = DateUtils.getInstance().formatTime(DateUtils.getInstance().dateFormat, endMillis);
        } else if (pickerConfig.mType == Type.YEAR_MONTH) {
            strBegin = DateUtils.getInstance().formatTime(DateUtils.getInstance().monthFormat, beginMillis);
            strEnd = DateUtils.getInstance().formatTime(DateUtils.getInstance().monthFormat, endMillis);
        }else {
            strBegin = DateUtils.getInstance().formatTime(DateUtils.getInstance().minuteFormat, beginMillis);
            strEnd = DateUtils.getInstance().formatTime(DateUtils.getInstance().minuteFormat, endMillis);
        }
        // Overwrites any text in a passed bean so the text matches its millis.
        dateBean.setStrBeginDate(strBegin);
        dateBean.setStrEndDate(strEnd);
        beginDateView.setText(strBegin);
        endDateView.setText(strEnd);
        // Both pickers receive the same bean; each reads its own end of the range through the type
        // constant.
        beginPicker = TimePickerFragment.newInstance(TimePickerFragment.CALENDARBEGIN, dateBean, pickerConfig);
        endPicker = TimePickerFragment.newInstance(TimePickerFragment.CALENDAREND, dateBean, pickerConfig);
    }

    @Override
    public final void initListener() {
        beginDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {
        // Shows the begin picker first; this needs the pickers from initData and the listener from
        // initListener already in place.
        beginDateView.performClick();
    }

    @Override
    public final void onDateSelected(long millis, int pickerType) {
        // fromDate and the rebuild below reduce the pick to midnight of its day. The minute format
        // keeps the picked millis instead.
        CalendarDay calendarDay = CalendarDay.fromDate(new Date(millis));
        if (dateBean == null) {
            dateBean=new CalendarDateBean();
        }
        // For example, a pick of 14:35 under YEAR_MONTH stores midnight of the picked day, not the
        // first of the month, because the day field is kept.
        long time;
        if (calendarDay != null) {
            // 按年月日懒加载生成日期
            if (calendarDay.date == null) {
                if (calendarDay.calendar == null) {
                    // getToday only supplies a default-zone Calendar; clear and set replace its
                    // date with the picked day.
                    calendarDay.calendar = CalendarUtils.getToday();
                    Calendar calendar = calendarDay.calendar;
                    calendar.clear();
                    calendar.set(calendarDay.year, calendarDay.month, calendarDay.day);
                }
                calendarDay.date = calendarDay.calendar.getTime();
            }
            time = calendarDay.date.getTime();
        } else {
            // Falls back to the current time.
            time = System.currentTimeMillis();
        }
        String mTime;
        if (pickerConfig.mType == Type.YEAR_MONTH_DAY) {
            mTime = DateUtils.getInstance().formatTime(DateUtils.getInstance().dateFormat, time);
        } else if (pickerConfig.mType == Type.YEAR_MONTH) {
            mTime = DateUtils.getInstance().formatTime(DateUtils.getInstance().monthFormat, time);
        } else {
            // Replaces the midnight value with the raw pick so minutes are kept.
            time = millis;
            mTime = DateUtils.getInstance().formatTime(DateUtils.getInstance().minuteFormat, time);
        }
        // 1 and 2 equal TimePickerFragment.CALENDARBEGIN and CALENDAREND; any other type changes
        // nothing.
        if (pickerType == 1) {//开始时间
            beginDateView.setText(mTime);
            dateBean.setLongBeginDate(time);
            dateBean.setStrBeginDate(mTime);
        } else if (pickerType == 2) {//结束时间
            endDateView.setText(mTime);
            dateBean.setLongEndDate(time);
            dateBean.setStrEndDate(mTime);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_beginDate://开始时间
                // A disabled view ignores clicks, so the active label cannot re-trigger itself
                // while the other becomes tappable.
                beginDateView.setEnabled(false);
                endDateView.setEnabled(true);
                // Switches only when this picker is not already shown.
                if (currentPicker!=beginPicker) {
                    switchFragment(beginPicker,endPicker);
                    currentPicker=beginPicker;
                }
                break;
            case R.id.tv_endDate://结束时间
                beginDateView.setEnabled(true);
                endDateView.setEnabled(false);
                if (currentPicker!=endPicker) {
                    switchFragment(endPicker,beginPicker);
                    currentPicker=endPicker;
                }
                break;
            case R.id.tv_right://确定
                if (dateBean != null) {
                    // Equal begin and end are accepted.
                    if (dateBean.getLongBeginDate()>dateBean.getLongEndDate()) {
                        SoundToast.makeAndShow(appContext,"开始时间不能大于结束时间");
                        return;
                    }
                    // The long cast keeps the products from overflowing int: 28 days is
                    // 2,419,200,000 ms and 365 days is 31,536,000,000 ms, both above the int
                    // maximum. Both bounds are inclusive.
                    if (chartMode.equals("street-chart")) {
                        long l = dateBean.getLongEndDate()- dateBean.getLongBeginDate();
                        if (l < (long) 28 *24*60*60*1000
                                || l > (long) 365 *24*60*60*1000) {
                            SoundToast.makeAndShow(appContext,"数据区间范围2-12个月");
                            return;
                        }
                    }
                    intent = new Intent();
                    intent.putExtra("bean", dateBean);
                    // The caller receives the bean under "bean" with result code 32769.
                    setResult(32769, intent);
                    finish();
                } else {
                    SoundToast.makeAndShow(appContext,"请选择时间");
                }
                break;
            default:
                break;
        }
    }
}
