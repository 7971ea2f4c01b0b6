/*
 * Pairs a numeric company-type id with its name as a filter option. An unset id reads as 0.
 */
package com.velriro.smswclient.bean;

/**
 * CompanyType<br/>
 * 筛选用的企业类型
 */
public class CompanyType extends BaseBean {

    private int id;//类型编号

    private String name;//类型名称

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
