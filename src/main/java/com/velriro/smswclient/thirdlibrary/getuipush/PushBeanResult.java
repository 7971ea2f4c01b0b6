/*
 * A plain bean for a push message: msgType gives the kind of record and relationId its number.
 * Both are 0 until set.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

/**
 * PushBeanResult<br/>
 * 推送消息的内容: 消息类型(0会议 1通知 2请示 3党建活动 4党建通知 5街道报表)和关联记录的编号
 */
public class PushBeanResult {
    private int msgType;//消息类型
    private int relationId;//关联记录编号

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }
}
