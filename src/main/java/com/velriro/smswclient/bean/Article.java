/*
 * Serializable model of an article record, read and written through plain accessors. Only
 * getDetail and getDetailShare shape a value: each returns a shortened copy of detail for display
 * and leaves the stored text whole.
 */
package com.velriro.smswclient.bean;

import com.velriro.smswclient.utils.DateUtils;

/**
 * Article<br/>
 */
public class Article extends BaseBean {

    /**
     * Int fields stay 0 on a new instance until their setter runs.
     */
    private int id;//资讯编号

    private int articleCate;//资讯分类

    private int articleTypeId;//类型编号

    private String title; //标题

    private String coverFoto;//封面图片

    private int coverAttachId;//    封面图片ID

    private String detail;//简介

    private int status;//    状态

    private int sortNum;//    排序号

    private int addUserId;// 添加用户

    private String addUser;//   添加用户

    /**
     * Times are kept as the strings given; nothing here parses or compares them.
     */
    private String addTime;//    添加时间

    private String modTime;//   修改时间

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setArticleCate(int articleCate) {
        this.articleCate = articleCate;
    }

    public int getArticleCate() {
        return articleCate;
    }

    public void setArticleTypeId(int articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public int getArticleTypeId() {
        return articleTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverFoto(String coverFoto) {
        this.coverFoto = coverFoto;
    }

    public String getCoverFoto() {
        return coverFoto;
    }

    public void setCoverAttachId(int coverAttachId) {
        this.coverAttachId = coverAttachId;
    }

    public int getCoverAttachId() {
        return coverAttachId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        // The length check below reads detail.length() only after DateUtils.isEmpty reports detail
        // as not empty.
        DateUtils.getInstance();
        // A detail over 100 characters is shown cut to 94 plus "……", so 150 characters become 96.
        // The field keeps the full text.
        if (!DateUtils.isEmpty(detail) && detail.length() > 100) {
            return detail.substring(0, 94) + "……";
        }
        return detail;
    }

    /**
     * Like getDetail, this leaves the field unchanged.
     */
    public String getDetailShare() {
        // Cut point depends on the title: a detail over 140 characters keeps 134 minus the title
        // length, then gets "……". With a 20-character title, 200 characters become 114 plus 2, so
        // 116. title must be non-null here, and a title over 134 characters gives a negative end
        // index, which substring rejects.
        DateUtils.getInstance();
        if (!DateUtils.isEmpty(detail) && detail.length() > 140) {
            return detail.substring(0, 134 - title.length()) + "……";
        }
        return detail;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getSortNum() {
        return sortNum;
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
}
