/*
 * Push action for message types 0 and 3 (when logged in): shows its own title and opens
 * Office_Meeting_Detail_Activity with the message's relation id as "id" and "type" set to 1.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.content.Context;
import android.content.Intent;

import com.velriro.smswclient.module.insidesystem.office.Office_Meeting_Detail_Activity;

/**
 * 描述：移动办公的会议安排
 * ================================
 */
public final class OfficeMeetingPushAction extends DefaultPushAction{

    @Override
    public final String getTitle() {
        return "亲，您有一条移动办公会议活动安排";
    }

    @Override
    public final void configureIntent(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, Office_Meeting_Detail_Activity.class);
        intent.putExtra("id",result.getRelationId());
        intent.putExtra("type",1);
    }
}
