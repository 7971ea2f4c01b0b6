/*
 * One wheel picker page for either the begin or the end of a range. newInstance packs type, bean
 * and config into the arguments. onCreate unpacks them, points the config's current calendar at
 * the matching end's millis and bounds the wheel to fifty 365-day years either side of now.
 * initViews then builds the TimeWheel from that config, so onCreate must run first. initData
 * attaches a DateChangeForwarder, so every wheel change reaches the activity with this fragment's
 * pickerType.
 */
package com.velriro.smswclient.thirdlibrary.calendarview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.bean.BaseBean;
import com.jzxiang.pickerview.TimeWheel;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.WheelCalendar;

import java.util.Date;

public final class TimePickerFragment extends BaseFragment2 {
    /**
     * DatePickerActivitry checks these values as 1 and 2 in onDateSelected.
     */
    public static final int CALENDARBEGIN = 1;
    public static final int CALENDAREND = 2;

    public static TimePickerFragment newInstance(int type,
                                                 @Nullable BaseBean bean, PickerConfig pickerConfig) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        // A null bean or config is left out of the arguments, so onCreate reads null for it.
        if (bean != null) {
            args.putSerializable("bean", bean);
        }
        if (pickerConfig != null) {
            args.putSerializable("config-bean", pickerConfig);
        }
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private CalendarDateBean dateBean;
    /**
     * Read by DateChangeForwarder on every change; it is -1 until onCreate runs.
     */
    int pickerType = -1;
    PickerConfig pickerConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        dateBean = (CalendarDateBean) argument.getSerializable("bean");
        pickerConfig = (PickerConfig) argument.getSerializable("config-bean");
        // A missing type gives -1, which onCreate and initViews treat as the end picker through
        // their else branches.
        pickerType = argument.getInt("type", -1);
        // Without a bean, mCurrentCalendar keeps whatever the config already held.
        if (dateBean != null) {
            if (pickerType == CALENDARBEGIN) {
                pickerConfig.mCurrentCalendar = new WheelCalendar(dateBean.getLongBeginDate());
            } else {
                pickerConfig.mCurrentCalendar = new WheelCalendar(dateBean.getLongEndDate());
            }
        }
        // 50 * 365 days is 1,576,800,000,000 ms, so the first factor is cast to long; leap days
        // are not counted.
        pickerConfig.mMinCalendar = new WheelCalendar(System.currentTimeMillis() - (long) 50 * 365 * 24 * 60 * 60 * 1000);
        pickerConfig.mMaxCalendar = new WheelCalendar(System.currentTimeMillis() + (long) 50 * 365 * 24 * 60 * 60 * 1000);
    }

    private TextView hintView;

    @Override
    public final int getLayoutId() {
        return R.layout.layout_time_picker;
    }

    @Override
    public final void initViews() {
        // Built from pickerConfig, so the current, minimum and maximum calendars set in onCreate
        // must already be in place.
        timeWheel = new TimeWheel(rootView, pickerConfig);
        hintView = rootView.findViewById(R.id.tv_cur_set);
        if (pickerType == CALENDARBEGIN) {
            hintView.setText("请设置开始时间");
        } else {
            hintView.setText("请设置结束时间");
        }
    }

    @Override
    public final void initData() {
        // The forwarder keeps this fragment so it can read its activity and pickerType at each
        // change.
        timeWheel.setOnDateChangedListener(new DateChangeForwarder(this));
    }

    @Override
    public final void initListeners() {
        Date date = new Date();
        if (pickerType == CALENDARBEGIN) {
            if (dateBean != null) {
                date.setTime(dateBean.getLongBeginDate());
            }
        } else if (pickerType == CALENDAREND) {
            if (dateBean != null) {
                date.setTime(dateBean.getLongEndDate());
            }
        }
    }

    private TimeWheel timeWheel;

    /**
     * Date selection listener to monitor date range selection changes.
     */
    public interface OnDateSelectedListener {
        /**
         * millis is the wheel's value; pickType is CALENDARBEGIN or CALENDAREND from the sending
         * fragment.
         */
        void onDateSelected(long millis, int pickType);
    }
}
