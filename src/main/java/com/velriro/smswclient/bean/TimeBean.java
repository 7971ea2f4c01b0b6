/*
 * Pairs a month value with its display text, so the shown label is kept separate from the value.
 * Both are plain strings with no parsing.
 */
package com.velriro.smswclient.bean;

/**
 * TimeBean<br/>
 * 执行情况可选的月份
 */
public class TimeBean extends BaseBean {

    private String months;//月份, 如 2024-03

    private String monthStrs;//显示文字

    public void setMonths(String months) {
        this.months = months;
    }

    public String getMonths() {
        return months;
    }

    public void setMonthStrs(String monthStrs) {
        this.monthStrs = monthStrs;
    }

    public String getMonthStrs() {
        return monthStrs;
    }
}
