/*
 * Handles the reply to a follow-up delete. Every outcome first restores the fragment's content
 * view. A non-null reply toasts the server message, and a result code of 1 also broadcasts the
 * refresh action so FollowUpRefreshReceiver reloads the list.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class FollowUpStatusCallback implements ResultListener {
    final FollowUpFragment fragment;
    FollowUpStatusCallback(FollowUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object object, int requestType) {
        fragment.refreshHelper.showContent();
        ResultRoot resultRoot = (ResultRoot) object;
        if (resultRoot != null) {
            SoundToast.makeAndShow(fragment.appContext, resultRoot.getResultMsg());
            //1代表成功
            if (resultRoot.getResultCode() == 1) {
                //更新跟进记录列表
                Intent intent = new Intent();
                intent.setAction("invest_conduct_follow_up_list");
                // This action must match the one registered in FollowUpFragment.initListener, or
                // the list would not reload after a delete.
                LocalBroadcastManager.getInstance(fragment.appContext).sendBroadcast(intent);
            }
        } else {
            //加载错误
            SoundToast.makeAndShow(fragment.appContext, fragment.getString(R.string.request_net_fail));
        }
    }
    @Override
    public void onError(Object object, int requestType) {
        // Error and failure replies clear the loading view and show no message.
        fragment.refreshHelper.showContent();
    }
    @Override
    public void onFailure(Object object, int requestType) {
        fragment.refreshHelper.showContent();
    }
}
