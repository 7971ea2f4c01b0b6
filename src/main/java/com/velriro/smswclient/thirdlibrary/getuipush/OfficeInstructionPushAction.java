/*
 * Push action for message type 2 (when logged in): shows its own title and opens
 * Office_InstructionDetialActivity with the message's relation id as "id" and "type" set to 1.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.content.Context;
import android.content.Intent;

import com.velriro.smswclient.module.insidesystem.office.Office_InstructionDetialActivity;

/**
 * 描述：移动办公的工作请示
 * ================================
 */
public final class OfficeInstructionPushAction extends DefaultPushAction{

    @Override
    public final String getTitle() {
        return "亲，您有一条移动办公工作请示";
    }

    @Override
    public final void configureIntent(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, Office_InstructionDetialActivity.class);
        intent.putExtra("id",result.getRelationId());
        intent.putExtra("type",1);
    }
}
