/*
 * Holds one month of a street chart, with the amount as a float and the rate as text, and converts
 * the rate to a number on request.
 */
package com.velriro.smswclient.bean;

/**
 * StreetChartBean<br/>
 * 街道数据分析图的一个月: 销售额(万元)和同比增长(%), 没有同比时为空
 */
public class StreetChartBean extends BaseBean {
    private String appNianYue;//年月
    private float saleAll;//销售额
    private String saleAllRate;//同比增长

    public String getAppNianYue() { return appNianYue; }
    public void setAppNianYue(String appNianYue) { this.appNianYue = appNianYue; }
    public float getSaleAll() { return saleAll; }
    public void setSaleAll(float saleAll) { this.saleAll = saleAll; }
    public String getSaleAllRate() { return saleAllRate; }
    public void setSaleAllRate(String saleAllRate) { this.saleAllRate = saleAllRate; }

    /**
     * The rate as a number, or Float.MIN_VALUE when the month has none (empty or not a number).
     */
    public float getSaleAllRateFloat() {
        // Float.parseFloat throws NullPointerException on null and NumberFormatException on "" or
        // any non-number. So "12.5" gives 12.5, and both failure cases give the sentinel.
        // Float.MIN_VALUE is the smallest positive float, not a negative one, so callers must test
        // for it by equality.
        try {
            return Float.parseFloat(saleAllRate);
        } catch (NullPointerException | NumberFormatException e) {
            return Float.MIN_VALUE;
        }
    }
}
