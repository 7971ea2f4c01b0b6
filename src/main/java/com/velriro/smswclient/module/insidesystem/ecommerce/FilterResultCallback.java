/*
 * Handles the response carrying filter settings for EcommerceActivity. When the resultCode is 1
 * and resultObj is not empty, the JSON is parsed into FilterRoot and passed to
 * EcommerceActivity.applyFilterRoot. A parse exception, an empty payload, any other code or a null
 * response each put a message in the activity's state layout.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.FilterRoot;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class FilterResultCallback implements ResultListener {
    final EcommerceActivity activity;

    FilterResultCallback(EcommerceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t, int refreshType) {
        ResultRoot rootBean = (ResultRoot) t;
        if (rootBean != null) {
            if (rootBean.getResultCode() == 1) {

                String result = rootBean.getResultObj();

                if (!TextUtils.isEmpty(result)) {
                    try {
                        FilterRoot field = JsonUtils.parseObject(result, FilterRoot.class);
                        // A null parse result applies nothing and shows no message.
                        if (field != null) {
                            EcommerceActivity.applyFilterRoot(activity, field);
                        }
                    } catch (Exception e) {
                        activity.stateLayout.showEmpty(activity.getString(R.string.request_json_fail));
                    }
                } else {
                    activity.stateLayout.showEmpty(activity.getString(R.string.empty_null));
                }

            } else {

                activity.stateLayout.showEmpty(activity.getString(R.string.empty_null));
                // Besides the empty state, the server's resultMsg is shown as a toast.
                SoundToast.makeAndShow(activity.appContext, rootBean.getResultMsg());

            }
        } else {
            activity.stateLayout.showEmpty(activity.getString(R.string.request_net_fail));
        }
    }

    /**
     * The failure and error callbacks leave the screen unchanged.
     */
    @Override
    public final void onFailure(Object failureInfo, int refreshType) {

    }

    @Override
    public final void onError(Object errorInfo, int refreshType) {

    }
}
