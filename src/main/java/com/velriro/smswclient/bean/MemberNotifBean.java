/*
 * Holds one user message: its type, one id field for each kind of linked record, the time and the
 * read state. It also has two client-side fields that name the screen to open and the id to pass
 * to it. msgType decides which id field a reader should use. Types 3 and 4 have no id field of
 * their own here.
 */
package com.velriro.smswclient.bean;

/**
 * MemberNotifBean<br/>
 * 用户的消息: 类型(0会议 1通知 2请示 3党建活动 4党建通知 5街道报表)、关联记录和阅读状态
 */
public class MemberNotifBean extends BaseBean {
    private int id;//消息编号
    private int msgType;//消息类型
    private int meetingId;//会议编号
    private int workNoticeId;//通知编号
    private int workReqId;//请示编号
    private int streetReportId;//街道报表编号
    private String addTime;//添加时间
    private boolean isRead;//是否已读
    /**
     * Transient, so Java serialization and JSON mappers that honour transient skip it. It must be
     * set with setCls after the bean is built.
     */
    private transient Class<?> cls;//点击后打开的页面
    /**
     * Also transient. It holds whichever id the target screen needs and must be set together with
     * cls.
     */
    private transient int toId;//打开页面时带的编号

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public int getWorkNoticeId() {
        return workNoticeId;
    }

    public void setWorkNoticeId(int workNoticeId) {
        this.workNoticeId = workNoticeId;
    }

    public int getWorkReqId() {
        return workReqId;
    }

    public void setWorkReqId(int workReqId) {
        this.workReqId = workReqId;
    }

    public int getStreetReportId() {
        return streetReportId;
    }

    public void setStreetReportId(int streetReportId) {
        this.streetReportId = streetReportId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }
}
