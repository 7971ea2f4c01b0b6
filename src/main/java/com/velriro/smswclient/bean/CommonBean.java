/*
 * General-purpose holder whose constructors each fill a different subset of fields and leave the
 * rest null or 0. Most setters return this so calls can be chained. setSelect, setIsFollowing and
 * setImgUrl return void, so they can only end a chain or stand alone.
 */
package com.velriro.smswclient.bean;

/**
 * CommonBean<br/>
 */
public class CommonBean extends BaseBean {
    private int id;
    private String name;
    private String title;
    private String msg;
    private String time;
    private String url;
    private String content;
    private String tag1;
    /**
     * The initializer runs for every constructor, so each new instance starts selected; only
     * setSelect(false) clears it.
     */
    private boolean isSelect = true;//默认选中
    /**
     * Starts false, unlike isSelect.
     */
    private boolean isFollowing;
    private String imgUrl;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public CommonBean() {
    }

    public CommonBean(String title, String time, String content, String tag1) {
        this.title = title;
        this.time = time;
        this.content = content;
        this.tag1 = tag1;
    }

    public CommonBean(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public CommonBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns this, so calls chain as in new CommonBean().setTitle(t).setTime(s).setUrl(u).
     */
    public CommonBean setTime(String time) {
        this.time = time;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public CommonBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CommonBean setContent(String content) {
        this.content = content;
        return this;
    }

    public int getId() {
        return id;
    }

    public CommonBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommonBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public CommonBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getName() {
        return name;
    }

    public CommonBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getTag1() {
        return tag1;
    }

    public CommonBean setTag1(String tag1) {
        this.tag1 = tag1;
        return this;
    }

    public boolean getIsFollowing() {
        return isFollowing;
    }

    /**
     * Returns nothing, unlike the chaining setters, so it cannot sit inside a chain.
     */
    public void setIsFollowing(boolean following) {
        isFollowing = following;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
