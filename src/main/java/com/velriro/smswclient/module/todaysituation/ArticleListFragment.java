/*
 * A list page that requests articles with articleCate "0", 20 per page, and shows them in a
 * ListView. newInstance stores the page index in the arguments, and onCreate reads it back into
 * type. initView sets up the list, the LoadingHelper with its retry listener and an
 * ArticleAdapter, and initData adds the item click listener. onStateChanged sends each page
 * request through requestData, and ArticleCallback reads adapter, statusView and type back through
 * package-private access.
 */
package com.velriro.smswclient.module.todaysituation;

import android.os.Bundle;
import android.widget.ListView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.lzy.okhttputils.model.HttpParams;

public final class ArticleListFragment extends BaseFragment {
    private ListView listView;

    /**
     * Set in onCreate to the argument index plus one.
     */
    int type;
    AbsCommonAdapter<Article> adapter;
    LoadingHelper statusView;

    /**
     * Created during field initialisation with this fragment and reused for every page request.
     */
    ResultListener callback = new ArticleCallback(this);

    /**
     * The index travels in the arguments Bundle, so it is read back in onCreate rather than passed
     * to a constructor.
     */
    public static ArticleListFragment newInstance(int index) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle b = new Bundle();
        b.putInt("type", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // A missing "type" key gives -1, so after the increment below type is 0.
            type = bundle.getInt("type", -1);

            // Shifts the index up by one; for example index 0 from TodaySituationActivity gives
            // type 1.
            type += 1;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_swipe_refreshlayout_listview;
    }

    @Override
    public final void initView() {
        listView = (ListView) rootView.findViewById(R.id.mListView);
        // Attached to this fragment's root view, so the overlay covers only this page.
        statusView = new LoadingHelper(rootView, appContext);
        statusView.setOnRetryClickListener(new ArticleEmptyClickListener(this));
        // Starts with the list visible; the loading overlay appears only once a request begins.
        statusView.showContent();
        adapter = new ArticleAdapter(this, getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void onStateChanged(int nextPageNo, int action) {
        // The loading overlay appears only when the list is empty, so load-more requests keep the
        // rows already shown.
        if (adapter.getCount() <= 0) statusView.showLoading();

        HttpParams params = new HttpParams();

        params.put("articleCate", "0");
        params.put("pageNo", String.valueOf(nextPageNo));
        // Must stay in step with the 20 that ArticleCallback compares against to detect the last
        // page.
        params.put("pageSize", "20");

        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/view/officearticle/article-list"), params, ResultRoot.class, callback, this, action);
    }
}
