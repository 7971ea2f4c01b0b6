/*
 * Handles the server reply to a delete request made from the instruction detail activity. On a
 * result code of 1 it sends a local broadcast that the matching list fragment listens for, shows a
 * toast and finishes the activity. Any other code shows the server's message and leaves the screen
 * open.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class DeleteCallback extends SimpleResultListener {
	final Office_InstructionDetialActivity activity;
	DeleteCallback(Office_InstructionDetialActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object obj, int requestCode) {
		ResultRoot result = (ResultRoot) obj;
		if (result != null) {
			if (result != null) {
				if (result.getResultCode() == 1) {
					// Type 0 sends the approval-list action, which InstructionListFragment
					// registers for when its own type is 0. Any other type sends the report-list
					// action.
					if (activity.type == 0) {
						LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("OFFIC_INSTRUCTION_APPROVETLIST"));
					} else {
						LocalBroadcastManager.getInstance(activity.context).sendBroadcast(new Intent("OFFIC_INSTRUCTION_REPORTLIST"));
					}
					SoundToast.makeAndShow(activity.context, "删除请示成功");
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
