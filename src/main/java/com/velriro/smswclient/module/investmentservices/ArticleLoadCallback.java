/*
 * Handles the server reply to one article-list page request for InvestmentServicesFragment,
 * updating the fragment's helper, adapter, footer and page counter. A reply with code 1 and a
 * non-empty JSON list adds the rows and advances the page. An empty list shows the empty view on a
 * first load, or ends load-more with a toast on a later one. Network errors, unparsable JSON and
 * other codes all end in the helper's empty view with a matching message.
 */
package com.velriro.smswclient.module.investmentservices;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class ArticleLoadCallback implements ResultListener {
    InvestmentServicesFragment fragment;

    ArticleLoadCallback(InvestmentServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object,int loadState) {
        // Every callback first switches back to the content view, so the loading state is cleared
        // before the outcome is shown.
        fragment.showContent();
        ResultRoot result = (ResultRoot) object;
        if (null != result) {
            if (result.getResultCode() == 1) {
                String resultObj = result.getResultObj();
                if (!TextUtils.isEmpty(resultObj)) {
                    try {
                        List<Article> mList = JsonUtils.parseList(resultObj, Article.class);
                        if (mList.size() > 0) {
                            fragment.refreshHelper.showContent();
                            // The second argument is false only when loadState is 1, which tells a
                            // refresh apart from a load-more page.
                            fragment.articleAdapter.addData(mList, (loadState != 1));
                            // The counter advances only after a non-empty page, so the next
                            // request asks for the following pageNo; an empty page leaves it
                            // unchanged.
                            fragment.state++;
                            // With pageSize 20, a page of fewer than 20 rows marks the list as
                            // having no more data.
                            if (mList.size() < 20) {
                                fragment.stateLayout.footer.showNoMoreData();
                            }
                        } else {
                            // For example, a refresh (1) with zero rows shows the empty view, and
                            // a load-more (2) with zero rows finishes loading and toasts. Any
                            // other loadState does neither.
                            if (loadState == 1) {
                                fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.empty_null));
                            } else if (loadState == 2) {
                                fragment.stateLayout.finishLoadMore(true);
                                SoundToast.makeAndShow(fragment.appContext, fragment.resources.getString(R.string.request_null));
                            }
                        }
                        fragment.showState(fragment.articleAdapter.getCount());
                    } catch (Exception e) {
                        // Any exception raised while parsing or applying the list ends here and
                        // shows the JSON-failure message.
                        fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_json_fail));
                    }
                } else {
                    fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.empty_null));
                }
            } else {
                // A result code other than 1 toasts the server's message and shows the retry view.
                SoundToast.makeAndShow(fragment.appContext, result.getResultMsg());
                fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_net_fail));
            }
        } else {
            fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_net_fail));
        }
    }

    @Override
    public void onError(Object object,int loadState) {
        fragment.showContent();
        fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_net_fail));
    }

    @Override
    public void onFailure(Object object,int loadState) {
        fragment.showContent();
        fragment.refreshHelper.showEmpty(fragment.resources.getString(R.string.request_json_fail));
    }
}
