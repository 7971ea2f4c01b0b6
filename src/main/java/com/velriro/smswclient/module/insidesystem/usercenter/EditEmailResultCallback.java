/*
 * Handles the server reply to an email change. Result code 1 toasts success, returns the
 * activity's email with RESULT_OK and finishes the screen. Any other code toasts the server's
 * message, and a null reply toasts the network-failure string.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.app.Activity;
import android.content.Intent;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class EditEmailResultCallback extends SimpleResultListener {

	private final EditEmailActivity activity;

	EditEmailResultCallback(EditEmailActivity browserActivity) {
		activity = browserActivity;
	}
	@Override
	public void onSuccess(Object data, int what) {

		ResultRoot root = (ResultRoot) data;
		if (null != root) {

			int code = root.getResultCode();
			if (code == 1) {
				SoundToast.makeAndShow(activity.appContext, "操作成功");

				Intent i = new Intent();
				// UsercenterActivity reads the "string" extra for request 0x9002 and writes it to
				// both its email label and its userInfo.
				i.putExtra("string", activity.email);
				activity.setResult(Activity.RESULT_OK, i);
				activity.finish();

			} else {
				SoundToast.makeAndShow(activity.appContext, "" + root.getResultMsg());
			}
		} else {
			SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
		}

	}

}
