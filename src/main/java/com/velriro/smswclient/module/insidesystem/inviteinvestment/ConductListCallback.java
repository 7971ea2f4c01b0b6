/*
 * Handles each page of the project list request for InvestmentConductActivity, using the tag sent
 * back with the response to choose the mode. A non-empty page is handed to the adapter, which gets
 * tag != 1 as its flag. An empty page clears the rows unless the tag is 2; it then shows the empty
 * view for tag 1, or ends load-more with a toast for tag 2. Every parsed outcome finishes by
 * passing the adapter's row count to switchState.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UnSureProject;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class ConductListCallback implements ResultListener {
    ConductListCallback(InvestmentConductActivity activity1) {
        activity = activity1;
    }


    private final InvestmentConductActivity activity;

    @Override
    public final void onSuccess(Object o, int tag) {
        // Each of the three callbacks calls showLoadingState first, before deciding what the
        // loader shows.
        activity.showLoadingState();
        ResultRoot result= (ResultRoot) o;
        if (result!=null){
            if (result.getResultCode()==1){
                String json=result.getResultObj();
                if (!TextUtils.isEmpty(json)){
                    try {
                        List<UnSureProject> temp= JsonUtils.parseList(json, UnSureProject.class);
                        // If parseList returns null, this call throws, and the catch below reports
                        // it as a JSON failure.
                        if (temp.size()>0){
                            activity.loader.showContent();
                            activity.adapter.addData(temp, tag != 1);
                            // loadState counts only the non-empty pages received.
                            activity.loadState++;
                            // A page with fewer than 20 items is taken as the last one. For
                            // example, 12 items end load-more, while exactly 20 leave it open for
                            // another request.
                            if (temp.size()< 20)
                                activity.statusLayout.finishLoadMore(true);
                        }else {
                            // An empty response clears the old rows for every tag except 2, so an
                            // empty refresh empties the list while an empty extra page keeps the
                            // rows already shown.
                            if (tag != 2)
                                activity.adapter.clearData();
                            if (tag == 1)
                                activity.loader.showEmpty(activity.resources.getString(R.string.empty_null));
                            else if (tag == 2){
                                activity.statusLayout.finishLoadMore(true);
                                SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_null));
                            }
                        }
                        // switchState reads the count after the rows are added, cleared or kept,
                        // so it sees the final size.
                        activity.switchState(activity.adapter.getCount());
                    }catch (Exception e){
                        activity.loader.showEmpty(activity.resources.getString(R.string.request_json_fail));
                    }
                }else {
                    activity.loader.showEmpty(activity.resources.getString(R.string.empty_null));
                }
            }else {
                // A non-1 result code toasts the server message and then shows the network-failure
                // empty view.
                SoundToast.makeAndShow(activity.context, result.getResultMsg());
                activity.loader.showEmpty(activity.resources.getString(R.string.request_net_fail));
            }
        }else {
            activity.loader.showEmpty(activity.resources.getString(R.string.request_net_fail));
        }
    }

    /**
     * A network error maps to the request_net_fail message, while onFailure below maps to
     * request_json_fail.
     */
    @Override
    public final void onError(Object o, int tag) {
        activity.showLoadingState();
        activity.loader.showEmpty(activity.resources.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object o, int tag) {
        activity.showLoadingState();
        activity.loader.showEmpty(activity.resources.getString(R.string.request_json_fail));
    }
}
