/*
 * Renders each Article of the investment-services list into the listitem_announcement row layout.
 * The owning fragment creates it and sets it on its ListView, and ArticleLoadCallback feeds it
 * pages of articles through addData.
 */
package com.velriro.smswclient.module.investmentservices;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Article;

final class ArticleAdapter extends AbsCommonAdapter<Article> {
    InvestmentServicesFragment fragment;

    ArticleAdapter(InvestmentServicesFragment fragment, Context context) {
        super(context, R.layout.listitem_announcement);
        this.fragment = fragment;
    }

    @Override
    public void convert(ItemViewHolder holder, Article article, int position) {
        // This runs for every row, and the holder's views may be reused, so each call overwrites
        // all three texts and no stale content from an earlier row remains.
        TextView tv_title = holder.findView(R.id.tv_title, null);
        TextView tv_time = holder.findView(R.id.tv_time, null);
        TextView tv_content = holder.findView(R.id.tv_content, null);

        tv_title.setText(article.getTitle());
        tv_time.setText(article.getAddTime());
        tv_content.setText(article.getDetail());
    }
}
