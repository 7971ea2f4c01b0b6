/*
 * Handles the contact-group response for ContactSelectActivity. On code 1 the same result JSON is
 * parsed twice: once for groupsList into TagBean tags, and once for userGroupsList into
 * ContactBean rows. Both lists are then handed to the activity, contacts first.
 */
package com.velriro.smswclient.module.insidesystem.common;

import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.TagBean;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class ContactGroupCallback extends SimpleResultListener {

	final ContactSelectActivity activity;

	ContactGroupCallback(ContactSelectActivity host) {
		super();
		this.activity = host;
	}

	@Override
	public void onSuccess(Object object, int which) {
		// A null response is dropped with no feedback. A code other than 1 toasts the server's
		// message and changes nothing on screen.
		if (object != null) {
			ResultRoot result = (ResultRoot) object;
			if (result.getResultCode() == 1) {
				List<TagBean> groups = JsonUtils.parseList(result.getResultObj(), "groupsList", TagBean.class);
				List<ContactBean> users = JsonUtils.parseList(result.getResultObj(), "userGroupsList", ContactBean.class);
				activity.showContacts(users);
				activity.addTagViews(groups);
			} else {
				SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
			}
		}
	}
}
