/*
 * Handles the month-list response for ExecuteStatusActivity, and every outcome first calls
 * showLoadingState. A result code of 1 with a non-empty body is parsed into TimeBean months: the
 * first becomes the selected month and all of them go into the month adapter. Every other outcome
 * ends with an empty-state message, chosen among the network-failure, JSON-failure and empty-data
 * strings.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.TimeBean;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class MonthListCallback
        implements ResultListener
{
    final ExecuteStatusActivity activity;

    MonthListCallback(ExecuteStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj, int i)
    {
        activity.showLoadingState();
        ResultRoot result = (ResultRoot)obj;
        if(result != null)
        {
            // A code other than 1 shows a toast and the retry view.
            if(result.getResultCode() == 1)
            {
                String resultObj = result.getResultObj();
                if(!TextUtils.isEmpty(resultObj))
                {
                    try
                    {
                        // Any exception here, whether from parsing or from updating the views
                        // below, lands in the catch and shows the JSON-failure message.
                        activity.months = JsonUtils.parseList(resultObj, TimeBean.class);
                        // An empty list keeps the previous selection and calendar text but is
                        // still handed to addData.
                        if(activity.months.size() > 0)
                        {
                            activity.selectedMonth = activity.months.get(0);
                            activity.calendarText.setText(activity.months.get(0).getMonthStrs());
                            activity.showErrorState();
                        }
                        activity.monthAdapter.addData(activity.months, false);
                    }
                    catch(Exception exception)
                    {
                        activity.stateView.showEmpty(activity.resources.getString(R.string.request_json_fail));
                    }
                } else
                {
                    activity.stateView.showEmpty(activity.resources.getString(R.string.empty_null));
                }
            } else
            {
                SoundToast.makeAndShow(activity.context, result.getResultMsg());
                activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
            }
        } else
        {
            activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
        }
    }

    /**
     * Transport errors show the network-failure message, while onFailure below shows the
     * JSON-failure one.
     */
    @Override
    public final void onError(Object obj, int i)
    {
        activity.showLoadingState();
        activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object obj, int i)
    {
        activity.showLoadingState();
        activity.stateView.showEmpty(activity.resources.getString(R.string.request_json_fail));
    }
}
