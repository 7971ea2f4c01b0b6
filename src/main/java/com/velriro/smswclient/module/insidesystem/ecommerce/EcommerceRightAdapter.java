/*
 * Fills one table row for EcommerceActivity: each of the 26 cells gets a SaleRowItem field, and
 * the rate cells are coloured. Every cell is then made visible again before the columns listed in
 * activity.filterHistory are hidden. The adapter keeps no state of its own, so column visibility
 * follows filterHistory each time a row binds.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.FilterHistoryBean;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

/**
 * Binds one row of the scrolling right-hand table on EcommerceActivity. Each of the 26 cells shows
 * the matching figure of a SaleRowItem.
 */
final class EcommerceRightAdapter extends AbsCommonAdapter {

	final EcommerceActivity activity;

	EcommerceRightAdapter(EcommerceActivity activity, Context c) {
		// The row layout is the same one RightTableAdapter uses. The loops below treat the row
		// root's child i as cell i, so the cells must stay direct children in id order.
		super(c, R.layout.table_ecommerce_right_item);
		this.activity = activity;
	}

	@Override
	public void convert(ItemViewHolder holder, Object item, int position) {
		// Any item that is not a SaleRowItem throws ClassCastException here.
		SaleRowItem detail = (SaleRowItem) item;
		TextView tv0 = (TextView) holder.findView(R.id.tv_table_content_right_item0, null);
		TextView tv1 = (TextView) holder.findView(R.id.tv_table_content_right_item1, null);
		TextView tv2 = (TextView) holder.findView(R.id.tv_table_content_right_item2, null);
		TextView tv3 = (TextView) holder.findView(R.id.tv_table_content_right_item3, null);
		TextView tv4 = (TextView) holder.findView(R.id.tv_table_content_right_item4, null);
		TextView tv5 = (TextView) holder.findView(R.id.tv_table_content_right_item5, null);
		TextView tv6 = (TextView) holder.findView(R.id.tv_table_content_right_item6, null);
		TextView tv7 = (TextView) holder.findView(R.id.tv_table_content_right_item7, null);
		TextView tv8 = (TextView) holder.findView(R.id.tv_table_content_right_item8, null);
		TextView tv9 = (TextView) holder.findView(R.id.tv_table_content_right_item9, null);
		TextView tv10 = (TextView) holder.findView(R.id.tv_table_content_right_item10, null);
		TextView tv11 = (TextView) holder.findView(R.id.tv_table_content_right_item11, null);
		TextView tv12 = (TextView) holder.findView(R.id.tv_table_content_right_item12, null);
		TextView tv13 = (TextView) holder.findView(R.id.tv_table_content_right_item13, null);
		TextView tv14 = (TextView) holder.findView(R.id.tv_table_content_right_item14, null);
		TextView tv15 = (TextView) holder.findView(R.id.tv_table_content_right_item15, null);
		TextView tv16 = (TextView) holder.findView(R.id.tv_table_content_right_item16, null);
		TextView tv17 = (TextView) holder.findView(R.id.tv_table_content_right_item17, null);
		TextView tv18 = (TextView) holder.findView(R.id.tv_table_content_right_item18, null);
		TextView tv19 = (TextView) holder.findView(R.id.tv_table_content_right_item19, null);
		TextView tv20 = (TextView) holder.findView(R.id.tv_table_content_right_item20, null);
		TextView tv21 = (TextView) holder.findView(R.id.tv_table_content_right_item21, null);
		TextView tv22 = (TextView) holder.findView(R.id.tv_table_content_right_item22, null);
		TextView tv23 = (TextView) holder.findView(R.id.tv_table_content_right_item23, null);
		TextView tv24 = (TextView) holder.findView(R.id.tv_table_content_right_item24, null);
		TextView tv25 = (TextView) holder.findView(R.id.tv_table_content_right_item25, null);

		// Cells 0 and 1 hold orgCode and areaName. After them come four groups of six cells:
		// total, retail, online and retail-online sales. Each group runs current, oneNow, last,
		// oneNowLast, rate, oneNowRate; for example, cell 6 is saleAllRate and cell 19 is
		// onlineSaleOneNowRate.
		tv0.setText(detail.orgCode);
		tv1.setText(detail.areaName);
		tv2.setText(detail.saleAll);
		tv3.setText(detail.saleAllOneNow);
		tv4.setText(detail.saleAllLast);
		tv5.setText(detail.saleAllOneNowLast);
		tv6.setText(detail.saleAllRate);
		tv7.setText(detail.saleAllOneNowRate);
		tv8.setText(detail.retailSale);
		tv9.setText(detail.retailSaleOneNow);
		tv10.setText(detail.retailSaleLast);
		tv11.setText(detail.retailSaleOneNowLast);
		tv12.setText(detail.retailSaleRate);
		tv13.setText(detail.retailSaleOneNowRate);
		tv14.setText(detail.onlineSale);
		tv15.setText(detail.onlineSaleOneNow);
		tv16.setText(detail.onlineSaleLast);
		tv17.setText(detail.onlineSaleOneNowLast);
		tv18.setText(detail.onlineSaleRate);
		tv19.setText(detail.onlineSaleOneNowRate);
		tv20.setText(detail.retailOnlineSale);
		tv21.setText(detail.retailOnlineSaleOneNow);
		tv22.setText(detail.retailOnlineSaleLast);
		tv23.setText(detail.retailOnlineSaleOneNowLast);
		tv24.setText(detail.retailOnlineSaleRate);
		tv25.setText(detail.retailOnlineSaleOneNowRate);

		// Only these eight columns get rate colouring from setRateColor. The other cells keep
		// plain text.
		detail.setRateColor(tv6, detail.saleAllRate);
		detail.setRateColor(tv7, detail.saleAllOneNowRate);
		detail.setRateColor(tv12, detail.retailSaleRate);
		detail.setRateColor(tv13, detail.retailSaleOneNowRate);
		detail.setRateColor(tv18, detail.onlineSaleRate);
		detail.setRateColor(tv19, detail.onlineSaleOneNowRate);
		detail.setRateColor(tv24, detail.retailOnlineSaleRate);
		detail.setRateColor(tv25, detail.retailOnlineSaleOneNowRate);

		// A reused row can still carry GONE cells from an earlier bind, so all 26 are shown first.
		// Without this, a column hidden by a removed filter would stay hidden, and running it
		// after the filter loop would undo the filtering.
		for (int i = 0; i <= 25; i++) {
			LinearLayout ll = (LinearLayout) holder.itemView;
			View view = ll.getChildAt(i);
			view.setVisibility(View.VISIBLE);
		}
		// Each FilterHistoryBean id is used directly as a child index, so an id of 6 hides the
		// saleAllRate cell. getChildAt returns null for an id outside 0–25, and setVisibility then
		// throws. A duplicate id just hides the same cell twice.
		for (int j = 0; j < activity.filterHistory.size(); j++) {
			FilterHistoryBean historyBean = activity.filterHistory.get(j);
			LinearLayout ll = (LinearLayout) holder.itemView;
			View view1 = ll.getChildAt(historyBean.getId());
			view1.setVisibility(View.GONE);
		}
	}
}
