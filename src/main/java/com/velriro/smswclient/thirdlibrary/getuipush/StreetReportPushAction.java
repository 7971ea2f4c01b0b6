/*
 * Push action for message type 5 (when logged in): opens ResportForm_Reply_Acrivity and, unlike
 * the office actions, passes the relation id as a String in "id" and sets no "type" extra.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.content.Context;
import android.content.Intent;

import com.velriro.smswclient.module.insidesystem.office.resportform.ResportForm_Reply_Acrivity;

/**
 * 描述：街道报表通知
 * ================================
 */
public final class StreetReportPushAction extends DefaultPushAction{

    @Override
    public final String getTitle() {
        return "亲，您有一条街道报表通知";
    }

    @Override
    public final void configureIntent(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, ResportForm_Reply_Acrivity.class);
        intent.putExtra("id",""+result.getRelationId());
    }
}
