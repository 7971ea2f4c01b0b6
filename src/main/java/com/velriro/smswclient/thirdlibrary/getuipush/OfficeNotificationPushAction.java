/*
 * Push action for message type 1 (when logged in): shows its own title and opens
 * Office_Notification_DetailActivity, passing the message's relation id as "id" and setting "type"
 * to 1.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.content.Context;
import android.content.Intent;

import com.velriro.smswclient.module.insidesystem.office.Office_Notification_DetailActivity;

/**
 * 描述：移动办公的工作通知
 * ================================
 */
public final class OfficeNotificationPushAction extends DefaultPushAction{

    @Override
    public final String getTitle() {
        return "亲，您有一条移动办公工作通知";
    }

    @Override
    public final void configureIntent(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, Office_Notification_DetailActivity.class);
        intent.putExtra("id",result.getRelationId());
        intent.putExtra("type",1);
    }
}
