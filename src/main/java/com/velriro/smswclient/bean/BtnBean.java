/*
 * Pairs an action code with its button label, and the code picks the action. An unset code reads
 * 0, the same value as the first listed action.
 */
package com.velriro.smswclient.bean;

/**
 * BtnBean<br/>
 * 请示详情底部的操作按钮: 0 撤销, 1 删除, 2 审批, 4 重发
 */
public class BtnBean extends BaseBean {

    private int buttonCode;//按钮编号

    private String buttonName;//按钮文字

    public void setButtonCode(int buttonCode) {
        this.buttonCode = buttonCode;
    }

    public int getButtonCode() {
        return buttonCode;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonName() {
        return buttonName;
    }
}
