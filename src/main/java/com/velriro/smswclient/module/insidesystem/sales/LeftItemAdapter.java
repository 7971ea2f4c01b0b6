package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

/**
 * Binds only the year-month into the fixed left column. RightItemAdapter binds the rest of the
 * same row, so both must hold the same rows in the same order.
 */
final class LeftItemAdapter extends AbsCommonAdapter<SaleRowItem> {
    final SaleCompanyDataActivity activity;

    LeftItemAdapter(SaleCompanyDataActivity activity, Context context) {
        super(context,R.layout.table_left_item);
        this.activity=activity;
    }

    @Override
    public final void convert(ItemViewHolder holder, SaleRowItem row, int position) {
        TextView leftTextView=holder.findView(R.id.tv_table_content_item_left,null);
        leftTextView.setText(row.yearMonth);
    }
}
