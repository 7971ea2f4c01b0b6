/*
 * Lists one category of articles in a ListView, paging them from the article-list endpoint.
 * onStateChanged requests page number state with 20 rows per page and hands loadCallback, an
 * ArticleLoadCallback, to requestData for the reply. ArticleItemClickListener opens a tapped
 * article, and EmptyViewClickListener retries from the empty view. The helper, adapter, type and
 * callback are package-visible so these collaborators can reach them.
 */
package com.velriro.smswclient.module.investmentservices;

import android.widget.ListView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;

public final class InvestmentServicesFragment extends BaseFragment {
    LoadingHelper                     refreshHelper;//刷新状态控制帮助类
    private ListView                  listView;
    AbsCommonAdapter<Article>          articleAdapter;

    int articleType;
    ResultListener                   loadCallback = new ArticleLoadCallback(this);

    /**
     * A fromSource of 0 selects article type 4; any other value, such as 1, selects type 5.
     */
    public static InvestmentServicesFragment newInstance(int fromSource) {
        InvestmentServicesFragment fragment = new InvestmentServicesFragment();
        //0 招商资料  1 招商空间
        if(fromSource == 0){
            //招商资料
            fragment.articleType = 4;
        }else{
            //招商空间
            fragment.articleType = 5;
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_refreshlayout_listview;
    }

    @Override
    public void initView() {
        listView = (ListView) rootView.findViewById(R.id.mListView);
        refreshHelper = new LoadingHelper(rootView, appContext);
        refreshHelper.setOnRetryClickListener(new EmptyViewClickListener(this));
        // The fragment starts on the content view, and the loading view appears later only when a
        // request runs with an empty adapter.
        refreshHelper.showContent();
        articleAdapter = new ArticleAdapter(this, getActivity());
        listView.setAdapter(articleAdapter);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onStateChanged(int state,int loadType) {
        // The full loading view only covers an empty list, so a refresh or load-more with rows
        // already shown keeps them visible.
        if (articleAdapter.getCount() <= 0) {
            refreshHelper.showLoading();
        }

        HttpParams params = new HttpParams();
        params.put("articleCate", "3");
        params.put("articleTypeId", ""+articleType);
        params.put("pageNo", String.valueOf(state));
        params.put("pageSize", "20");

        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/view/officearticle/article-list?"), params, ResultRoot.class, loadCallback, this, loadType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
