/*
 * Gathers everything a company-data filter needs in one object: the default year-month, area,
 * company type and sort order, and the option lists to choose from. The defaults sit in their own
 * fields, and nothing here ties a default to an entry of its list. Finding a default in its list
 * means comparing codes or ids. Any field may be null until set.
 */
package com.velriro.smswclient.bean;

import java.util.List;

/**
 * FilterRoot<br/>
 * 企业数据列表的筛选项: 默认的年月、街道、类型、排序, 以及各自可选的列表
 */
public class FilterRoot extends BaseBean {
    private String lastNianYue;//默认年月, 如 2024-03
    /**
     * Years arrive as strings, so sorting them as numbers needs parsing.
     */
    private List<String> years;//有数据的年份
    private Area area;//默认街道
    private CompanyType type;//默认企业类型
    private OrderBean originalOrder;//默认排序
    private List<Area> cityAreaVOs;//可选街道
    private List<CompanyType> companyTypeVOs;//可选企业类型
    private List<OrderBean> orders;//可选排序

    public String getLastNianYue() { return lastNianYue; }
    public void setLastNianYue(String lastNianYue) { this.lastNianYue = lastNianYue; }
    public List<String> getYears() { return years; }
    public void setYears(List<String> years) { this.years = years; }
    public Area getArea() { return area; }
    public void setArea(Area area) { this.area = area; }
    public CompanyType getType() { return type; }
    public void setType(CompanyType type) { this.type = type; }
    public OrderBean getOriginalOrder() { return originalOrder; }
    public void setOriginalOrder(OrderBean originalOrder) { this.originalOrder = originalOrder; }
    public List<Area> getCityAreaVOs() { return cityAreaVOs; }
    public void setCityAreaVOs(List<Area> cityAreaVOs) { this.cityAreaVOs = cityAreaVOs; }
    public List<CompanyType> getCompanyTypeVOs() { return companyTypeVOs; }
    public void setCompanyTypeVOs(List<CompanyType> companyTypeVOs) { this.companyTypeVOs = companyTypeVOs; }
    public List<OrderBean> getOrders() { return orders; }
    public void setOrders(List<OrderBean> orders) { this.orders = orders; }
}
