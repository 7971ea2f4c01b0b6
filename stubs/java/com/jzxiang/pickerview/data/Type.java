// Stand-in for the date picker library com.jzxiang.pickerview, written from its callers in this app.
package com.jzxiang.pickerview.data;

/**
 * Which fields the wheels offer.
 */
public enum Type {
    // 年月日时分
    ALL,
    // 年月日
    YEAR_MONTH_DAY,
    // 年月日时
    YEAR_MONTH_DAY_HOUR,
    // 年月
    YEAR_MONTH
}
