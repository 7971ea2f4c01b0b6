package com.velriro.smswclient.module.insidesystem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.MemberNotifBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.lzy.okhttputils.model.HttpParams;

final class NotifItemClickListener implements AdapterView.OnItemClickListener {
    final NotifacationActivity activity;

    NotifItemClickListener(NotifacationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MemberNotifBean bean = (MemberNotifBean) activity.adapter.getItem(position);
        Class<?> c = bean.getCls();
        if (c != null) {
            Intent intent = new Intent(activity.context, c);
            intent.putExtra("id", bean.getToId());
            intent.putExtra("type", bean.getIsRead() ? 2 : 1);//type =1 未查看的信息 ==2已查看信息
            activity.startActivity(intent);
            //上传阅读信息
            bean.setIsRead(true);
            activity.adapter.notifyDataSetChanged();
            HttpParams params = new HttpParams();
            params.put("noticeMsgId", String.valueOf(bean.getId()));
            String url = ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/noticemsg/notice-msg-update-read");
            ApiClient.ApiClientHolder.getInstance().post(url, params, ResultRoot.class, null, activity, activity, activity);
        }
    }
}
