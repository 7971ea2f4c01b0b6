/*
 * Applies each page reply to FollowUpFragment's list. A request type of 1 clears the adapter
 * before the reply is read, so even a failed request of that type leaves the list empty; other
 * types add to what is shown. A reply with code 1 and non-empty JSON is parsed into records, which
 * fill the adapter, advance the fragment's state and may end paging. Every other outcome puts a
 * message on the fragment's LoadingHelper.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.FollowUpBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

/**
 * 请求结果
 */
final class FollowUpListCallback implements ResultListener {
    final FollowUpFragment fragment;
    FollowUpListCallback(FollowUpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object object, int requestType) {
        //刷新清除已有的
        if (requestType == 1) {
            fragment.adapter.clearData();
        }
        // fragment.showContent runs on every success path, before the reply is examined.
        fragment.showContent();
        ResultRoot resultRoot = (ResultRoot) object;
        if (resultRoot != null) {
            if (resultRoot.getResultCode() == 1) {
                String result = resultRoot.getResultObj();
                if (!TextUtils.isEmpty(result)) {
                    //成功更新
                    try {
                        List<FollowUpBean> items = JsonUtils.parseList(result, FollowUpBean.class);
                        // Example: a full page of 20 records advances state and leaves load-more
                        // on, while a page of 7 also advances state but marks that no more data
                        // follows.
                        if (items.size() > 0) {
                            fragment.refreshHelper.showContent();
                            // The second argument is true for every request type other than 1.
                            fragment.adapter.addData(items, requestType != 1);
                            fragment.state++;
                            if (items.size() < 20) {
                                fragment.stateLayout.footer.showNoMoreData();
                            }
                        } else {
                            // An empty page keeps existing rows; an empty first page shows the
                            // empty message, and an empty later page stops load-more.
                            if (requestType == 1) {
                                //空数据
                                fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.empty_null));
                            } else if (requestType == 2) {
                                fragment.stateLayout.finishLoadMore(true);
                                SoundToast.makeAndShow(fragment.appContext, fragment.resources.getString(R.string.request_null));
                            }
                        }
                        //展示加载状态
                        fragment.showState(fragment.adapter.getCount());
                    } catch (Exception ex) {
                        // Any exception from parsing or from the adapter calls lands here and
                        // shows the JSON failure message.
                        fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_json_fail));
                    }
                } else {
                    //返回数据为空
                    fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.empty_null));
                }
            } else {
                // A result code other than 1 toasts the server message and ends loading when the
                // list is empty.
                SoundToast.makeAndShow(fragment.appContext, resultRoot.getResultMsg());
                if (fragment.adapter.getCount() == 0) {
                    fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_net_fail));
                }
            }
        } else {
            //加载错误
            fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_net_fail));
        }
    }
    @Override
    public void onError(Object object, int requestType) {
        fragment.showContent();
        // A network error shows its message on the empty view even when rows are already listed.
        fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_net_fail));
    }
    @Override
    public void onFailure(Object object, int requestType) {
        fragment.showContent();
        // A failed reply shows the JSON failure message instead of the network one.
        fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_json_fail));
    }
}
