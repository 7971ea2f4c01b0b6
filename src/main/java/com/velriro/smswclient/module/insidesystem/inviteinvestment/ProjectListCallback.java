/*
 * Applies each page reply to InvestmentProjectActivity's project list. Every outcome first calls
 * showLoadingState. A reply with code 1 and non-empty JSON is parsed into projects that fill the
 * adapter and advance loadState; other outcomes show a message on the loading helper's empty view.
 * Rows are cleared only when a reply brings no projects, so a failed refresh keeps what was shown.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.EnSureProject;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

/**
 * 项目列表返回
 */
final class ProjectListCallback implements ResultListener {
    private final InvestmentProjectActivity activity;

    ProjectListCallback(InvestmentProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object, int requestType) {
        activity.showLoadingState();
        ResultRoot resultRoot = (ResultRoot) object;
        if (resultRoot != null) {
            if (resultRoot.getResultCode() == 1) {
                String result = resultRoot.getResultObj();
                if (!TextUtils.isEmpty(result)) {
                    //成功更新
                    try {
                        List<EnSureProject> items = JsonUtils.parseList(result, EnSureProject.class);
                        // Only a non-empty page advances loadState; an empty reply leaves it where
                        // it is.
                        if (items.size() > 0) {
                            activity.loadingHelper.showContent();
                            // A refresh of type 1 passes false and any other type passes true;
                            // this callback does not call clearData before adding.
                            activity.adapter.addData(items, requestType != 1);
                            activity.loadState++;
                            // A page shorter than 20, such as 13 projects, marks that no more data
                            // follows; a page of exactly 20 keeps load-more on.
                            if (items.size() < 20) {
                                activity.statusLayout.footer.showNoMoreData();
                            }
                        } else {
                            // Example: an empty reply of type 1 clears the rows and shows the
                            // empty message, while an empty reply of type 2 keeps the rows, ends
                            // load-more and toasts.
                            if (requestType != 2) activity.adapter.clearData();
                            if (requestType == 1) {
                                //空数据
                                activity.loadingHelper.showEmpty(activity.resources.getString(R.string.empty_null));
                            } else if (requestType == 2) {
                                activity.statusLayout.finishLoadMore(true);
                                SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_null));
                            }
                        }
                        //列表项目计数
                        activity.switchState(activity.adapter.getCount());
                    } catch (Exception ex) {
                        // Any exception from parsing or from the adapter calls shows the JSON
                        // failure message.
                        activity.loadingHelper.showEmpty(activity.resources.getString(R.string.request_json_fail));
                    }
                } else {
                    //返回数据为空
                    activity.loadingHelper.showEmpty(activity.resources.getString(R.string.empty_null));
                }
            } else {
                // A result code other than 1 toasts the server message and shows the retry view.
                SoundToast.makeAndShow(activity.context, resultRoot.getResultMsg());
                activity.loadingHelper.showEmpty(activity.resources.getString(R.string.request_net_fail));
            }
        } else {
            //加载错误
            activity.loadingHelper.showEmpty(activity.resources.getString(R.string.request_net_fail));
        }
    }

    @Override
    public void onError(Object object, int requestType) {
        activity.showLoadingState();
        // Network errors and failed replies each show their own message on the empty view.
        activity.loadingHelper.showEmpty(activity.resources.getString(R.string.request_net_fail));
    }

    @Override
    public void onFailure(Object object, int requestType) {
        activity.showLoadingState();
        activity.loadingHelper.showEmpty(activity.resources.getString(R.string.request_json_fail));
    }
}
