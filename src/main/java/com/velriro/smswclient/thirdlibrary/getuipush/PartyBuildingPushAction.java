/*
 * Push action for message type 4 (when logged in): opens the same
 * Office_Notification_DetailActivity with the same "id" and "type" extras as the type 1 action, so
 * only the title differs.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.content.Context;
import android.content.Intent;

import com.velriro.smswclient.module.insidesystem.office.Office_Notification_DetailActivity;

/**
 * 描述：党建的工作通知
 * ================================
 */
public final class PartyBuildingPushAction extends DefaultPushAction{

    @Override
    public final String getTitle() {
        return "亲，您有一条党建工作通知";
    }

    @Override
    public final void configureIntent(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, Office_Notification_DetailActivity.class);
        intent.putExtra("id",result.getRelationId());
        intent.putExtra("type",1);
    }
}
