/*
 * Holds one saved search: its text, when it was last run, and a type that keeps each search
 * screen's records apart. SearchActivity looks records up by text and type, updates the time and
 * saves them.
 */
package com.velriro.smswclient.bean;

/**
 * SearchHistoryBean<br/>
 * 搜索记录
 */
public class SearchHistoryBean extends BaseBean {

    private int id;//编号, 插入时由数据库生成

    private String content;//搜索内容

    private long time;//搜索时间

    private int type;//类型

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

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
