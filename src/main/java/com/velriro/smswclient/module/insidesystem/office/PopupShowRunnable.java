/*
 * Deferred task that shows the popup as a drop-down under the activity's calendar label, shifted
 * by the given x offset and moved 8 pixels up.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.widget.PopupWindow;

final class PopupShowRunnable
        implements Runnable
{
    final ExecuteStatusActivity activity;
    final PopupWindow window;
    final int xOffset;

    PopupShowRunnable(ExecuteStatusActivity activity, PopupWindow popupwindow, int i)
    {
        this.activity = activity;
        window = popupwindow;
        xOffset = i;
    }

    @Override
    public final void run()
    {
        window.showAsDropDown(activity.calendarText, xOffset, -8);
    }
}
