/*
 * Holds the budget execution figures for one indicator: a numeric progress percentage and six
 * money amounts kept as text, exactly as received.
 */
package com.velriro.smswclient.bean;

/**
 * ExcuteBean<br/>
 * 执行情况的一项指标
 */
public class ExcuteBean extends BaseBean {

    private String targetName;//指标名称

    /**
     * A percentage, not a fraction: 45.5 means 45.5 percent, so divide by 100 before using it as
     * 0.455.
     */
    private double budgetSchedule;//预算执行进度, 百分数

    /**
     * This and the following amounts are strings, so sums or comparisons need parsing first. A
     * null means the value was never set.
     */
    private String budget;//预算

    private String plan;//计划

    private String unapply;//未申请

    private String pay;//已支付

    private String canUsePlan;//可用计划

    private String actualTarget;//实际完成

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setBudgetSchedule(double budgetSchedule) {
        this.budgetSchedule = budgetSchedule;
    }

    public double getBudgetSchedule() {
        return budgetSchedule;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getBudget() {
        return budget;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPlan() {
        return plan;
    }

    public void setUnapply(String unapply) {
        this.unapply = unapply;
    }

    public String getUnapply() {
        return unapply;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPay() {
        return pay;
    }

    public void setCanUsePlan(String canUsePlan) {
        this.canUsePlan = canUsePlan;
    }

    public String getCanUsePlan() {
        return canUsePlan;
    }

    public void setActualTarget(String actualTarget) {
        this.actualTarget = actualTarget;
    }

    public String getActualTarget() {
        return actualTarget;
    }
}
