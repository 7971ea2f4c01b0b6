/*
 * Handles the response that feeds OfficeActivity's badges. A result code of 1 with a non-empty
 * body is passed to updateBadges, and any other code toasts the server's result message.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class OfficeListCallback
        extends SimpleResultListener
{
    final OfficeActivity activity;

    OfficeListCallback(OfficeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj, int i)
    {
        ResultRoot obj2;
        if (obj != null)
        {
            obj2 = (ResultRoot)obj;
            if (obj2 != null)
            {
                if (obj2.getResultCode() == 1)
                {
                    String resultObj = obj2.getResultObj();
                    // A code of 1 with an empty body falls through and does nothing, and a null
                    // response object is ignored as well, so the badges stay as they were.
                    if (!TextUtils.isEmpty(resultObj))
                    {
                         activity.updateBadges(resultObj);
                        return;
                    }
                } else
                {
                    SoundToast.makeAndShow(activity.appContext, obj2.getResultMsg());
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
