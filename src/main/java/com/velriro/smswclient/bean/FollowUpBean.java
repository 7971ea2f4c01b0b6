/*
 * Holds one follow-up note on a project under negotiation: the note's own id, the id of its
 * project, the text, who added it and when it was last changed.
 */
package com.velriro.smswclient.bean;

/**
 * FollowUpBean<br/>
 * 在谈项目的一条跟进记录
 */
public class FollowUpBean extends BaseBean {

    private int id;//跟进记录编号

    /**
     * Links this note to its parent project. The id field identifies the note itself, and this
     * field identifies the parent.
     */
    private int unsureItemId;//在谈项目编号

    private String followUpDisp;//跟进内容

    /**
     * Numeric id of the author, kept beside the display name in addUser so the author can be
     * matched without comparing names.
     */
    private int addUserId;//添加人编号

    private String addUser;//添加人

    private String headPic;//添加人头像

    private String modTime;//修改时间

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUnsureItemId(int unsureItemId) {
        this.unsureItemId = unsureItemId;
    }

    public int getUnsureItemId() {
        return unsureItemId;
    }

    public void setFollowUpDisp(String followUpDisp) {
        this.followUpDisp = followUpDisp;
    }

    public String getFollowUpDisp() {
        return followUpDisp;
    }

    public void setAddUserId(int addUserId) {
        this.addUserId = addUserId;
    }

    public int getAddUserId() {
        return addUserId;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public String getAddUser() {
        return addUser;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public String getModTime() {
        return modTime;
    }
}
