/*
 * Opens the tapped announcement in WebviewActivity, building the detail URL from the article id.
 * The URL, title and share text are packed into a CommonBean, and the URL is also sent as its own
 * extra.
 */
package com.velriro.smswclient.module.notification;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.module.common.WebviewActivity;

final class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementActivity activity;
    AnnouncementItemClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Article bean = (Article) parent.getItemAtPosition(position);
        // getItemAtPosition can return null, for example for a header or footer row, so nothing
        // opens then.
        if (bean == null) return;

        Intent intent = new Intent(activity.context, WebviewActivity.class);
        String URL = "http://www.portal.example/app/view/officearticle/article-detail?id=" + bean.getId();
        CommonBean commonBean = new CommonBean();
        commonBean.setUrl(URL);
        // Appending "" turns a null title into the text "null" instead of passing null on.
        commonBean.setTitle(bean.getTitle() + "");
        commonBean.setContent(bean.getDetailShare() + "");
        intent.putExtra("params_bean", commonBean);
        intent.putExtra("params-url", URL);
        intent.putExtra("params-type", 12289);
        activity.startActivity(intent);
    }
}
