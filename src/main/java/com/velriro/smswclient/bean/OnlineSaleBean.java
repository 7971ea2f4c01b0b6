/*
 * Extends the sales record with internet sales and internet retail figures for one company and one
 * month. Each of the two groups has six text fields in the same order: this month, the year to
 * date, the same two periods a year earlier, then the monthly and cumulative year-on-year rates.
 * All values stay strings as received, so any arithmetic or sorting needs parsing first. A null
 * means the figure was not set.
 */
package com.velriro.smswclient.bean;

/**
 * OnlineSaleBean<br/>
 * 一家企业一个月的电商数据: 销售额、零售额之外, 还有互联网销售额和互联网零售额
 */
public class OnlineSaleBean extends SaleBean {
    private String onlineSale;//互联网销售额今年本月
    private String onlineSaleOneNow;//互联网销售额今年1-本月
    private String onlineSaleLast;//互联网销售额去年本月
    private String onlineSaleOneNowLast;//互联网销售额去年1-本月
    /**
     * Rates are percent text: a value of 12.5 reads as 12.5 percent. Nothing here recomputes them
     * from the amounts above.
     */
    private String onlineSaleRate;//互联网销售额本月同比(%)
    private String onlineSaleOneNowRate;//互联网销售额累计同比(%)
    /**
     * Second group: the same six slots as the online sales group above, for internet retail. The
     * names add a retail prefix and keep the suffixes OneNow, Last and Rate.
     */
    private String retailOnlineSale;//互联网零售额今年本月
    private String retailOnlineSaleOneNow;//互联网零售额今年1-本月
    private String retailOnlineSaleLast;//互联网零售额去年本月
    private String retailOnlineSaleOneNowLast;//互联网零售额去年1-本月
    private String retailOnlineSaleRate;//互联网零售额本月同比(%)
    private String retailOnlineSaleOneNowRate;//互联网零售额累计同比(%)

    /**
     * One-line accessors with no checks, in field order, so each getter returns exactly what its
     * setter last stored.
     */
    public String getOnlineSale() { return onlineSale; }
    public void setOnlineSale(String onlineSale) { this.onlineSale = onlineSale; }
    public String getOnlineSaleOneNow() { return onlineSaleOneNow; }
    public void setOnlineSaleOneNow(String onlineSaleOneNow) { this.onlineSaleOneNow = onlineSaleOneNow; }
    public String getOnlineSaleLast() { return onlineSaleLast; }
    public void setOnlineSaleLast(String onlineSaleLast) { this.onlineSaleLast = onlineSaleLast; }
    public String getOnlineSaleOneNowLast() { return onlineSaleOneNowLast; }
    public void setOnlineSaleOneNowLast(String onlineSaleOneNowLast) { this.onlineSaleOneNowLast = onlineSaleOneNowLast; }
    public String getOnlineSaleRate() { return onlineSaleRate; }
    public void setOnlineSaleRate(String onlineSaleRate) { this.onlineSaleRate = onlineSaleRate; }
    public String getOnlineSaleOneNowRate() { return onlineSaleOneNowRate; }
    public void setOnlineSaleOneNowRate(String onlineSaleOneNowRate) { this.onlineSaleOneNowRate = onlineSaleOneNowRate; }
    public String getRetailOnlineSale() { return retailOnlineSale; }
    public void setRetailOnlineSale(String retailOnlineSale) { this.retailOnlineSale = retailOnlineSale; }
    public String getRetailOnlineSaleOneNow() { return retailOnlineSaleOneNow; }
    public void setRetailOnlineSaleOneNow(String retailOnlineSaleOneNow) { this.retailOnlineSaleOneNow = retailOnlineSaleOneNow; }
    public String getRetailOnlineSaleLast() { return retailOnlineSaleLast; }
    public void setRetailOnlineSaleLast(String retailOnlineSaleLast) { this.retailOnlineSaleLast = retailOnlineSaleLast; }
    public String getRetailOnlineSaleOneNowLast() { return retailOnlineSaleOneNowLast; }
    public void setRetailOnlineSaleOneNowLast(String retailOnlineSaleOneNowLast) { this.retailOnlineSaleOneNowLast = retailOnlineSaleOneNowLast; }
    public String getRetailOnlineSaleRate() { return retailOnlineSaleRate; }
    public void setRetailOnlineSaleRate(String retailOnlineSaleRate) { this.retailOnlineSaleRate = retailOnlineSaleRate; }
    public String getRetailOnlineSaleOneNowRate() { return retailOnlineSaleOneNowRate; }
    public void setRetailOnlineSaleOneNowRate(String retailOnlineSaleOneNowRate) { this.retailOnlineSaleOneNowRate = retailOnlineSaleOneNowRate; }
}
