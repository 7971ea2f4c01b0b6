/*
 * Handles the first step of a head picture change. parseResponse turns the upload reply into a
 * ResultRoot, and on code 1 onSuccess parses the returned UploadFileBean and hands it to
 * UsercenterActivity.submitHeadPic, which saves the address. Both onSuccess and onError start by
 * hiding the loading dialog that was shown before the upload.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.e.upload.UploadCallback;
import com.velriro.smswclient.widget.SoundToast;

import java.io.IOException;

import okhttp3.Response;

final class HeadPicUploadCallback extends UploadCallback {

	private final UsercenterActivity activity;

	HeadPicUploadCallback(UsercenterActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object data) {
		ResultRoot resultRoot = (ResultRoot) data;
		activity.hideLoading();
		// A null result only hides the loading and shows no toast.
		if (null != resultRoot) {
			int code = resultRoot.getResultCode();
			if (code == 1) {
				String fileJson = resultRoot.getResultObj();
				if (!DateUtils.getInstance().isEmpty(fileJson)) {
					UploadFileBean fileBean = JsonUtils.parseObject(fileJson, UploadFileBean.class);
					if (null != fileBean) {
						//上传头像
						activity.submitHeadPic(fileBean);
					}
				}
			} else {
				SoundToast.makeAndShow(activity.appContext, resultRoot.getResultMsg());
			}
		}
	}

	@Override
	public void onError(String message) {
		activity.hideLoading();
	}

	@Override
	public Object parseResponse(Response response) throws IOException {
		// An OkHttp body can be read only once, so the text is taken here in one go. An empty body
		// yields null.
		String jsonObj = response.body().string();
		if (!DateUtils.getInstance().isEmpty(jsonObj)) {
			return JsonUtils.parseObject(jsonObj, ResultRoot.class);
		}
		return null;
	}
}
