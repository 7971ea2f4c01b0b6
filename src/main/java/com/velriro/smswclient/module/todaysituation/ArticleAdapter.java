/*
 * Binds one Article per row of the list in ArticleListFragment: a cover image loaded from an image
 * host path plus the title and detail text. The base adapter is used raw, so each item is cast
 * back to Article in convert.
 */
package com.velriro.smswclient.module.todaysituation;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.utils.glide.ImageLoader;

final class ArticleAdapter extends AbsCommonAdapter {
    final ArticleListFragment fragment;
    ArticleAdapter(ArticleListFragment fragment, Context context) {
        super(context, R.layout.listitem_today_situaction);
        this.fragment = fragment;
    }

    @Override
    public final void convert(ItemViewHolder holder, Object item, int position) {
        // Any item that is not an Article throws ClassCastException here.
        Article article = (Article) item;
        ImageView ivItem = (ImageView) holder.findView(R.id.iv_tdst, null);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title, null);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content, null);

        // The cover path is appended to the image host as given; a null cover becomes the text
        // "null" in the URL.
        String url = "http://images.example/" + article.getCoverFoto();
        // Loading is tied to the fragment's hosting activity, not to the adapter's own context.
        ImageLoader.getInstance().display(fragment.getActivity(), url, ivItem);

        tvTitle.setText(article.getTitle());
        tvContent.setText(article.getDetail());
    }
}
