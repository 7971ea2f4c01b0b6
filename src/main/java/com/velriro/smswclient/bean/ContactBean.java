/*
 * Describes one person in a contact or recipient list and supplies the index letter through
 * SortKeyProvider. The sort key is whatever setKey stored, since nothing here derives it from the
 * name. isSelect holds the local selection state.
 */
package com.velriro.smswclient.bean;

import com.velriro.smswclient.thirdlibrary.letterview.SortKeyProvider;

/**
 * ContactBean<br/>
 * 通讯录中的人员; key 是按姓名拼音得出的索引字母
 */
public class ContactBean extends BaseBean implements SortKeyProvider {

    private int userId;//用户编号

    private String userName;//账号

    private String realName;//姓名

    private String mobile;//手机号

    private String headPic;//头像

    /**
     * One string holds every group, so callers split it on commas to list the groups.
     */
    private String groupNames;//所在分组, 以逗号分隔

    /**
     * Only 1 is documented as read. A field left unset reads 0.
     */
    private int isRead;//接收人是否已读: 1 已读

    private String key;//索引字母

    /**
     * New instances start unselected.
     */
    private boolean isSelect;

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

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setGroupNames(String groupNames) {
        this.groupNames = groupNames;
    }

    public String getGroupNames() {
        return groupNames;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the stored key unchanged, so a contact whose key was never set yields null.
     */
    @Override
    public String getSortKey() {
        return key;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
