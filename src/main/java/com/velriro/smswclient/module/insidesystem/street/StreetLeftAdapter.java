/*
 * Binds the fixed left column of the street sales table, showing one area name per row from the
 * same SaleRowItem list the right adapter receives.
 */
package com.velriro.smswclient.module.insidesystem.street;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

final class StreetLeftAdapter extends AbsCommonAdapter {

    final StreetActivity activity;

    StreetLeftAdapter(StreetActivity streetActivity, Context context) {
        super(context, R.layout.table_left_item);
        activity = streetActivity;
    }

    @Override
    public final void convert(ItemViewHolder viewHolder, Object objs, int position) {
        // Items must be SaleRowItem; any other type fails this cast with ClassCastException.
        SaleRowItem mItem = (SaleRowItem) objs;
        TextView store_name = (TextView) viewHolder.findView(R.id.tv_table_content_item_left, null);
        store_name.setText(mItem.areaName);
    }

}
