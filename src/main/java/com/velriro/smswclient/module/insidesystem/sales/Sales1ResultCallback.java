/*
 * Handles the response that carries the column-filter definition for Sales1Activity. A successful
 * body is parsed into a FilterRoot and passed to initFilter. Bad result codes, empty bodies and
 * null responses each show an empty-state message instead.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.FilterRoot;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class Sales1ResultCallback implements ResultListener {
    final Sales1Activity activity;

    Sales1ResultCallback(Sales1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj, int i) {
        ResultRoot resultRoot = (ResultRoot) obj;
        if (resultRoot != null) {
            // A non-1 code shows empty_null, not the network text, before the server's message is
            // toasted.
            if (resultRoot.getResultCode() != 1) {
                this.activity.stateLayout.showEmpty(this.activity.getString(R.string.empty_null));
                SoundToast.makeAndShow(this.activity.appContext, resultRoot.getResultMsg());
                return;
            }
            String resultObj = resultRoot.getResultObj();
            if (!TextUtils.isEmpty(resultObj)) {
                try {
                    FilterRoot filterRoot = JsonUtils.parseObject(resultObj, FilterRoot.class);
                    // A body that parses to null leaves the screen unchanged, and no empty-state
                    // message is shown.
                    if (filterRoot != null) {
                        this.activity.initFilter(filterRoot);
                    }
                } catch (Exception e) {
                    // Exceptions thrown inside initFilter also land here and show the
                    // JSON-failure message.
                    this.activity.stateLayout.showEmpty(this.activity.getString(R.string.request_json_fail));
                }
            } else {
                this.activity.stateLayout.showEmpty(this.activity.getString(R.string.empty_null));
            }
        } else {
            this.activity.stateLayout.showEmpty(this.activity.getString(R.string.request_net_fail));
        }
    }

    /**
     * The failure and error callbacks have empty bodies, so on these paths the state layout keeps
     * whatever it was showing.
     */
    @Override
    public final void onFailure(Object obj, int i) {
    }

    @Override
    public final void onError(Object obj, int i) {
    }
}
