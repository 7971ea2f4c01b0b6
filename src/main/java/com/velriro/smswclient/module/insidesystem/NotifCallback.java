package com.velriro.smswclient.module.insidesystem;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.MemberNotifBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class NotifCallback extends SimpleResultListener {
    final NotifacationActivity activity;

    NotifCallback(NotifacationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, int loadMode) {
        if (obj != null) {
            ResultRoot result = (ResultRoot) obj;
            activity.showLoadingState();
            if (result != null) {
                if (result.getResultCode() == 1) {
                    String json = result.getResultObj();
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            final List<MemberNotifBean> list = JsonUtils.parseList(json, MemberNotifBean.class);
                            int size;
                            if (list != null && (size = list.size()) > 0) {
                                activity.stateView.showContent();
                                activity.adapter.addData(list, !(loadMode == 1));
                                activity.loadState += 1;
                                if (size < 20) {
                                    activity.statusLayout.footer.showNoMoreData();
                                }
                            } else {
                                if (loadMode == 1) {
                                    activity.stateView.showEmpty(activity.resources.getString(R.string.empty_null));
                                } else if (loadMode == 2) {
                                    activity.statusLayout.finishLoadMore(true);
                                    SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_null));
                                }
                            }
                            activity.switchState(activity.adapter.getCount());
                        } catch (Exception e) {
                            activity.stateView.showEmpty(activity.resources.getString(R.string.request_json_fail));
                        }
                    } else {
                        activity.stateView.showEmpty(activity.resources.getString(R.string.empty_null));
                    }

                } else {
                    SoundToast.makeAndShow(activity.context, result.getResultMsg());
                    activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
                }

            } else {
                activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
            }
        }
    }

    @Override
    public void onError(Object error, int loadMode) {
        activity.showLoadingState();
        activity.stateView.showEmpty(activity.resources.getString(R.string.request_net_fail));
    }

    @Override
    public void onFailure(Object obj, int loadMode) {
        activity.showLoadingState();
        activity.stateView.showEmpty(activity.resources.getString(R.string.request_json_fail));
    }
}
