// Stand-in for the date picker library com.jzxiang.pickerview, written from its callers in this app.
package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.Serializable;

/**
 * What the wheels show and the dialog around them: fields, bounds, texts and colours.
 */
public class PickerConfig implements Serializable {
    public Type mType = Type.ALL;
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());
    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    public WheelCalendar mMaxCalendar = new WheelCalendar(System.currentTimeMillis() + 100L * 365 * 24 * 3600 * 1000);

    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mTitleString = "";
    public String mYear = "年";
    public String mMonth = "月";
    public String mDay = "日";
    public String mHour = "时";
    public String mMinute = "分";
    public boolean cyclic = true;
    public int mThemeColor = 0xFF3F8FE8;
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    // in pixels; 0 keeps the default size
    public int mWheelTVSize = 0;

    /**
     * Kept only while the dialog lives; a listener is not written out with the config.
     */
    public transient OnDateSetListener mCallBack;
}
