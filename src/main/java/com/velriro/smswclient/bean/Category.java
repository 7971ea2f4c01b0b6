/*
 * Serializable value holder that groups several list selections. Each one is kept as an
 * identifier, a display name and an int position, next to start and end time descriptions and a
 * type flag. Getters and setters only read and write their own field, so no field is checked, and
 * none is derived from another or kept in step with it.
 */
package com.velriro.smswclient.bean;

/**
 * Category<br/>
 */
public class Category extends BaseBean {

    /**
     * Order and street identifiers are Strings while the business identifier is an int, so they
     * are set and compared with different types.
     */
    private String orderId;// 联系人编号

    /**
     * Position fields start at 0 on a new instance, which is also a valid first index, so nothing
     * here tells an unset position from the first entry.
     */
    private int orderPos;//联系人位置

    private String orderName;// 联系人姓名

    private String streetCode;//街道原ID

    private int streetPos;//街道位置

    private String streetName;//街道名称

    private int businessId;// 客户经理编号

    private int businessPos;//客户经理在列表中位置

    private String businessName;//客户经理名称

    /**
     * Year and month are each held as an id and a separate name; setting one does not update the
     * other.
     */
    private String timeYearId;//年份

    private String timeMonthName;//月份名称

    private String timeYearName;//年份名称

    private String timeMonthId;//月份ID

    /**
     * A single position covers the year-month pair, while the year and month each keep their own
     * ids.
     */
    private int timePos;//列表位置 （类型是年月）

    /**
     * Both times are free text; nothing here makes the start come before the end.
     */
    private String startTimeDesc;//开始时间

    private String endTimeDesc;//结束时间

    /**
     * Defaults to 0 on a new instance, since no constructor sets it.
     */
    private int type;//0为任务／其他为订单或签到

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTimePos() {
        return timePos;
    }

    public void setTimePos(int timePos) {
        this.timePos = timePos;
    }

    public String getTimeYearName() {
        return timeYearName;
    }

    public void setTimeYearName(String timeYearName) {
        this.timeYearName = timeYearName;
    }

    public String getStartTimeDesc() {
        return startTimeDesc;
    }

    public void setStartTimeDesc(String startTimeDesc) {
        this.startTimeDesc = startTimeDesc;
    }

    public String getEndTimeDesc() {
        return endTimeDesc;
    }

    public void setEndTimeDesc(String endTimeDesc) {
        this.endTimeDesc = endTimeDesc;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public int getStreetPos() {
        return streetPos;
    }

    public void setStreetPos(int streetPos) {
        this.streetPos = streetPos;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }


    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getBusinessPos() {
        return businessPos;
    }

    public void setBusinessPos(int businessPos) {
        this.businessPos = businessPos;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderPos() {
        return orderPos;
    }

    public void setOrderPos(int orderPos) {
        this.orderPos = orderPos;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getTimeMonthName() {
        return timeMonthName;
    }

    public void setTimeMonthName(String timeMonthName) {
        this.timeMonthName = timeMonthName;
    }

    public String getTimeYearId() {
        return timeYearId;
    }

    public void setTimeYearId(String timeYearId) {
        this.timeYearId = timeYearId;
    }

    public String getTimeMonthId() {
        return timeMonthId;
    }

    public void setTimeMonthId(String timeMonthId) {
        this.timeMonthId = timeMonthId;
    }
}
