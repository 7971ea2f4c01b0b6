/*
 * Opens CompanyInfoActivity for the sale row the user taps in Sales1Activity's list. It passes the
 * row id and the activity's current business category as string extras.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.module.insidesystem.common.CompanyInfoActivity;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

final class Sales1ItemClickListener implements AdapterView.OnItemClickListener {
    final Sales1Activity activity;

    Sales1ItemClickListener(Sales1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter behind this list must hold SaleRowItem objects, because the item is cast
        // without a check.
        SaleRowItem saleRowItem = (SaleRowItem) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(this.activity, CompanyInfoActivity.class);
        intent.putExtra("action", "sale");
        // Concatenating with an empty string turns each value into text, so a null reference
        // arrives as the string "null".
        intent.putExtra("string", "" + saleRowItem.id);
        intent.putExtra("type", "" + this.activity.category.getBusinessName());
        intent.putExtra("id", "" + this.activity.category.getBusinessId());
        this.activity.startActivity(intent);
    }
}
