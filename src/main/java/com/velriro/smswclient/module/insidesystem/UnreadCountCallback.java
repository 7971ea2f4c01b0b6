package com.velriro.smswclient.module.insidesystem;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class UnreadCountCallback extends SimpleResultListener {
    final InsideSysMainActivity activity;

    UnreadCountCallback(InsideSysMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, int loadMode) {
        if (obj != null) {
            ResultRoot result = (ResultRoot) obj;
            if (result != null) {
                if (result.getResultCode() == 1) {
                    String json = result.getResultObj();
                    if (!TextUtils.isEmpty(json)) {
                        activity.unreadCount = JsonUtils.parseObject(json, Integer.class);
                        if (activity.unreadCount > 0) {
                            activity.noticeBadge.setBadgeVisible(true);
                        } else {
                            activity.noticeBadge.setBadgeVisible(false);
                        }
                    }
                } else {
                    SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
                }
            } else {
                SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
            }
        }
    }
}
