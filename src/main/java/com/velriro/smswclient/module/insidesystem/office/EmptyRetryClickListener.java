/*
 * Retries loading from the empty-state view. A click on the tv_empty view reloads the execution
 * dates and puts the state view into loading. Clicks from other ids are ignored.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.R;

final class EmptyRetryClickListener
        implements android.view.View.OnClickListener
{
    final  ExecuteStatusActivity activity;

    EmptyRetryClickListener(ExecuteStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.tv_empty)
        {
            activity.loadExecutionDates();
            activity.stateView.showLoading();
        }
    }
}
