/*
 * Handles the response to the filter-options request. A ResultRoot with code 1 and non-empty JSON
 * is parsed into InvestmentFilterDatas and passed to the activity's static applyFilterData. Every
 * other outcome switches the activity's loader to an empty view with a matching message. The
 * activity's loader, resources and context fields are read directly, so they must be set before a
 * response arrives.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.InvestmentFilterDatas;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

/**
 * Loads filter options; only non-null parsed data reaches applyFilterData.
 */
final class ConductFilterCallback implements ResultListener {

    private  final InvestmentConductActivity activity;
    ConductFilterCallback(InvestmentConductActivity fragment){
        activity=fragment;
    }

    @Override
    public final void onSuccess(Object o, int tag) {
        ResultRoot result= (ResultRoot) o;
        if (result!=null){
            // Only result code 1 counts as success; any other code shows the empty view and also
            // toasts the server's message.
            if (result.getResultCode()== 1){
                String json=result.getResultObj();
                if (!TextUtils.isEmpty(json)){
                    try {
                        InvestmentFilterDatas datas= JsonUtils.parseObject(json, InvestmentFilterDatas.class);
                        if (datas!=null){
                            InvestmentConductActivity.applyFilterData(activity,datas);
                        }

                    }catch (Exception e){
                        // Catches exceptions thrown while parsing and exceptions thrown inside
                        // applyFilterData, and shows both as a JSON failure.
                        activity.loader.showEmpty(activity.resources.getString(R.string.request_json_fail));
                    }
                }else {
                    activity.loader.showEmpty(activity.resources.getString(R.string.empty_null));
                }
            }else {
                activity.loader.showEmpty(activity.resources.getString(R.string.empty_null));
                SoundToast.makeAndShow(activity.context, result.getResultMsg());
            }
        }else {
            activity.loader.showEmpty(activity.resources.getString(R.string.request_net_fail));
        }
    }

    /**
     * onError and onFailure do nothing, so a failed filter request leaves the loader in whatever
     * state it already had.
     */
    @Override
    public final void onError(Object o, int tag) {

    }

    @Override
    public final void onFailure(Object o, int tag) {

    }
}
