/*
 * Holds one row of the street report list: id, title, publisher name, last-change time as text and
 * a handled flag. It has plain accessors and no logic.
 */
package com.velriro.smswclient.bean;

/**
 * StreetReportBean<br/>
 * 街道报表, 列表的一行
 */
public class StreetReportBean extends BaseBean {

    private int id;//编号

    private String title;//标题

    private String realName;//发布人

    /**
     * Kept as the text received; nothing here parses or formats it.
     */
    private String modTime;//修改时间

    /**
     * A primitive, so an unset flag reads as false, the same as not handled.
     */
    private boolean isRead;//已处理

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
