package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

/**
 * Binds the fixed left column of the company data table. Each row shows the year-month of a
 * SaleRowItem.
 */
final class LeftTableAdapter extends AbsCommonAdapter {

	final EcommerceCompanyDataActivity activity;

	LeftTableAdapter(EcommerceCompanyDataActivity a, Context c) {
		super(c, R.layout.table_left_item);
		this.activity = a;
	}

	@Override
	public void convert(ItemViewHolder holder, Object item, int position) {
		SaleRowItem detail = (SaleRowItem) item;
		// Items must be SaleRowItem, or the cast above throws.
		TextView tv = (TextView) holder.findView(R.id.tv_table_content_item_left, null);
		tv.setText(detail.yearMonth);
	}
}
