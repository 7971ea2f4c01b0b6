/*
 * When the letter index view reports a selected row position in ContactActivity, dials the mobile
 * number of the contact on that row.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Intent;

import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.thirdlibrary.letterview.LetterListView;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.UiUtils;

final class LetterSelectListener implements LetterListView.OnLetterPositionListener {

	final ContactActivity activity;

	LetterSelectListener(ContactActivity host) {
		this.activity = host;
	}

	@Override
	public void onPositionSelected(int position) {
		/**
		 * 此时position为选中的行索引
		 */
		ContactBean contact = (ContactBean) activity.adapter.getItem(position);
		// Nothing happens when the row has no contact, when DateUtils.isEmpty judges the mobile
		// empty, or when no dial intent is built.
		if (contact != null) {
			if (!DateUtils.getInstance().isEmpty(contact.getMobile())) {
				Intent intent = UiUtils.InstanceHolder.getInstance()
						.createDialIntent(contact.getMobile());
				if (intent != null) {
					activity.startActivity(intent);
				}
			}
		}
	}
}
