package com.velriro.smswclient.module.economyandtrade;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.utils.glide.ImageLoader;

final class EconomyArticleAdapter extends AbsCommonAdapter<Article> {
    final EconomyAndTradeActivity activity;

    EconomyArticleAdapter(EconomyAndTradeActivity activity, Context context) {
        super(context, R.layout.listitem_today_situaction);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, Article item, int position) {
        Article bean = item;
        ImageView ivPhoto = (ImageView) holder.findView(R.id.iv_tdst, null);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title, null);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content, null);
        String url = "http://pic.media.example/" + bean.getCoverFoto();
        ImageLoader.getInstance().display(activity, url, ivPhoto);
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getDetail());
    }
}
