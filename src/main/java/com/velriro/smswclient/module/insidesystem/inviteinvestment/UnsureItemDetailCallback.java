/*
 * Handles the detail response for UnsureItemDetailFragment. A ResultRoot with code 1 and non-empty
 * JSON is parsed into one UnSureProject, and fillDetailData rebuilds the fragment's dataList from
 * it. That list is then handed to the fragment's adapter. Network, parse and empty-data outcomes
 * switch statusHelper to an empty view with a matching message.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UnSureProject;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class UnsureItemDetailCallback implements ResultListener {
    private final UnsureItemDetailFragment owner;

    UnsureItemDetailCallback(
            UnsureItemDetailFragment proxy) {
        owner = proxy;
    }

    @Override
    public final void onSuccess(Object o, int tag) {
        // The content view is shown first, and the error branches below replace it with an empty
        // view.
        owner.statusHelper.showContent();
        ResultRoot result= (ResultRoot) o;
        if (result!=null){
            if (result.getResultCode()== 1){
                String json=result.getResultObj();
                if (!TextUtils.isEmpty(json)){
                    try {
                        UnSureProject un= JsonUtils.parseObject(json, UnSureProject.class);
                        // Exceptions from parsing or from fillDetailData's getters fall into the
                        // catch below and show the JSON-failure message.
                        UnsureItemDetailFragment.fillDetailData(owner, un);
                        owner.adapter.addData(owner.dataList,false);
                    }catch (Exception e){
                        owner.statusHelper.showEmpty(owner.getString(R.string.request_json_fail));
                    }
                }else {
                    owner.statusHelper.showEmpty(owner.getString(R.string.empty_null));
                }
            }else {
                // A non-1 code only toasts the server message and keeps the content view shown
                // above.
                SoundToast.makeAndShow(owner.context, result.getResultMsg());
            }
        }else {
            owner.statusHelper.showEmpty(owner.getString(R.string.request_net_fail));
        }
    }

    @Override
    public final void onError(Object o, int tag) {
        // A network error gives the request_net_fail empty view, and a failure gives the
        // request_json_fail one.
        owner.statusHelper.showEmpty(owner.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object o, int tag) {
        owner.statusHelper.showEmpty(owner.getString(R.string.request_json_fail));
    }
}
