/*
 * Holds one work request with its text, author, status label and four lists: pictures, approvers,
 * processing records and the actions open to the current user. Approvers and processing records
 * share the WorkReqFollow type, so only the list an entry sits in tells them apart. Every list is
 * null until set.
 */
package com.velriro.smswclient.bean;

import java.util.List;

/**
 * InstructionBean<br/>
 * 工作请示
 */
public class InstructionBean extends BaseBean {

    private int id;//请示编号

    private String content;//内容

    private String addUser;//发起人

    private String addTime;//发起时间

    private String headPic;//头像

    /**
     * Ready-made status text for display. No numeric status is kept here to branch on.
     */
    private String statusStr;//状态文字

    /**
     * Pictures reuse UploadFileBean, the same type the meeting and notice beans use for theirs.
     */
    private List<UploadFileBean> workReqPicList;//图片

    private List<WorkReqFollow> workFlowUserList;//审批人

    private List<WorkReqFollow> workReqFollowUpList;//处理记录

    /**
     * Each entry pairs an action code with its label. Nothing here derives the entries from
     * statusStr.
     */
    private List<BtnBean> btnList;//可用的操作

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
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

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setWorkReqPicList(List<UploadFileBean> workReqPicList) {
        this.workReqPicList = workReqPicList;
    }

    public List<UploadFileBean> getWorkReqPicList() {
        return workReqPicList;
    }

    public void setWorkFlowUserList(List<WorkReqFollow> workFlowUserList) {
        this.workFlowUserList = workFlowUserList;
    }

    public List<WorkReqFollow> getWorkFlowUserList() {
        return workFlowUserList;
    }

    public void setWorkReqFollowUpList(List<WorkReqFollow> workReqFollowUpList) {
        this.workReqFollowUpList = workReqFollowUpList;
    }

    public List<WorkReqFollow> getWorkReqFollowUpList() {
        return workReqFollowUpList;
    }

    public void setBtnList(List<BtnBean> btnList) {
        this.btnList = btnList;
    }

    public List<BtnBean> getBtnList() {
        return btnList;
    }
}
