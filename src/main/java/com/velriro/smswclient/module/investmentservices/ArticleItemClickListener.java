/*
 * Opens the detail page of a tapped article. On a row click it reads the Article at that position
 * and builds a detail URL from the article id. It then starts WebviewActivity with that URL, a
 * CommonBean holding the URL, title and share text, and a type code.
 */
package com.velriro.smswclient.module.investmentservices;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.module.common.WebviewActivity;

/**
 * 条目点击事件
 */
final class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    InvestmentServicesFragment fragment;

    ArticleItemClickListener(InvestmentServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The cast relies on the list being backed by the Article adapter, and a null item makes
        // the click do nothing.
        Article article = (Article) parent.getItemAtPosition(pos);
        if (null != article) {
            Intent intent = new Intent(fragment.appContext, WebviewActivity.class);
            String  url   = "http://www.portal.example/app/view/officearticle/article-detail?id=" + article.getId();
            CommonBean commonBean = new CommonBean();
            commonBean.setUrl(url);
            commonBean.setTitle(article.getTitle() + "");
            commonBean.setContent(article.getDetailShare() + "");
            intent.putExtra("params_bean", commonBean);
            intent.putExtra("params-url", url);
            intent.putExtra("params-type", 12289);
            fragment.startActivity(intent);
        }
    }
}
