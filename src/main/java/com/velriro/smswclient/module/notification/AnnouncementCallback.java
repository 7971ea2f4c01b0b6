/*
 * Turns the article-list response for AnnouncementActivity into list content or an error view.
 * onSuccess checks in order: a null result, a result code other than 1, an empty JSON payload,
 * then parses the list, appends it to the activity's adapter and updates the footer and page
 * state. onError shows the network-failure message and onFailure the JSON-failure message, both in
 * the retry view.
 */
package com.velriro.smswclient.module.notification;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

/**
 * @description 请求结果回调
 */
final class AnnouncementCallback implements ResultListener {
    final AnnouncementActivity activity;
    AnnouncementCallback(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result, int action) {
        activity.showLoadingState();
        ResultRoot enJson = (ResultRoot) result;

        activity.showLoadingState();
        // A null result is treated like a network failure, not as an empty list.
        if (enJson == null) {
            activity.statusView.showEmpty(activity.resources.getString(R.string.request_net_fail));
            return;
        }

        // Any code other than 1 shows the server message as a toast and the retry view.
        if (enJson.getResultCode() != 1) {
            SoundToast.makeAndShow(activity.context, enJson.getResultMsg());
            activity.statusView.showEmpty(activity.resources.getString(R.string.request_net_fail));
            return;
        }

        // The payload is a JSON string that still needs parsing into Article objects.
        String json = enJson.getResultObj();
        if (TextUtils.isEmpty(json)) {
            activity.statusView.showEmpty(activity.resources.getString(R.string.empty_null));
            return;
        }

        try {
            List<Article> data = JsonUtils.parseList(json, Article.class);

            if (data != null && data.size() > 0) {
                activity.statusView.showContent();
                // The second argument is false only for action 1, so only a first load is
                // distinguished from later pages.
                activity.adapter.addData(data, action != 1);
                // Advances only when a non-empty page arrives, so an empty page does not move the
                // counter.
                activity.loadState++;
                // 数据是否已全部加载完毕
                if (data.size() < 20) {
                    activity.statusLayout.footer.showNoMoreData();
                }
            } else {
                // An empty page on a first load shows the empty view; on load-more the list stays
                // and a toast is shown; any other action changes no view.
                if (action == 1) {
                    activity.statusView.showEmpty(activity.resources.getString(R.string.empty_null));
                } else if (action == 2) {
                    activity.statusLayout.finishLoadMore(true);
                    SoundToast.makeAndShow(activity.context, activity.resources.getString(R.string.request_null));
                }
            }
            // Receives the adapter's total count after this page is added, not the size of this
            // page.
            activity.switchState(activity.adapter.getCount());
        } catch (Exception e) {
            activity.statusView.showEmpty(activity.resources.getString(R.string.request_json_fail));
        }
    }

    @Override
    public final void onError(Object result, int action) {
        activity.showLoadingState();
        // Network errors reuse the same retry view as a bad result code.
        activity.statusView.showEmpty(activity.resources.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object result, int action) {
        activity.showLoadingState();
        activity.statusView.showEmpty(activity.resources.getString(R.string.request_json_fail));
    }
}
