/*
 * Fallback PushAction, used when the user is logged out or the message type is outside 0–5; it
 * gives a generic title and opens MainActivity with no message data, and all five other actions
 * extend it.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.content.Context;
import android.content.Intent;

import com.velriro.smswclient.module.MainActivity;

/**
 * 描述：收到消息后的默认操作
 * ================================
 */
public class DefaultPushAction implements PushAction {
    @Override
    public String getTitle() {
        return "亲，您有一条新的消息";
    }

    @Override
    public void configureIntent(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, MainActivity.class);
    }
}
