/*
 * Binds one Article per list row, filling title, time and detail text into the
 * listitem_announcement layout. The base adapter is used raw, so convert receives each item as
 * Object and casts it back.
 */
package com.velriro.smswclient.module.notification;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.Article;

final class AnnouncementAdapter extends AbsCommonAdapter {
    final AnnouncementActivity activity;
    AnnouncementAdapter(AnnouncementActivity activity, Context context) {
        super(context, R.layout.listitem_announcement);
        // Kept so the activity stays reachable from row binding.
        this.activity = activity;
    }

    @Override
    public final void convert(ItemViewHolder holder, Object item, int position) {
        // Any item that is not an Article throws ClassCastException here, so only Article lists
        // may be added.
        Article article = (Article) item;
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title, null);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time, null);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content, null);

        tvTitle.setText(article.getTitle());
        tvTime.setText(article.getAddTime());
        tvContent.setText(article.getDetail());
    }
}
