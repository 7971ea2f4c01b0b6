/*
 * Handles the reply to revoking an instruction from the detail activity, in the same way as the
 * delete reply. On a result code of 1 it broadcasts the list action for the activity's type, shows
 * the status layout's content, shows a toast and finishes the activity. Otherwise it shows the
 * server's message.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class RevokeCallback extends SimpleResultListener {
	final Office_InstructionDetialActivity activity;
	RevokeCallback(Office_InstructionDetialActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object obj, int i) {
		ResultRoot result = (ResultRoot) obj;
		if (result != null) {
			if (result != null) {
				if (result.getResultCode() == 1) {
					// Type 0 selects the approval-list action and any other value the report-list
					// action. These match the filters InstructionListFragment registers for its
					// types 0 and 1.
					if (activity.type == 0) {
						LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("OFFIC_INSTRUCTION_APPROVETLIST"));
					} else {
						LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("OFFIC_INSTRUCTION_REPORTLIST"));
					}
					activity.statusLayout.showContent();
					SoundToast.makeAndShow(activity.context, "撤销请示成功");
					activity.finish();
				} else {
					SoundToast.makeAndShow(activity.context, result.getResultMsg());
				}
			} else {
				SoundToast.makeAndShow(activity.context, activity.getString(R.string.request_net_fail));
			}
		}
	}
}
