/*
 * Holds one set of investment filter data: a single area and industry, lists of area and industry
 * entries, and several time strings. The class has no logic of its own and is used only through
 * its setters and getters.
 */
package com.velriro.smswclient.bean;

import java.util.List;

/**
 * 筛选条件
 */
public class InvestmentFilterDatas {

    private String id;
    /**
     * A single area, held apart from the cityAreaVOs list and not derived from it.
     */
    private Area area;
    private Industry industry;
    /**
     * All time values are kept as plain strings; no format is parsed or checked here.
     */
    private String startTime;
    private String endTime;
    private String addTime;
    private String modTime;
    /**
     * The setters store the list reference as given, without a copy, so the caller and this object
     * share one list; a field is null until it is set.
     */
    private List<Area> cityAreaVOs;
    private List<Industry> investIndustryVOs;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCityAreaVOs(List<Area> cityAreaVOs) {
        this.cityAreaVOs = cityAreaVOs;
    }

    public List<Area> getCityAreaVOs() {
        return cityAreaVOs;
    }

    public void setInvestIndustryVOs(List<Industry> investIndustryVOs) {
        this.investIndustryVOs = investIndustryVOs;
    }

    public List<Industry> getInvestIndustryVOs() {
        return investIndustryVOs;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public Area getArea() {
        return area;
    }

    public void setIndustry(Industry industry) {
        this.industry = industry;
    }

    public Industry getIndustry() {
        return industry;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public String getModTime() {
        return modTime;
    }

}
