/*
 * Holds one permission resource stored locally after sign-in: an id assigned by the database, a
 * resource name that serves as the permission key, a display name and an address.
 */
package com.velriro.smswclient.bean;

/**
 * PermissionsBean<br/>
 * 用户的权限资源, 登录后存在本地数据库的 PermissionsBean 表
 */
public class PermissionsBean extends BaseBean {

    private int id;//编号, 插入时由数据库生成

    /**
     * An exact text key, so case and underscores must match when a permission is looked up.
     */
    private String resourceName;//资源名称, 如 ROLE_APP_MEETING_INPUT

    private String resourceRealName;//资源显示名称

    private String resourceUrl;//资源地址

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceRealName(String resourceRealName) {
        this.resourceRealName = resourceRealName;
    }

    public String getResourceRealName() {
        return resourceRealName;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
