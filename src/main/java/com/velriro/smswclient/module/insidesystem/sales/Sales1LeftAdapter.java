/*
 * Binds the fixed left column of the Sales1 table, inflating table_left_item for each row and
 * writing the row's name into its single text cell.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

final class Sales1LeftAdapter extends AbsCommonAdapter {
    final Sales1Activity activity;

    Sales1LeftAdapter(Sales1Activity activity, Context context) {
        super(context, R.layout.table_left_item);
        this.activity = activity;
    }

    @Override
    public final void convert(ItemViewHolder itemViewHolder, Object t, int i) {
        // Items must be SaleRowItem instances; any other type fails here with a
        // ClassCastException.
        SaleRowItem saleRowItem = (SaleRowItem) t;
        ((TextView) itemViewHolder.findView(R.id.tv_table_content_item_left, null)).setText(saleRowItem.name);
    }
}
