/*
 * Handles the server reply to saving a follow-up record in AddFollowUpActivity. Every outcome
 * first returns the activity's loader to its content view. A non-null reply toasts the server
 * message. A result code of 1 also broadcasts the list refresh action and closes the activity.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class AddFollowUpCallback implements ResultListener {
    private final AddFollowUpActivity activity;
    AddFollowUpCallback(AddFollowUpActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object object, int requestType) {
        activity.loader.showContent();
        ResultRoot resultRoot = (ResultRoot) object;
        if (resultRoot != null) {
            SoundToast.makeAndShow(activity.appContext, resultRoot.getResultMsg());
            //成功返回成功标记
            if (resultRoot.getResultCode() == 1) {
                //更新跟进记录列表
                Intent intent = new Intent();
                intent.setAction("invest_conduct_follow_up_list");
                // FollowUpFragment registers its refresh receiver for this same action string, so
                // an open follow-up list reloads after the save; the two strings must stay
                // identical.
                LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(intent);
                //关闭当前
                activity.finish();
            }
        } else {
            //加载错误
            SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
        }
    }
    @Override
    public void onError(Object object, int requestType) {
        // Error and failure replies only restore the content view and show no message, so the form
        // stays open.
        activity.loader.showContent();
    }
    @Override
    public void onFailure(Object object, int requestType) {
        activity.loader.showContent();
    }
}
