/*
 * Handles a response for Office_Notification_DetailActivity. A result code of 1 with a non-empty
 * body passes that body to the activity's showToast, and an empty body shows the network-failure
 * toast. Any other code shows the server's result message. A null response object does nothing at
 * all.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class NotificationDetailCallback
        extends SimpleResultListener
{
    final  Office_Notification_DetailActivity activity;

    NotificationDetailCallback(Office_Notification_DetailActivity activity)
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
                if (resultroot.getResultCode() == 1)
                {
                    String resultObj = resultroot.getResultObj();
                    if (!TextUtils.isEmpty(resultObj))
                    {
                        // The raw response body is used as the toast text without being parsed.
                        activity.showToast(resultObj);
                        return;
                    } else
                    {
                        SoundToast.makeAndShow(activity.appContext,  activity.getString(R.string.request_net_fail));
                        return;
                    }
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
