/*
 * List adapter for ColumnFiltersActivity's filter history. It binds each FilterHistoryBean's name
 * and selection flag into a listitem_column_filters row.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.widget.SmoothCheckBox;

/**
 * 筛选历史
 *
 */
final class FilterHistoryAdapter extends AbsCommonAdapter<FilterHistoryBean> {

	final ColumnFiltersActivity activity;

	FilterHistoryAdapter(ColumnFiltersActivity activity,Context context) {
		super(context, R.layout.listitem_column_filters);
		this.activity = activity;
	}

	@Override
	public void convert(ItemViewHolder holder, FilterHistoryBean item, int position) {
		FilterHistoryBean filter = item;
		TextView nameView = (TextView) holder.findView(R.id.tv_column_name, null);
		// Appending an empty string makes a null name show as the text "null" instead of throwing.
		nameView.setText(filter.getName() + "");
		SmoothCheckBox smoothCheckBox = (SmoothCheckBox) holder.findView(
				R.id.smthCbox, null);
		// The check box only mirrors the bean's isSelect flag; the row click listener is what
		// changes that flag.
		smoothCheckBox.setChecked(filter.isSelect(),false);
		smoothCheckBox.setTag(position);
		// The box is made non-clickable and unfocusable so a tap reaches the list row and fires
		// its item click listener.
		smoothCheckBox.setClickable(false);
		smoothCheckBox.setFocusableInTouchMode(false);
		smoothCheckBox.clearFocus();
	}
}
