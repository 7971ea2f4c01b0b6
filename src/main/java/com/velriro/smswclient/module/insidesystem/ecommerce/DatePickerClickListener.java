/*
 * Opens DatePickerActivitry in year-month mode, seeded with activity.dateBean. The picked result
 * returns to the activity's onActivityResult tagged with request code 36864.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.content.Intent;
import android.view.View;

import com.velriro.smswclient.thirdlibrary.calendarview.DatePickerActivitry;
import com.jzxiang.pickerview.data.Type;

final class DatePickerClickListener implements View.OnClickListener {

	final EcommerceCompanyDataActivity activity;

	DatePickerClickListener(EcommerceCompanyDataActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.appContext, DatePickerActivitry.class);
		intent.putExtra("type", Type.YEAR_MONTH);
		intent.putExtra("bean", activity.dateBean);
		activity.startActivityForResult(intent, 36864);
	}
}
