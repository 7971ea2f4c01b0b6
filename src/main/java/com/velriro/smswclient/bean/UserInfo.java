/*
 * Holds the user's profile together with their groups, permission resources and authentication
 * data, as plain fields with accessors. The nested lists and the token object are held by
 * reference. A caller that changes a list it got from a getter therefore changes the one inside
 * this object too.
 */
package com.velriro.smswclient.bean;

import java.util.List;

/**
 * UserInfo<br/>
 * 用户信息. id, addTime, modTime, userName, realName, mobile 存在本地数据库的 UserInfo 表;
 * 整个对象另存为 "UserInfo.s" 文件
 */
public class UserInfo extends BaseBean {

    /**
     * A primitive, so an unset id reads as 0.
     */
    private int id;//用户编号

    private String addTime;//添加时间

    private String modTime;//修改时间

    private String userName;//用户名(账号)

    private String realName;//真实姓名

    private String mobile;//手机号

    private String email;//邮箱

    private String headPic;//头像地址

    /**
     * Both lists stay null until set, so a caller iterating them must handle null as well as an
     * empty list.
     */
    private List<TagBean> userGroupList;//用户分组

    private List<PermissionsBean> resourceList;//权限资源

    /**
     * Kept in the same object as the profile, so storing or passing this object carries the
     * authentication data with it.
     */
    private AutoTokenBean authenticationInfo;//登录凭证

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public String getModTime() {
        return modTime;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setUserGroupList(List<TagBean> userGroupList) {
        this.userGroupList = userGroupList;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<TagBean> getUserGroupList() {
        return userGroupList;
    }

    public void setResourceList(List<PermissionsBean> resourceList) {
        this.resourceList = resourceList;
    }

    public List<PermissionsBean> getResourceList() {
        return resourceList;
    }

    public void setAuthenticationInfo(AutoTokenBean authenticationInfo) {
        this.authenticationInfo = authenticationInfo;
    }

    public AutoTokenBean getAuthenticationInfo() {
        return authenticationInfo;
    }
}
