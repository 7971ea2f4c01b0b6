/*
 * Sends a tapped industry row's Category to the host activity, then marks that row checked in the
 * fragment's adapter.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.Category;

final class IndustryItemClickListener implements AdapterView.OnItemClickListener {

	final IndustryFilterFragment fragment;

	IndustryItemClickListener(IndustryFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// If the host doesn't implement CategorySelectListener, the tap does nothing, and the row
		// is not marked either.
		if (fragment.getActivity() instanceof CategorySelectListener) {
			((CategorySelectListener) fragment.getActivity()).onCategorySelected((Category) parent
					.getItemAtPosition(position));
			fragment.adapter.setCheckItem(position);
		}
	}
}
