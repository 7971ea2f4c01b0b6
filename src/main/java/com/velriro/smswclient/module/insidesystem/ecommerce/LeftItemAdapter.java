package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

/**
 * Fills the fixed left column of the EcommerceActivity table with each row's company name. Items must
 * be SaleRowItem, or the cast throws.
 */
final class LeftItemAdapter extends AbsCommonAdapter {
    final EcommerceActivity activity;

    LeftItemAdapter(EcommerceActivity activity, Context context) {
        super(context, R.layout.table_left_item);
        this.activity = activity;
    }

    @Override
    public final void convert(ItemViewHolder viewHolder, Object t, int position) {
        SaleRowItem rowItem = (SaleRowItem) t;
        TextView pageView = viewHolder.findView(R.id.tv_table_content_item_left, null);
        pageView.setText(rowItem.name);
    }
}
