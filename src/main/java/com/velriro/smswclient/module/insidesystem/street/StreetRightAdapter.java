/*
 * Binds the right-hand part of the street sales table, writing seven prepared text fields of a
 * SaleRowItem into the seven cells of table_street_right_item. Rows line up with StreetLeftAdapter
 * only because both adapters receive the same list in the same order.
 */
package com.velriro.smswclient.module.insidesystem.street;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

final class StreetRightAdapter extends AbsCommonAdapter {

    final StreetActivity activity;

    StreetRightAdapter(StreetActivity streetActivity, Context context) {
        super(context, R.layout.table_street_right_item);
        activity = streetActivity;
    }

    @Override
    public final void convert(ItemViewHolder viewHolder, Object objs, int position) {
        SaleRowItem mItem = (SaleRowItem) objs;

        // Cell ids item0 to item6 map in order to company type, saleAll, saleAllOneNow, their two
        // Last counterparts, and then their two rates. Changing the column order in the layout
        // means changing this mapping.
        TextView company_type_name = (TextView) viewHolder.findView(R.id.tv_table_content_right_item0, null);
        TextView sale_all = (TextView) viewHolder.findView(R.id.tv_table_content_right_item1, null);
        TextView sale_all_11 = (TextView) viewHolder.findView(R.id.tv_table_content_right_item2, null);
        TextView sale_all_last = (TextView) viewHolder.findView(R.id.tv_table_content_right_item3, null);
        TextView sale_all_11_last = (TextView) viewHolder.findView(R.id.tv_table_content_right_item4, null);
        TextView sale_all_rate = (TextView) viewHolder.findView(R.id.tv_table_content_right_item5, null);
        TextView sale_all_11_rate = (TextView) viewHolder.findView(R.id.tv_table_content_right_item6, null);
        company_type_name.setText(mItem.companyTypeName);
        sale_all.setText(mItem.saleAll);
        sale_all_11.setText(mItem.saleAllOneNow);
        sale_all_last.setText(mItem.saleAllLast);
        sale_all_11_last.setText(mItem.saleAllOneNowLast);
        sale_all_rate.setText(mItem.saleAllRate);
        sale_all_11_rate.setText(mItem.saleAllOneNowRate);
        // Coloring runs after setText and uses the same rate strings, so each rate cell takes its
        // color from the value it shows.
        mItem.setRateColor(sale_all_rate, mItem.saleAllRate);
        mItem.setRateColor(sale_all_11_rate, mItem.saleAllOneNowRate);
    }

}
