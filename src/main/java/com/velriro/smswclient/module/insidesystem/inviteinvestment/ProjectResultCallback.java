/*
 * Handles the reply to the filter-option request made by InvestmentProjectActivity.initCallbacks.
 * A reply with result code 1 and a non-empty JSON body is parsed into InvestmentFilterDatas and
 * passed to applyFilterData. Every other outcome shows an empty state with a reason string, and a
 * result code other than 1 also toasts the server message.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.InvestmentFilterDatas;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class ProjectResultCallback implements ResultListener {
    final InvestmentProjectActivity activity;

    ProjectResultCallback(InvestmentProjectActivity investmentProjectActivity) {
        this.activity = investmentProjectActivity;
    }

    public final void onSuccess(Object obj, int i) {
        ResultRoot resultRoot = (ResultRoot) obj;
        if (resultRoot != null) {
            if (resultRoot.getResultCode() == 1) {
                String resultObj = resultRoot.getResultObj();
                if (!TextUtils.isEmpty(resultObj)) {
                    // The try also covers applyFilterData, so an exception thrown while applying
                    // the data is reported as a JSON failure. A parse result of null changes
                    // nothing on screen.
                    try {
                        InvestmentFilterDatas filterDatas = JsonUtils.parseObject(resultObj, InvestmentFilterDatas.class);
                        if (filterDatas != null) {
                            this.activity.applyFilterData(filterDatas);
                        }
                        return;
                    } catch (Exception e) {
                        this.activity.loadingHelper.showEmpty(this.activity.resources.getString(R.string.request_json_fail));
                        return;
                    }
                }
                this.activity.loadingHelper.showEmpty(this.activity.resources.getString(R.string.empty_null));
                return;
            }
            this.activity.loadingHelper.showEmpty(this.activity.resources.getString(R.string.empty_null));
            SoundToast.makeAndShow(this.activity.context, resultRoot.getResultMsg());
            return;
        }
        this.activity.loadingHelper.showEmpty(this.activity.resources.getString(R.string.request_net_fail));
    }

    /**
     * onFailure and onError do nothing, leaving the screen as it was when loading started.
     */
    public final void onFailure(Object obj, int i) {
    }

    public final void onError(Object obj, int i) {
    }
}
