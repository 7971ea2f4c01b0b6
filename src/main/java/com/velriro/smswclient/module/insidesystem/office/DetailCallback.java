/*
 * Handles the reply that loads one instruction and its follow-ups into the detail activity. A
 * result code of 1 with a non-empty result object is parsed into the activity's instruction field.
 * That field then drives the shown fields, the action buttons and the follow-up adapter. Empty
 * objects, parse errors and other codes each end in a toast. onError and onFailure also call
 * showLoadingState before their toasts.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.WorkReqFollow;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class DetailCallback extends SimpleResultListener {
	final Office_InstructionDetialActivity activity;
	DetailCallback(Office_InstructionDetialActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object obj, int requestCode) {
		ResultRoot result = (ResultRoot) obj;
		if (result != null) {
			activity.showLoadingState();
			if (result != null) {
				if (result.getResultCode() == 1) {
					String ro = result.getResultObj();
					if (!TextUtils.isEmpty(ro)) {
						try {
							activity.instruction = Office_InstructionDetialActivity.parseInstruction(ro);
							activity.showInstruction(activity.instruction);
							activity.showButtons(activity.instruction.getBtnList());
							List<WorkReqFollow> followList = activity.instruction.getWorkReqFollowUpList();
							if (followList != null) {
								// updateData gets false for requestCode 1 and true for any other
								// code. loadState then counts the follow-up pages received.
								activity.followAdapter.updateData(followList, requestCode != 1);
								activity.loadState++;
								// A reply with fewer than 20 follow-ups is taken as the last page,
								// so the footer stops offering more.
								if (followList.size() < 20) {
									activity.statusLayout.footer.showNoMoreData();
								}
							} else {
								// With no follow-up list, only requestCode 2 ends the load-more
								// state and shows a toast. Other codes add nothing here.
								if (requestCode != 1) {
									if (requestCode == 2) {
										activity.statusLayout.finishLoadMore(true);
										SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_null));
									}
								}
							}
							// switchState gets the adapter's item count even when no follow-up
							// list arrived.
							activity.switchState(activity.followAdapter.getItemCount());
						} catch (Exception e) {
							SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_json_fail));
						}
					} else {
						SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.empty_null));
					}
				} else {
					SoundToast.makeAndShow(activity.context, result.getResultMsg());
				}
			} else {
				SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_net_fail));
			}
		}
	}
	@Override
	public void onError(Object obj, int requestCode) {
		activity.showLoadingState();
		SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_net_fail));
	}
	@Override
	public void onFailure(Object obj, int requestCode) {
		activity.showLoadingState();
		SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_json_fail));
	}
}
