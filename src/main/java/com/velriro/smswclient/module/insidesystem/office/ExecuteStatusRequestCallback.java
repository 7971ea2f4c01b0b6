/*
 * Handles the response to a page request on the execute-status screen. It treats tag 1 as a first
 * load and tag 2 as load-more. With code 1 it parses ExcuteBean rows into the adapter, advances
 * loadState and sets the empty, no-more-data or content state. Every other outcome clears the
 * loading indicator and shows one of three empty messages: empty list, network failure or JSON
 * failure.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ExcuteBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class ExecuteStatusRequestCallback implements ResultListener {
    final ExecuteStatusActivity activity;

    ExecuteStatusRequestCallback(ExecuteStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data, int tag) {
        // hideLoading runs first in every callback, so the indicator is cleared whichever branch
        // follows.
        activity.hideLoading();
        ResultRoot rr = (ResultRoot) data;
        if (rr != null) {
            if (rr.getResultCode() == 1) {
                String resultObj = rr.getResultObj();
                if (!TextUtils.isEmpty(resultObj)) {
                    try {
                        // A parse error here is caught below and shown as the JSON-failure empty
                        // state.
                        List list = JsonUtils.parseList(resultObj, ExcuteBean.class);
                        if (list.size() > 0) {
                            activity.stateView.showContent();
                            // Tag 1 passes false as the second argument and any other tag passes
                            // true. This matches tag 1 as the load whose empty result clears the
                            // adapter.
                            activity.executeAdapter.addData(list, tag == 1 ? false : true);
                            // loadState grows once per non-empty page. A page of fewer than 20
                            // items, say 12, then marks the footer as having no more data. A page
                            // of exactly 20 leaves load-more open.
                            activity.loadState++;
                            //上拉 展示暂无更多
                            if (list.size() < 20) {
                                //结束上拉加载
                                activity.statusLayout.footer.showNoMoreData();
                            }
                        } else {
                            //空状态
                            if (tag == 1) {
                                // An empty first load shows the empty view, clears the old rows
                                // and then sets the empty message. Empty tags other than 1 and 2
                                // change nothing here and go straight to switchState.
                                activity.stateView.showEmpty();
                                activity.executeAdapter.clearData();//清空数据源
                                activity.stateView.showEmpty(activity.resources.getString(R.string.empty_null));
                            } else if (tag == 2) {
                                activity.statusLayout.finishLoadMore(true);
                                SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_null));
                            }
                        }

                        //根据数量设置状态
                        activity.switchState(activity.executeAdapter.getCount());

                    } catch (Exception e) {
                        //解析异常
                        activity.stateView.showEmpty(activity.resources.getString(R.string.request_json_fail));
                    }
                } else {
                    // A success code with an empty resultObj shows the empty message without
                    // touching the adapter.
                    activity.stateView.showEmpty(activity.resources.getString(R.string.empty_null));
                }
            } else {
                // A non-1 code toasts the server message and shows the retry view.
                SoundToast.makeAndShow(activity.context, rr.getResultMsg());
                activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
            }
        } else {
            //为null
            activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
        }
    }

    @Override
    public final void onError(Object error, int tag) {
        activity.hideLoading();
        // onError and onFailure differ only in the message shown: network failure here, JSON
        // failure in onFailure.
        activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object error, int tag) {
        //1.结束刷新
        activity.hideLoading();
        //2.更新状态
        activity.stateView.showEmpty(activity.resources.getString(R.string.request_json_fail));
    }
}
