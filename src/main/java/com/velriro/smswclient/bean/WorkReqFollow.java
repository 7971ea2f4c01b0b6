/*
 * Holds one handling record on a request, or one approver. It carries the user's id and name, who
 * handled it and when, an avatar, the handling opinion and a status label. Every value except the
 * id is plain text, and nothing here derives the status text from the other fields.
 */
package com.velriro.smswclient.bean;

/**
 * WorkReqFollow<br/>
 * 请示的处理记录, 也用作请示的审批人
 */
public class WorkReqFollow extends BaseBean {

    /**
     * A primitive, so an unset user id reads as 0.
     */
    private int userId;//用户编号

    private String userName;//用户名

    private String addUser;//处理人

    /**
     * Kept as text; nothing here parses it or orders records by it.
     */
    private String addTime;//处理时间

    private String headPic;//头像

    private String followUpDisp;//处理意见

    private String statusStr;//状态文字

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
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

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setFollowUpDisp(String followUpDisp) {
        this.followUpDisp = followUpDisp;
    }

    public String getFollowUpDisp() {
        return followUpDisp;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
