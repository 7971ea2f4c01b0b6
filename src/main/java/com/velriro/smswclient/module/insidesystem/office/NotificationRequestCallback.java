/*
 * Handles the reply to a notice-list page request for NotificationListFragment, treating page 1 as
 * a first load and page 2 as load-more. With code 1 it parses the list and, on the unread list,
 * passes the server's unread count to the host. It then adds rows to the adapter and sets the
 * empty, no-more-data or content state. Other outcomes end the refresh and show one of three empty
 * messages.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class NotificationRequestCallback extends SimpleResultListener {
    final NotificationListFragment fragment;

    NotificationRequestCallback(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object dataO, int page) {
        // A null response returns without ending the refresh or changing any view.
        if (dataO != null) {
            ResultRoot result = (ResultRoot) dataO;
            // showContent runs before the result is checked, so each non-null response ends the
            // refresh first.
            fragment.showContent();
            if (result != null) {
                if (result.getResultCode() == 1) {
                    String resultObj = result.getResultObj();

                    if (!TextUtils.isEmpty(resultObj)) {
                        try {
                            List list = fragment.parseList(resultObj);

                            //刷新未读数量
                            if (fragment.listType == 1) {
                                // This is read before the list is checked, so an empty page still
                                // updates the host's count. A null or non-Integer value makes the
                                // cast throw, which lands in the JSON-failure state below.
                                int unreadCount = (int) JsonUtils.getValue(resultObj, "unreadCount");
                                fragment.notifyUnreadCount(unreadCount);
                            }
                            //状态控制
                            if (list != null && list.size() > 0) {
                                fragment.statusView.showContent();
                                // Page 1 passes false as the second argument and any other page
                                // passes true.
                                fragment.getAdapter().addData(list, page != 1);
                                // state grows once per non-empty page. A page of 12 items then
                                // shows the no-more-data footer, while a page of 20 keeps
                                // load-more open.
                                fragment.state++;
                                //上拉 展示暂无更多
                                if (list.size() < 20) {
                                    //结束上拉加载
                                    fragment.stateLayout.footer.showNoMoreData();
                                }
                            } else {
                                //空状态
                                if (page == 1) {
                                    // Empty pages other than 1 and 2 change nothing here and go
                                    // straight to showState.
                                    fragment.statusView.showEmpty(fragment.resources.getString(R.string.empty_null));
                                } else if (page == 2) {
                                    fragment.stateLayout.finishLoadMore(true);
                                    SoundToast.makeAndShow(fragment.appContext, fragment.resources.getString(R.string.request_null));
                                }
                            }

                            //根据数量设置状态
                            fragment.showState(fragment.getAdapter().getCount());

                        } catch (Exception e) {
                            //解析异常
                            fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_json_fail));
                        }
                    } else {
                        // A success code with an empty resultObj shows the empty message without
                        // clearing the adapter.
                        fragment.statusView.showEmpty(fragment.resources.getString(R.string.empty_null));
                    }
                } else {
                    // A non-1 code toasts the server message and shows the retry view.
                    SoundToast.makeAndShow(fragment.appContext, result.getResultMsg());
                    fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_net_fail));
                }
            } else {
                //为null
                fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_net_fail));
            }
        }
    }

    @Override
    public final void onError(Object message, int page) {
        // onError and onFailure both end the refresh and differ only in the message shown.
        fragment.showContent();
        fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object erroe, int page) {
        //1.结束刷新
        fragment.showContent();
        //2.更新状态
        fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_json_fail));
    }
}
