/*
 * Binds one sales row into the scrollable right part of the table and applies the activity's
 * column filter to that row. Columns 3 to 20 form three groups of six values, for all, retail and
 * wholesale sales. The six rate cells in those groups also go through row.setRateColor. Visibility
 * is reset first, and then each filterHistory entry hides the child of the row layout whose index
 * equals its id.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

final class RightItemAdapter extends AbsCommonAdapter<SaleRowItem> {
    final SaleCompanyDataActivity activity;

    RightItemAdapter(SaleCompanyDataActivity activity, Context context) {
        super(context,R.layout.table_sales_right_item);
        this.activity=activity;
    }

    @Override
    public final void convert(ItemViewHolder holder, SaleRowItem row, int position) {
        // Cells 0 and 1 are hidden on every bind, and the reset loop below leaves them hidden.
        TextView right0 = holder.findView(R.id.tv_table_content_right_item0, null);
        right0.setVisibility(View.GONE);

        TextView right1 = holder.findView(R.id.tv_table_content_right_item1, null);
        right1.setVisibility(View.GONE);

        TextView right3 = holder.findView(R.id.tv_table_content_right_item3, null);
        TextView right4 = holder.findView(R.id.tv_table_content_right_item4, null);

        TextView right5 = holder.findView(R.id.tv_table_content_right_item5, null);
        TextView right6 = holder.findView(R.id.tv_table_content_right_item6, null);

        TextView right7 = holder.findView(R.id.tv_table_content_right_item7, null);
        TextView right8 = holder.findView(R.id.tv_table_content_right_item8, null);

        TextView right9 = holder.findView(R.id.tv_table_content_right_item9, null);
        TextView right10 = holder.findView(R.id.tv_table_content_right_item10, null);

        TextView right11 = holder.findView(R.id.tv_table_content_right_item11, null);
        TextView right12 = holder.findView(R.id.tv_table_content_right_item12, null);

        TextView right13 = holder.findView(R.id.tv_table_content_right_item13, null);
        TextView right14 = holder.findView(R.id.tv_table_content_right_item14, null);

        TextView right15 = holder.findView(R.id.tv_table_content_right_item15, null);
        TextView right16 = holder.findView(R.id.tv_table_content_right_item16, null);

        TextView right17 = holder.findView(R.id.tv_table_content_right_item17, null);
        TextView right18 = holder.findView(R.id.tv_table_content_right_item18, null);

        TextView right19 = holder.findView(R.id.tv_table_content_right_item19, null);
        TextView right20 = holder.findView(R.id.tv_table_content_right_item20, null);

        // Each group runs total, OneNow, Last, OneNowLast, Rate, OneNowRate, so saleAll fills
        // cells 3 to 8, retailSale fills 9 to 14 and wholeSale fills 15 to 20.
        right3.setText(row.saleAll);
        right4.setText(row.saleAllOneNow);
        right5.setText(row.saleAllLast);
        right6.setText(row.saleAllOneNowLast);

        right7.setText(row.saleAllRate);
        right8.setText(row.saleAllOneNowRate);
        right9.setText(row.retailSale);
        right10.setText(row.retailSaleOneNow);

        right11.setText(row.retailSaleLast);
        right12.setText(row.retailSaleOneNowLast);
        right13.setText(row.retailSaleRate);
        right14.setText(row.retailSaleOneNowRate);
        right15.setText(row.wholeSale);
        right16.setText(row.wholeSaleOneNow);
        right17.setText(row.wholeSaleLast);
        right18.setText(row.wholeSaleOneNowLast);
        right19.setText(row.wholeSaleRate);
        right20.setText(row.wholeSaleOneNowRate);

        // Only the six rate cells are passed to setRateColor, each with its own text.
        row.setRateColor(right7,row.saleAllRate);
        row.setRateColor(right8,row.saleAllOneNowRate);
        row.setRateColor(right13,row.retailSaleRate);
        row.setRateColor(right14,row.retailSaleOneNowRate);
        row.setRateColor(right19,row.wholeSaleRate);
        row.setRateColor(right20,row.wholeSaleOneNowRate);

        // Children 3 to 20 are set visible before filtering, so a column dropped from
        // filterHistory reappears when the row is bound again. The row layout needs at least 21
        // children. Child 2 is never touched.
        for (int i = 0; i <= 20; i++) {

            if (i != 0&&i!=1&&i!=2) {
                ((LinearLayout) holder.itemView).getChildAt(i).setVisibility(View.VISIBLE);
            }
        }

        // Each filter id is used directly as a child index: an entry with id 9 hides the
        // retailSale cell. Ids must fall inside the row's children, and a title row that hides the
        // same indexes stays aligned with these cells.
        for (int i = 0; i < activity.filterHistory.size(); i++) {
            ((LinearLayout) holder.itemView).getChildAt(activity.filterHistory.get(i).getId()).setVisibility(View.GONE);
        }
    }
}
