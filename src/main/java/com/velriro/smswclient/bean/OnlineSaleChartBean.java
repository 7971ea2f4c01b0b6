/*
 * Carries one chart record, an int id, the int saleAll and the appNianYue string, on top of
 * BaseBean, with nothing beyond plain getters and setters.
 */
package com.velriro.smswclient.bean;

/**
 * 通过日期模糊查询
 */

public class OnlineSaleChartBean extends BaseBean{
    private int id;
    private int saleAll;
    private String appNianYue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSaleAll() {
        return saleAll;
    }

    public void setSaleAll(int saleAll) {
        this.saleAll = saleAll;
    }

    public String getAppNianYue() {
        return appNianYue;
    }

    public void setAppNianYue(String appNianYue) {
        this.appNianYue = appNianYue;
    }
}
