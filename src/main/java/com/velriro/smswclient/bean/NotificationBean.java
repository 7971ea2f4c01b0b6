/*
 * Holds one notice with its title, text, publisher, time, unread count, the current user's delete
 * right and pictures. The same shape serves upper-level files and internal reports, so nothing
 * here says which kind a bean is.
 */
package com.velriro.smswclient.bean;

import java.util.List;

/**
 * NotificationBean<br/>
 * 工作通知, 也用于上级文件和内部报表
 */
public class NotificationBean extends BaseBean {

    private int id;//编号

    private String title;//标题

    private String content;//内容

    private String addUser;//发布人

    private String addTime;//发布时间

    /**
     * -1 marks the count as hidden rather than zero unread. 0 means no one is left unread.
     */
    private int unReadCounts;//未读人数, -1 不显示

    private boolean userCanDel;//当前用户能否删除

    /**
     * Pictures share UploadFileBean with the meeting and request beans and are null until set.
     */
    private List<UploadFileBean> workNoticePicList;//图片

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public String getAddUser() {
        return addUser;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setUnReadCounts(int unReadCounts) {
        this.unReadCounts = unReadCounts;
    }

    public int getUnReadCounts() {
        return unReadCounts;
    }

    public void setUserCanDel(boolean userCanDel) {
        this.userCanDel = userCanDel;
    }

    public boolean getUserCanDel() {
        return userCanDel;
    }

    public void setWorkNoticePicList(List<UploadFileBean> workNoticePicList) {
        this.workNoticePicList = workNoticePicList;
    }

    public List<UploadFileBean> getWorkNoticePicList() {
        return workNoticePicList;
    }
}
