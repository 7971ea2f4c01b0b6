package com.velriro.smswclient.module.economyandtrade;

import android.widget.ListView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity2;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 经济
 */
public class EconomyAndTradeActivity extends BaseActivity2 {

    private ListView listView;
    LoadingHelper stateView;
    AbsCommonAdapter<Article> adapter;
    ResultListener callback = new EconomyArticleLoadCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.common_tiltle_and_swipelistview;
    }

    @Override
    public void initViews() {
        new TitleOnlyBar(this, "商贸政策");
    }

    @Override
    public void initData() {
        listView = (ListView) findViewById(R.id.mListView);
        stateView = new LoadingHelper(getWindow().findViewById(android.R.id.content), context);
        stateView.setOnRetryClickListener(new EconomyEmptyClickListener(this));
        adapter = new EconomyArticleAdapter(this, context);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new EconomyArticleClickListener(this));
    }

    @Override
    public void initObservers() {
        showErrorState();
    }

    @Override
    public void onStateChanged(int state, int loadMode) {
        HttpParams params = new HttpParams();
        params.put("articleCate", "2");
        params.put("pageNo", String.valueOf(state));
        params.put("pageSize", "20");
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/view/officearticle/article-list?"), params, ResultRoot.class, callback, this, loadMode);
    }

}
