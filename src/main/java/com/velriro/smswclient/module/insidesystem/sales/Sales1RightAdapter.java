/*
 * Binds one row of the wide right-hand part of the Sales1 table and applies the user's column
 * filter to it. Each row is a LinearLayout whose children are the column cells. The row's
 * SaleRowItem values are written into twenty of those cells, and six rate cells are coloured
 * through setRateColor. After the text is set, every child from 0 to 20 except index 2 is made
 * visible again, and then each column recorded in the activity's filterHistory is hidden.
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

final class Sales1RightAdapter extends AbsCommonAdapter {
    final Sales1Activity activity;

    Sales1RightAdapter(Sales1Activity activity, Context context) {
        super(context, R.layout.table_sales_right_item);
        this.activity = activity;
    }

    @Override
    public final void convert(ItemViewHolder itemViewHolder, Object t, int i) {
        // Items in this adapter must be SaleRowItem instances, or the cast fails.
        SaleRowItem saleRowItem = (SaleRowItem) t;
        // Cells are looked up by id, while the visibility loops below address them by child index.
        // The layout's child order is therefore what ties a filter entry to a cell.
        TextView textView = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item0, null);
        TextView textView2 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item1, null);
        // The item2 cell is never looked up or filled here, so view item3 shows saleAll.
        TextView textView3 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item3, null);
        TextView textView4 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item4, null);
        TextView textView5 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item5, null);
        TextView textView6 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item6, null);
        TextView textView7 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item7, null);
        TextView textView8 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item8, null);
        TextView textView9 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item9, null);
        TextView textView10 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item10, null);
        TextView textView11 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item11, null);
        TextView textView12 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item12, null);
        TextView textView13 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item13, null);
        TextView textView14 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item14, null);
        TextView textView15 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item15, null);
        TextView textView16 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item16, null);
        TextView textView17 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item17, null);
        TextView textView18 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item18, null);
        TextView textView19 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item19, null);
        TextView textView20 = (TextView) itemViewHolder.findView(R.id.tv_table_content_right_item20, null);
        // Values go in three groups of six, for the saleAll, retailSale and wholeSale fields. Each
        // group keeps the same suffix order: plain, OneNow, Last, OneNowLast, Rate, OneNowRate.
        textView.setText(saleRowItem.orgCode);
        textView2.setText(saleRowItem.areaName);
        textView3.setText(saleRowItem.saleAll);
        textView4.setText(saleRowItem.saleAllOneNow);
        textView5.setText(saleRowItem.saleAllLast);
        textView6.setText(saleRowItem.saleAllOneNowLast);
        textView7.setText(saleRowItem.saleAllRate);
        textView8.setText(saleRowItem.saleAllOneNowRate);
        textView9.setText(saleRowItem.retailSale);
        textView10.setText(saleRowItem.retailSaleOneNow);
        textView11.setText(saleRowItem.retailSaleLast);
        textView12.setText(saleRowItem.retailSaleOneNowLast);
        textView13.setText(saleRowItem.retailSaleRate);
        textView14.setText(saleRowItem.retailSaleOneNowRate);
        textView15.setText(saleRowItem.wholeSale);
        textView16.setText(saleRowItem.wholeSaleOneNow);
        textView17.setText(saleRowItem.wholeSaleLast);
        textView18.setText(saleRowItem.wholeSaleOneNowLast);
        textView19.setText(saleRowItem.wholeSaleRate);
        textView20.setText(saleRowItem.wholeSaleOneNowRate);
        // Only these six columns get rate colouring, and it runs after their text has been set.
        saleRowItem.setRateColor(textView7, saleRowItem.saleAllRate);
        saleRowItem.setRateColor(textView8, saleRowItem.saleAllOneNowRate);
        saleRowItem.setRateColor(textView13, saleRowItem.retailSaleRate);
        saleRowItem.setRateColor(textView14, saleRowItem.retailSaleOneNowRate);
        saleRowItem.setRateColor(textView19, saleRowItem.wholeSaleRate);
        saleRowItem.setRateColor(textView20, saleRowItem.wholeSaleOneNowRate);
        // Resetting visibility before hiding means a bound row reflects only the current
        // filterHistory, not columns hidden at an earlier bind. Child 2 is skipped, so this method
        // never changes its visibility. Example: if filterHistory holds entries with ids 5 and 9,
        // all children from 0 to 20 except 2 are shown, and then children 5 and 9 are hidden. Each
        // entry's id is used directly as a child index, so ids must fall within the row's child
        // count.
        for (int i2 = 0; i2 <= 20; i2++) {
            if (i2 != 2) {
                ((LinearLayout) itemViewHolder.itemView).getChildAt(i2).setVisibility(View.VISIBLE);
            }
        }
        // Hide the columns the user filtered out
        for (int i3 = 0; i3 < this.activity.filterHistory.size(); i3++) {
            ((LinearLayout) itemViewHolder.itemView).getChildAt(this.activity.filterHistory.get(i3).getId()).setVisibility(View.GONE);
        }
    }
}
