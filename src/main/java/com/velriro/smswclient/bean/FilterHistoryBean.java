/*
 * Records the filter choice for one table column with two separate ids: _id for the local row and
 * id for the column's position. It also holds a name, a selected flag and a table type.
 */
package com.velriro.smswclient.bean;

/**
 * FilterHistoryBean<br/>
 * 表格列的筛选记录: id 是列的序号, _id 是本地数据库的主键
 */
public class FilterHistoryBean extends BaseBean {

    private int _id;//主键, 插入时由数据库生成

    private int id;//列序号

    private String name;//列名称

    /**
     * New instances start selected. Only setSelect(false) clears it.
     */
    private boolean isSelect = true;//默认选中

    private int type;//类型: 1 销售, 2 电商

    public FilterHistoryBean() {
    }

    /**
     * Leaves _id at 0, so a bean built here has no database row until an insert assigns one.
     * isSelect keeps its default of true.
     */
    public FilterHistoryBean(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int get_id() {
        return _id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
