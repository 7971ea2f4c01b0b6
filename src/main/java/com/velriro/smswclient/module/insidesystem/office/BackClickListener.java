/*
 * Handles clicks on any view by calling finish on the ExecuteStatusActivity it holds.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

final class BackClickListener
        implements android.view.View.OnClickListener
{
    final  ExecuteStatusActivity activity;

    BackClickListener(ExecuteStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
