/*
 * Holds one date range for the picker screen: a type code plus a begin and an end date, each kept
 * both as display text and as epoch milliseconds. DatePickerActivitry fills both forms, passes the
 * bean to its picker fragments and returns it as the "bean" extra.
 */
package com.velriro.smswclient.thirdlibrary.calendarview;

import com.velriro.smswclient.bean.BaseBean;

/**
 * Describe:日期
 */
public class CalendarDateBean extends BaseBean{
    /**
     * -1 默认类型
     */
    private int type=-1;
    //开始时间
    private String strBeginDate;
    /**
     * Epoch milliseconds of the begin date; the activity compares it with longEndDate before
     * returning, and derives strBeginDate from it.
     */
    private long longBeginDate;

    //结束时间
    private String strEndDate;
    /**
     * Epoch milliseconds of the end date, set by the end picker.
     */
    private long longEndDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrBeginDate() {
        return strBeginDate;
    }

    public void setStrBeginDate(String strBeginDate) {
        this.strBeginDate = strBeginDate;
    }

    public long getLongBeginDate() {
        return longBeginDate;
    }

    public void setLongBeginDate(long longBeginDate) {
        this.longBeginDate = longBeginDate;
    }

    public String getStrEndDate() {
        return strEndDate;
    }

    public void setStrEndDate(String strEndDate) {
        this.strEndDate = strEndDate;
    }

    public long getLongEndDate() {
        return longEndDate;
    }

    public void setLongEndDate(long longEndDate) {
        this.longEndDate = longEndDate;
    }
}
