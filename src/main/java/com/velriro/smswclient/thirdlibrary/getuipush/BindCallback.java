/*
 * Logs the outcome of the bind request that PushClientBinder posts: a response with result code 1
 * is logged as success, any other code (with the server message) or a null response as failure,
 * and onError and onFailure log the object's text only when it is non-null.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.log.LoggerHolder;

final class BindCallback implements ResultListener {

	final PushClientBinder owner;

	BindCallback(PushClientBinder owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object response, int code) {
		// The cast holds because PushClientBinder posts the request with ResultRoot.class as the
		// response type.
		ResultRoot resultRoot = (ResultRoot) response;
		if (resultRoot != null) {
			if (resultRoot.getResultCode() == 1) {
				LoggerHolder.getInstance().log("绑定bingClientId --"
						+ "成功");
			} else {
				LoggerHolder.getInstance().log("绑定bingClientId --"
						+ "失败:" + resultRoot.getResultMsg());
			}
		} else {
			LoggerHolder.getInstance().log("绑定bingClientId --"
					+ "失败");
		}
	}

	@Override
	public final void onError(Object o, int code) {
		if (o != null) {
			LoggerHolder.getInstance().log("绑定bingClientId --" + "失败:"
					+ o.toString());
		}
	}

	@Override
	public final void onFailure(Object o, int code) {
		if (o != null) {
			LoggerHolder.getInstance().log("绑定bingClientId --" + "失败:"
					+ o.toString());
		}
	}
}
