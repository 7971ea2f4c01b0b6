/*
 * Per-message-type strategy: getTitle gives the notification text and configureIntent fills the
 * intent the notification opens.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.content.Context;
import android.content.Intent;

/**
 * 描述：收到消息后的具体操作
 * ================================
 */
public interface PushAction {
    String getTitle();

    void configureIntent(PushBeanResult result, Context context, Intent intent);
}
