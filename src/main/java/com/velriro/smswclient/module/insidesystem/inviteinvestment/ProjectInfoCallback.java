/*
 * Fills InvestmentProjectInfoActivity with the project from a detail reply. The content view is
 * shown first, and each failure path then replaces it with a message on the empty view. On code 1
 * with non-empty JSON, the reply is parsed into an EnSureProject, the activity turns it into its
 * infoItems list, and that list goes to the adapter.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.EnSureProject;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

/**
 * 项目详情返回
 */
final class ProjectInfoCallback implements ResultListener {
    private final InvestmentProjectInfoActivity activity;
    ProjectInfoCallback(InvestmentProjectInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object object, int requestType) {
        activity.loadingHelper.showContent();
        ResultRoot resultRoot = (ResultRoot) object;
        if (resultRoot != null) {
            if (resultRoot.getResultCode() == 1) {
                String result = resultRoot.getResultObj();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // A parse failure, or an exception from buildInfoItems or addData, shows
                        // the JSON failure message.
                        EnSureProject enSureProject = JsonUtils.parseObject(result, EnSureProject.class);
                        activity.buildInfoItems(enSureProject);
                        // infoItems goes to the adapter only after buildInfoItems has run with
                        // the parsed project, with false as the second argument.
                        activity.adapter.addData(activity.infoItems, false);
                    } catch (Exception ex) {
                        activity.loadingHelper.showEmpty(activity.getString(R.string.request_json_fail));
                    }
                } else {
                    //返回数据为空
                    activity.loadingHelper.showEmpty(activity.getString(R.string.empty_null));
                }
            } else {
                // A result code other than 1 only toasts the server message and leaves the content
                // view showing.
                SoundToast.makeAndShow(activity.appContext, resultRoot.getResultMsg());
            }
        } else {
            //加载错误
            activity.loadingHelper.showEmpty(activity.getString(R.string.request_net_fail));
        }
    }
    @Override
    public void onError(Object object, int requestType) {
        // A network error and a failed reply each show their own message on the empty view, where
        // ProjectInfoEmptyClickListener can retry.
        activity.loadingHelper.showEmpty(activity.getString(R.string.request_net_fail));
    }
    @Override
    public void onFailure(Object object, int requestType) {
        activity.loadingHelper.showEmpty(activity.getString(R.string.request_json_fail));
    }
}
