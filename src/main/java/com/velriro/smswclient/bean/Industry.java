/*
 * Pairs a numeric industry id with its name as a filter option. An unset id reads as 0.
 */
package com.velriro.smswclient.bean;

/**
 * Industry<br/>
 * 筛选用的行业
 */
public class Industry extends BaseBean {

    private int id;//行业编号

    private String industryName;//行业名称

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getIndustryName() {
        return industryName;
    }
}
