/*
 * Holds one street's line in a street report: the report title, the street, its task and forecast
 * figures, who replied and when, and whether the current user may reply. It has plain accessors
 * only, and no reply state is derived from the fields.
 */
package com.velriro.smswclient.bean;

/**
 * StreetReportTaskBean<br/>
 * 街道报表中一个街道的任务数与回复
 */
public class StreetReportTaskBean extends BaseBean {

    private String title;//报表标题

    private String areaCode;//街道编码

    private String areaName;//街道名称

    /**
     * Both figures are doubles, so fractional values keep their decimals. Nothing here compares
     * report against task.
     */
    private double task;//任务数

    private double report;//预报数

    private long replyTime;//回复时间, 0 未回复

    private String replyUserName;//回复人

    /**
     * A primitive flag, so it reads false until set.
     */
    private boolean isEdit;//能否回复

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getTask() {
        return task;
    }

    public void setTask(double task) {
        this.task = task;
    }

    public double getReport() {
        return report;
    }

    public void setReport(double report) {
        this.report = report;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
