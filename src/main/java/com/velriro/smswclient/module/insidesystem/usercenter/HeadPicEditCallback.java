/*
 * Reports the result of saving an uploaded head picture's address to the user record. Code 1
 * toasts success, other codes toast the server's message, and a null reply toasts the
 * network-failure string.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class HeadPicEditCallback extends SimpleResultListener {

	private final UsercenterActivity activity;

	HeadPicEditCallback(UsercenterActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public void onSuccess(Object data, int what) {

		ResultRoot root = (ResultRoot) data;
		if (null != root) {
			int code = root.getResultCode();
			if (code == 1) {
				// The avatar was already drawn from the local file before upload, so success only
				// toasts.
				SoundToast.makeAndShow(activity.appContext, "头像上传成功");
			} else {
				SoundToast.makeAndShow(activity.appContext, root.getResultMsg());
			}
		} else {
			SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
		}
	}

}
