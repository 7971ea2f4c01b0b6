/*
 * Holds one stored sign-in account: an id assigned by the database, the account name and a type
 * code.
 */
package com.velriro.smswclient.bean;

/**
 * AccountBean<br/>
 * 登录过的账号, 存在本地数据库的 AccountBean 表
 */
public class AccountBean extends BaseBean {

    private int id;//编号, 插入时由数据库生成

    private String accountName;//账号

    private int type;//类型

    public AccountBean() {
    }

    /**
     * Fills only the name. Id and type stay 0 until set, so an account not yet saved has id 0.
     */
    public AccountBean(String accountName) {
        this.accountName = accountName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
