/*
 * Toggles a contact's selection when its row is tapped in ContactSelectActivity's list, then
 * refreshes the list.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.ContactBean;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ContactSelectActivity activity;

	ContactItemClickListener(ContactSelectActivity host) {
		this.activity = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header, so the adapter index is one less than the row position.
		// For example, tapping position 3 toggles adapter item 2.
		if (position != 0) {//跳过列表头
			ContactBean contact = (ContactBean) activity.adapter.getItem(position - 1);
			if (contact != null) {
				contact.setSelect(!contact.isSelect());
			}
			activity.adapter.notifyDataSetChanged();

			// Deselecting any single contact turns off the select-all state.
			if (!contact.isSelect()) {
				activity.setSelectAll(false);
			}
			activity.adapter.setUnAllCheck(contact);
		}
	}
}
