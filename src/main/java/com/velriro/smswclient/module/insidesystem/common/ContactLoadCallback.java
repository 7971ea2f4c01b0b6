/*
 * Loads the contact list for ContactActivity. On code 1 the result JSON is parsed into
 * ContactBeans and stored on the activity. If the list is non-empty, it is given sort keys and
 * then displayed.
 */
package com.velriro.smswclient.module.insidesystem.common;

import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class ContactLoadCallback extends SimpleResultListener {

	final ContactActivity activity;

	ContactLoadCallback(ContactActivity host) {
		super();
		this.activity = host;
	}
	
	@Override
	public void onSuccess(Object object, int which) {
		if (object != null) {
			ResultRoot result = (ResultRoot) object;
			if (result.getResultCode() == 1) {
				List<ContactBean> contacts = JsonUtils.parseList(
						result.getResultObj(), ContactBean.class);
				// The parsed list replaces activity.contacts even when it is null or empty. In
				// that case nothing is redisplayed, so the old rows stay on screen.
				activity.contacts = contacts;
				if (activity.contacts != null && activity.contacts.size() > 0) {
					// Sort keys are set on the stored list before showContacts runs.
					ContactActivity.assignSortKeys(activity.contacts);
					ContactActivity.showContacts(activity);
				}
			} else {
				// Non-success codes only toast the server message.
				SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
			}
		}
	}
}
