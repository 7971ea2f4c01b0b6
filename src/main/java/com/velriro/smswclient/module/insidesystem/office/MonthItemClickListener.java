/*
 * Handles a pick from the month popup list. The tapped TimeBean becomes the activity's selected
 * month and its month string fills the calendar label. The activity's showErrorState is called,
 * and then the popup is dismissed.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velriro.smswclient.bean.TimeBean;

final class MonthItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{
    final ExecuteStatusActivity activity;
    final PopupWindow window;

    MonthItemClickListener(ExecuteStatusActivity activity, PopupWindow popupwindow)
    {
        this.activity = activity;
        window = popupwindow;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.selectedMonth = (TimeBean)adapterview.getItemAtPosition(i);
        activity.calendarText.setText(activity.selectedMonth.getMonthStrs());
        activity.showErrorState();
        window.dismiss();
    }
}
