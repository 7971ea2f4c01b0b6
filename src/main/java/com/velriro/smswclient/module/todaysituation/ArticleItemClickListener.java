/*
 * Opens the tapped article in WebviewActivity, building the detail URL from the article id. A
 * CommonBean carries the URL, the cover image URL, the title and the share text, and the URL is
 * also sent as a separate extra.
 */
package com.velriro.smswclient.module.todaysituation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.module.common.WebviewActivity;

final class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListFragment fragment;
    ArticleItemClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Article bean = (Article) parent.getItemAtPosition(position);
        // getItemAtPosition can return null, for example for a header or footer row, so nothing
        // opens then.
        if (bean == null) return;

        Intent intent = new Intent(fragment.appContext, WebviewActivity.class);
        String URL = "http://www.portal.example/app/view/officearticle/article-detail?id=" + bean.getId();
        CommonBean commonBean = new CommonBean();
        commonBean.setUrl(URL);
        // Built the same way as in ArticleAdapter, so the shared image matches the cover shown in
        // the list.
        commonBean.setImgUrl("http://images.example/" + bean.getCoverFoto());
        // Appending "" turns a null title into the text "null" instead of passing null on.
        commonBean.setTitle(bean.getTitle() + "");
        commonBean.setContent(bean.getDetailShare() + "");
        intent.putExtra("params_bean", commonBean);
        intent.putExtra("params-url", URL);
        intent.putExtra("params-type", 12289);
        fragment.startActivity(intent);
    }
}
