/*
 * Holds one user group name; UserInfo keeps a list of these as its userGroupList.
 */
package com.velriro.smswclient.bean;

/**
 * TagBean<br/>
 * A user group, shown as a tag.
 */
public class TagBean extends BaseBean {
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
