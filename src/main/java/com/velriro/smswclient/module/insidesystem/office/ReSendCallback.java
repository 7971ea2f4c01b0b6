/*
 * Handles a response for Office_Instrction_ReSendActivity. A result code of 1 with a non-empty
 * body is passed to showWorkReq, and any other code toasts the server's result message.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class ReSendCallback
        extends SimpleResultListener
{
    final Office_Instrction_ReSendActivity activity;

    ReSendCallback(Office_Instrction_ReSendActivity activity)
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
                    // A code of 1 with an empty body, like a null response object, ends the call
                    // silently with no toast.
                    if (!TextUtils.isEmpty(resultObj))
                    {
                         activity.showWorkReq(resultObj);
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
