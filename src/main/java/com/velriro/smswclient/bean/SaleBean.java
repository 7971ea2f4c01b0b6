/*
 * Carries one month of sales figures for a single company or street. The values are stored exactly
 * as text, and the class has no logic beyond plain accessors. The figures come in three groups:
 * all sales, retail and wholesale. Each group holds the same six values in the same order, and
 * SaleRowItem follows that order too. Nothing here parses or checks a value, so every field is
 * null until set and any non-numeric text passes through untouched.
 */
package com.velriro.smswclient.bean;

/**
 * SaleBean<br/>
 * 一家企业(或一个街道)一个月的销售数据; 金额和同比按服务端给出的文字显示
 */
public class SaleBean extends BaseBean {
    /**
     * Identity and period columns. The class neither requires nor checks them, so one that is
     * never set simply stays null.
     */
    private String orgCode;//组织机构代码
    private String companyName;//企业名称
    private String areaName;//所属街道
    private String companyTypeName;//企业类型
    private String nianYue;//年月
    /**
     * Group order, repeated for retail and wholesale below: this month, January through this
     * month, the same two for last year, then the month rate and the cumulative rate. Nothing in
     * this class computes a rate from the amounts; both arrive already filled in.
     */
    private String saleAll;//销售额今年本月
    private String saleAllOneNow;//销售额今年1-本月
    private String saleAllLast;//销售额去年本月
    private String saleAllOneNowLast;//销售额去年1-本月
    /**
     * Rates are text, so a value such as "" or "-" is stored as is. A caller that parses one, as
     * SaleRowItem.setRateColor does for its own rows, must expect text that is not a number.
     */
    private String saleAllRate;//销售额本月同比(%)
    private String saleAllOneNowRate;//销售额累计同比(%)
    /**
     * Retail group, using the same six-value layout as the sales group above.
     */
    private String retailSale;//零售额今年本月
    private String retailSaleOneNow;//零售额今年1-本月
    private String retailSaleLast;//零售额去年本月
    private String retailSaleOneNowLast;//零售额去年1-本月
    private String retailSaleRate;//零售额本月同比(%)
    private String retailSaleOneNowRate;//零售额累计同比(%)
    /**
     * Wholesale group, same layout again. This class does not check that retail plus wholesale
     * matches the sales total.
     */
    private String wholeSale;//批发额今年本月
    private String wholeSaleOneNow;//批发额今年1-本月
    private String wholeSaleLast;//批发额去年本月
    private String wholeSaleOneNowLast;//批发额去年1-本月
    private String wholeSaleRate;//批发额本月同比(%)
    private String wholeSaleOneNowRate;//批发额累计同比(%)

    /**
     * Accessors only: each setter keeps the reference it receives and each getter returns it
     * unchanged, so null in means null out.
     */
    public String getOrgCode() { return orgCode; }
    public void setOrgCode(String orgCode) { this.orgCode = orgCode; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getAreaName() { return areaName; }
    public void setAreaName(String areaName) { this.areaName = areaName; }
    public String getCompanyTypeName() { return companyTypeName; }
    public void setCompanyTypeName(String companyTypeName) { this.companyTypeName = companyTypeName; }
    public String getNianYue() { return nianYue; }
    public void setNianYue(String nianYue) { this.nianYue = nianYue; }
    public String getSaleAll() { return saleAll; }
    public void setSaleAll(String saleAll) { this.saleAll = saleAll; }
    public String getSaleAllOneNow() { return saleAllOneNow; }
    public void setSaleAllOneNow(String saleAllOneNow) { this.saleAllOneNow = saleAllOneNow; }
    public String getSaleAllLast() { return saleAllLast; }
    public void setSaleAllLast(String saleAllLast) { this.saleAllLast = saleAllLast; }
    public String getSaleAllOneNowLast() { return saleAllOneNowLast; }
    public void setSaleAllOneNowLast(String saleAllOneNowLast) { this.saleAllOneNowLast = saleAllOneNowLast; }
    public String getSaleAllRate() { return saleAllRate; }
    public void setSaleAllRate(String saleAllRate) { this.saleAllRate = saleAllRate; }
    public String getSaleAllOneNowRate() { return saleAllOneNowRate; }
    public void setSaleAllOneNowRate(String saleAllOneNowRate) { this.saleAllOneNowRate = saleAllOneNowRate; }
    public String getRetailSale() { return retailSale; }
    public void setRetailSale(String retailSale) { this.retailSale = retailSale; }
    public String getRetailSaleOneNow() { return retailSaleOneNow; }
    public void setRetailSaleOneNow(String retailSaleOneNow) { this.retailSaleOneNow = retailSaleOneNow; }
    public String getRetailSaleLast() { return retailSaleLast; }
    public void setRetailSaleLast(String retailSaleLast) { this.retailSaleLast = retailSaleLast; }
    public String getRetailSaleOneNowLast() { return retailSaleOneNowLast; }
    public void setRetailSaleOneNowLast(String retailSaleOneNowLast) { this.retailSaleOneNowLast = retailSaleOneNowLast; }
    public String getRetailSaleRate() { return retailSaleRate; }
    public void setRetailSaleRate(String retailSaleRate) { this.retailSaleRate = retailSaleRate; }
    public String getRetailSaleOneNowRate() { return retailSaleOneNowRate; }
    public void setRetailSaleOneNowRate(String retailSaleOneNowRate) { this.retailSaleOneNowRate = retailSaleOneNowRate; }
    public String getWholeSale() { return wholeSale; }
    public void setWholeSale(String wholeSale) { this.wholeSale = wholeSale; }
    public String getWholeSaleOneNow() { return wholeSaleOneNow; }
    public void setWholeSaleOneNow(String wholeSaleOneNow) { this.wholeSaleOneNow = wholeSaleOneNow; }
    public String getWholeSaleLast() { return wholeSaleLast; }
    public void setWholeSaleLast(String wholeSaleLast) { this.wholeSaleLast = wholeSaleLast; }
    public String getWholeSaleOneNowLast() { return wholeSaleOneNowLast; }
    public void setWholeSaleOneNowLast(String wholeSaleOneNowLast) { this.wholeSaleOneNowLast = wholeSaleOneNowLast; }
    public String getWholeSaleRate() { return wholeSaleRate; }
    public void setWholeSaleRate(String wholeSaleRate) { this.wholeSaleRate = wholeSaleRate; }
    public String getWholeSaleOneNowRate() { return wholeSaleOneNowRate; }
    public void setWholeSaleOneNowRate(String wholeSaleOneNowRate) { this.wholeSaleOneNowRate = wholeSaleOneNowRate; }
}
