/*
 * Pairs a sort-order id with its name as a filter option. Unlike the other filter beans, its id is
 * text, so compare it with equals.
 */
package com.velriro.smswclient.bean;

/**
 * OrderBean<br/>
 * 筛选用的排序方式
 */
public class OrderBean extends BaseBean {

    private String id;//排序编号

    private String name;//排序名称

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
