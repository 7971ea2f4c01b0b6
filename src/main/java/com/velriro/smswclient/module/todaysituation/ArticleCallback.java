/*
 * Turns article-list responses for ArticleListFragment into list content or an error view.
 * onSuccess checks a null result, a result code other than 1 and an empty payload before parsing.
 * A parsed page is appended to the fragment's adapter, a page shorter than 20 marks the end in the
 * footer, and the state is updated from the adapter's total count. onError and onFailure show the
 * network-failure and JSON-failure messages in the retry view.
 */
package com.velriro.smswclient.module.todaysituation;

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
final class ArticleCallback implements ResultListener {
    final ArticleListFragment fragment;
    ArticleCallback(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result, int action) {
        // The overlay is set to content first, so every branch below starts from the list view
        // before choosing an empty view.
        fragment.showContent();
        ResultRoot enJson = (ResultRoot) result;

        // A null result is treated like a network failure.
        if (enJson == null) {
            fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_net_fail));
            return;
        }
        // Any code other than 1 shows the server message as a toast and the retry view.
        if (enJson.getResultCode() != 1) {
            SoundToast.makeAndShow(fragment.appContext, enJson.getResultMsg());
            fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_net_fail));
            return;
        }

        String json = enJson.getResultObj();

        if (TextUtils.isEmpty(json)) {
            fragment.statusView.showEmpty(fragment.resources.getString(R.string.empty_null));
            return;
        }
        try {
            List<Article> data = JsonUtils.parseList(json, Article.class);
            // A null list throws here and is handled by the catch, which shows the JSON-failure
            // message.
            if (data.size() > 0) {
                fragment.statusView.showContent();
                // The second argument is false only for action 1, the first load.
                fragment.adapter.addData(data, action != 1);
                // Advances only when a non-empty page arrives.
                fragment.state++;
                // 数据是否已全部加载完毕
                if (data.size() < 20) {
                    fragment.stateLayout.footer.showNoMoreData();
                }
            } else {
                // Only actions 1 and 2 react to an empty page: 1 shows the empty view, 2 ends
                // load-more and shows a toast.
                if (action == 1) {
                    fragment.statusView.showEmpty(fragment.resources.getString(R.string.empty_null));
                } else if (action == 2) {
                    fragment.stateLayout.finishLoadMore(true);
                    SoundToast.makeAndShow(fragment.appContext, fragment.resources.getString(R.string.request_null));
                }
            }
            // Receives the adapter's total count after this page is added.
            fragment.showState(fragment.adapter.getCount());
        } catch (Exception e) {
            fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_json_fail));
        }
    }

    @Override
    public final void onError(Object result, int action) {
        fragment.showContent();
        // Network errors reuse the retry view, so tapping it refreshes the page again.
        fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_net_fail));
    }

    @Override
    public final void onFailure(Object result, int action) {
        fragment.showContent();
        fragment.statusView.showEmpty(fragment.resources.getString(R.string.request_json_fail));
    }
}
