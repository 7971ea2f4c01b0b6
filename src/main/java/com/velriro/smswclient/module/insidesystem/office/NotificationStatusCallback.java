/*
 * Handles a response for Office_Notification_DetailActivity. A result code of 1 calls the
 * activity's onDeleteSuccess, and any other code toasts the server's result message. A null
 * response object does nothing.
 */
package com.velriro.smswclient.module.insidesystem.office;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class NotificationStatusCallback
        extends SimpleResultListener
{
    final  Office_Notification_DetailActivity activity;

    NotificationStatusCallback(Office_Notification_DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj, int i)
    {
        if (obj != null)
        {
            ResultRoot resultroot = (ResultRoot)obj;
            if (resultroot != null)
            {
                // Only the result code is checked; the response body is never read here.
                if (resultroot.getResultCode() == 1)
                {
                    activity.onDeleteSuccess();
                    return;
                } else
                {
                    SoundToast.makeAndShow(activity.appContext, resultroot.getResultMsg());
                    return;
                }
            } else
            {
                SoundToast.makeAndShow(activity.appContext,  activity.getString(R.string.request_net_fail));
                return;
            }
        }
    }
}
