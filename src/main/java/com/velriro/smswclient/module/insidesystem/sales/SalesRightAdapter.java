/*
 * Binds one row of the right-hand part of the SalesActivity table, writing six SaleRowItem fields
 * into the first six cells of the table_sales_right_item layout, which the Sales1 table also uses.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

/**
 * Binds the first six cells of a Sales row (code, area, type, three sale figures) to views
 * item0..5. Unlike the Sales1 table, there is no filter-based hiding.
 */
final class SalesRightAdapter extends AbsCommonAdapter {
    final SalesActivity activity;

    SalesRightAdapter(SalesActivity activity, Context context) {
        super(context, R.layout.table_sales_right_item);
        this.activity = activity;
    }

    @Override
    public final void convert(ItemViewHolder itemViewHolder, Object t, int i) {
        // Items must be SaleRowItem instances, or this cast fails.
        SaleRowItem saleRowItem = (SaleRowItem) t;
        TextView textView = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item0, null);
        TextView textView2 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item1, null);
        // Here item2 is filled with companyTypeName, a cell the Sales1 table leaves unset. Cells
        // item3 to item5 hold the same fields in both tables.
        TextView textView3 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item2, null);
        TextView textView4 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item3, null);
        TextView textView5 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item4, null);
        TextView textView6 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item5, null);
        // This method does not touch any cell beyond item5 in the layout.
        textView.setText(saleRowItem.orgCode);
        textView2.setText(saleRowItem.areaName);
        textView3.setText(saleRowItem.companyTypeName);
        textView4.setText(saleRowItem.saleAll);
        textView5.setText(saleRowItem.saleAllOneNow);
        textView6.setText(saleRowItem.saleAllLast);
    }
}
