/*
 * Drop-down row adapter for IndustryFilterFragment that shows each Category's business name in a
 * listitem_dropdown_txt row. The checked row is set through the FilterAdapter base with
 * setCheckItem.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Category;

final class IndustryFilterAdapter extends FilterAdapter<Category> {

	final IndustryFilterFragment fragment;

	IndustryFilterAdapter(IndustryFilterFragment fragment,Context context,AppContext app) {
		super(context, R.layout.listitem_dropdown_txt,app);
		this.fragment = fragment;
	}

	@Override
	public void convert(ItemViewHolder holder,Category item, int position) {
		Category category = item;
		TextView nameView = (TextView) holder.findView(R.id.tv_dropdown_item, null);
		nameView.setText(category.getBusinessName());
	}
}
