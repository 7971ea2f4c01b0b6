/*
 * Envelope of one API reply. resultObj is still JSON text, so the payload needs a second parse
 * into its own bean, done only after resultCode has been checked.
 */
package com.velriro.smswclient.bean;

/**
 * ResultRoot<br/>
 * The envelope of every API reply: a code (1 for success), a message, and the payload as JSON text.
 */
public class ResultRoot extends BaseBean {
    private int resultCode;
    private String resultMsg;
    private String resultObj;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResultObj() {
        return resultObj;
    }

    public void setResultObj(String resultObj) {
        this.resultObj = resultObj;
    }
}
