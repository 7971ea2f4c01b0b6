package com.velriro.smswclient.module.notification;

import android.widget.ListView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity2;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 通知公告
 */
public class AnnouncementActivity extends BaseActivity2 {
    LoadingHelper statusView;
    private ListView listView;
    AbsCommonAdapter<Article> adapter;

    /**
     * Every request result comes back through this callback, which writes into this activity's
     * adapter and status views.
     */
    ResultListener callback = new AnnouncementCallback(this);

    @Override
    public final int getLayoutId() {
        return R.layout.common_tiltle_and_swipelistview;
    }

    @Override
    public final void initViews() {
        new TitleOnlyBar(this, "通知公告");
    }

    @Override
    public final void initData() {
        listView = (ListView) findViewById(R.id.mListView);
        // The status helper is laid over the activity's whole content frame, not just the list.
        statusView = new LoadingHelper(getWindow().findViewById(android.R.id.content), context);
        statusView.setOnRetryClickListener(new AnnouncementEmptyClickListener(this));
        adapter = new AnnouncementAdapter(this, context);
        listView.setAdapter(adapter);
    }

    @Override
    public final void initListeners() {
        listView.setOnItemClickListener(new AnnouncementItemClickListener(this));
    }

    @Override
    public final void initObservers() {
        showErrorState();
    }

    @Override
    public final void onStateChanged(int nextPageNo, int action) {
        HttpParams params = new HttpParams();
        // Category "1" selects announcements. ArticleListFragment calls the same endpoint with
        // "0".
        params.put("articleCate", "1");
        params.put("pageNo", String.valueOf(nextPageNo));
        // Keep this in step with the 20 in AnnouncementCallback, which treats a shorter page as
        // the last one.
        params.put("pageSize", "20");

        // The action is passed on so the callback can tell a fresh load from a load-more.
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/view/officearticle/article-list"), params, ResultRoot.class, callback, this, action);
    }
}
