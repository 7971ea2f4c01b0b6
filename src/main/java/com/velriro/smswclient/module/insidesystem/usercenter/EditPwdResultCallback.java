package com.velriro.smswclient.module.insidesystem.usercenter;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class EditPwdResultCallback extends SimpleResultListener {

	private final EditPwdActivity activity;

	EditPwdResultCallback(EditPwdActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public void onSuccess(Object data, int what) {

		// Code 1 hands off to EditPwdActivity.showModifySuccessDialog, and no result is returned to the
		// caller. A null result counts as a network failure.
		ResultRoot root = (ResultRoot) data;
		if (null != root) {

			int code = root.getResultCode();
			if (code == 1) {
				EditPwdActivity.showModifySuccessDialog(activity);
			} else {
				SoundToast.makeAndShow(activity.appContext, "" + root.getResultMsg());
			}
		} else {
			SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
		}

	}

}
