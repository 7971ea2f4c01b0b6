/*
 * Pairs an area code with its display name as a filter option. Both are plain text and may be null
 * until set.
 */
package com.velriro.smswclient.bean;

/**
 * Area<br/>
 * 筛选用的区域(街道)
 */
public class Area extends BaseBean {

    private String code;//区域编码

    private String name;//区域名称

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
