package com.velriro.smswclient.module.economyandtrade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.Article;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.module.common.WebviewActivity;

final class EconomyArticleClickListener implements AdapterView.OnItemClickListener {
    final EconomyAndTradeActivity activity;

    EconomyArticleClickListener(EconomyAndTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Article news = (Article) parent.getItemAtPosition(position);
        if (news != null) {
            Intent intent = new Intent(activity.context,
                    WebviewActivity.class);
            String url = "http://www.portal.example/app/view/officearticle/article-detail?id="
                    + news.getId();
            CommonBean params = new CommonBean();
            params.setUrl(url);
            params.setImgUrl("http://pic.media.example/" + news.getCoverFoto());
            params.setTitle(news.getTitle() + "");
            params.setContent(news.getDetailShare() + "");

            intent.putExtra("params_bean", params);
            intent.putExtra("params-url", url);
            int type = 12289;
            intent.putExtra("params-type", type);
            activity.startActivity(intent);
        }
    }
}
