/*
 * Handles the submit response for ContactSelectDialogShowActivity. Code 1 first notifies the
 * activity, then sends an OFFIC_MEETING_DETAIL broadcast inside the app. Other codes toast the
 * server's message.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class ContactSelectDialogCallback extends SimpleResultListener {

	final ContactSelectDialogShowActivity activity;

	ContactSelectDialogCallback(ContactSelectDialogShowActivity host) {
		super();
		this.activity = host;
	}

	@Override
	public void onSuccess(Object object, int which) {
		if (object != null) {
			ResultRoot result = (ResultRoot) object;
			if (result != null) {
				if (result.getResultCode() == 1) {
					activity.onSubmitSuccess();
					// The broadcast goes through LocalBroadcastManager, so only receivers
					// registered with it in this process get it. It is sent after onSubmitSuccess
					// has already run.
					LocalBroadcastManager.getInstance(activity.appContext).sendBroadcast(new Intent("OFFIC_MEETING_DETAIL"));
				} else {
					SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
				}
			} else {
				SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
			}
		}
	}
}
