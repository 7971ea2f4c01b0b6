/*
 * Opens DatePickerActivitry in year-month mode and passes the activity's current dateRange as the
 * "bean" extra; the pick comes back to the activity's onActivityResult under request code 36864.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Intent;
import android.view.View;

import com.velriro.smswclient.thirdlibrary.calendarview.DatePickerActivitry;
import com.jzxiang.pickerview.data.Type;

final class DatePickerClickListener implements View.OnClickListener {
    final SaleCompanyDataActivity activity;

    DatePickerClickListener(SaleCompanyDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.appContext, DatePickerActivitry.class);
        Type type = Type.YEAR_MONTH;
        intent.putExtra("type", type);
        intent.putExtra("bean", activity.dateRange);
        activity.startActivityForResult(intent, 36864);
    }
}
