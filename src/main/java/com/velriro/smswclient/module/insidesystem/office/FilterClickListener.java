/*
 * On any click, shows the activity's time popup and then calls refreshTimePopup; the show always
 * comes first.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

final class FilterClickListener
        implements android.view.View.OnClickListener
{
    final  ExecuteStatusActivity activity;

    FilterClickListener(ExecuteStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showTimePopup();
        activity.refreshTimePopup();
    }
}
