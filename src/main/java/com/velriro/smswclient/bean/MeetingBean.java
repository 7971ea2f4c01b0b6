/*
 * Holds one meeting or activity with its times, place, state and unread count, plus the current
 * user's delete and transfer rights, pictures and participants. Times are kept as text, so
 * ordering or comparing them needs parsing first. The boolean getters use the get prefix, so
 * callers write getUserCanDel() rather than isUserCanDel().
 */
package com.velriro.smswclient.bean;

import java.util.List;

/**
 * MeetingBean<br/>
 * 会议活动安排
 */
public class MeetingBean extends BaseBean {

    private int id;//编号

    private String title;//主题

    private String content;//内容

    private String address;//地点

    /**
     * Text as received. Comparing it with endTime needs both parsed to times first.
     */
    private String beginTime;//开始时间

    private String endTime;//结束时间

    private String addUser;//发布人

    private String addTime;//发布时间

    /**
     * An unset state reads 0, which matches none of the three listed values.
     */
    private int meetingState;//状态: 1 未开始, 2 进行中, 3 已结束

    /**
     * -1 is a flag, not a count: it hides the number, while 0 means no one is left unread.
     */
    private int unReadCounts;//未读人数, -1 不显示

    /**
     * These rights hold for the current user only. A bean kept across a user switch keeps the
     * previous user's values.
     */
    private boolean userCanDel;//当前用户能否删除

    private boolean userCanTurnTo;//当前用户能否转办

    private List<UploadFileBean> meetingPicList;//图片

    /**
     * Participants reuse ContactBean, so each one carries its own isRead flag and selection state.
     */
    private List<ContactBean> meetingUsers;//参与人员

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

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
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

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public int getMeetingState() {
        return meetingState;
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

    public void setUserCanTurnTo(boolean userCanTurnTo) {
        this.userCanTurnTo = userCanTurnTo;
    }

    public boolean getUserCanTurnTo() {
        return userCanTurnTo;
    }

    public void setMeetingPicList(List<UploadFileBean> meetingPicList) {
        this.meetingPicList = meetingPicList;
    }

    public List<UploadFileBean> getMeetingPicList() {
        return meetingPicList;
    }

    public void setMeetingUsers(List<ContactBean> meetingUsers) {
        this.meetingUsers = meetingUsers;
    }

    public List<ContactBean> getMeetingUsers() {
        return meetingUsers;
    }
}
