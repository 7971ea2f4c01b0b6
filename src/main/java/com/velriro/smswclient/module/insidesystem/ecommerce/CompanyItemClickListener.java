/*
 * Opens CompanyInfoActivity for a tapped row of the EcommerceActivity list. It sends "ecommerce"
 * as the action and the row's orgCode as the string extra.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.module.insidesystem.common.CompanyInfoActivity;
import com.velriro.smswclient.module.insidesystem.common.SaleRowItem;

final class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    final EcommerceActivity activity;

    CompanyItemClickListener(EcommerceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The adapter items must be SaleRowItem, or this cast throws ClassCastException.
        SaleRowItem rowItem = (SaleRowItem) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(activity, CompanyInfoActivity.class);
        intent.putExtra("action", "ecommerce");
        // Concatenating with an empty string turns the code into text, so a null orgCode is sent
        // as "null".
        intent.putExtra("string", rowItem.orgCode + "");
        activity.startActivity(intent);
    }
}
