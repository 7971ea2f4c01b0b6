/*
 * Turns a tap on an AreaFragment list row into a category selection for the hosting activity, then
 * marks that row as checked.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.Category;

/**
 * Reads getActivity() on each tap, so a fragment detached from its host finds no listener and the
 * tap does nothing.
 */
final class CategoryClickListener implements AdapterView.OnItemClickListener {

	final AreaFragment fragment;

	CategoryClickListener(AreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only a host implementing CategorySelectListener receives the area; the row is checked
		// after the callback.
		if (fragment.getActivity() instanceof CategorySelectListener) {
			((CategorySelectListener) fragment.getActivity()).onCategorySelected((Category) parent
					.getItemAtPosition(position));
			fragment.adapter.setCheckItem(position);
		}
	}
}
