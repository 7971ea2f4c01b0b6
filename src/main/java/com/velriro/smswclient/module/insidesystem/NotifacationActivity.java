package com.velriro.smswclient.module.insidesystem;

import android.widget.ListView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity2;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.MemberNotifBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.lzy.okhttputils.model.HttpParams;

public class NotifacationActivity extends BaseActivity2 {
    private ListView listView;
    LoadingHelper stateView;
    AbsCommonAdapter<MemberNotifBean> adapter;
    SimpleResultListener callback = new NotifCallback(this);


    @Override
    public int getLayoutId() {
        return R.layout.common_tiltle_and_swipelistview;
    }

    @Override
    public void initView() {
        new TitleOnlyBar(this, "通知");
    }

    @Override
    public void initData() {
        listView = (ListView) findViewById(R.id.mListView);
        stateView = new LoadingHelper(getWindow().findViewById(android.R.id.content), context);
        stateView.setOnRetryClickListener(new NotifEmptyClickListener(this));
        adapter = new NotifAdapter(this, context);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new NotifItemClickListener(this));
    }

    @Override
    public void initCallbacks() {
        showErrorState();
    }

    @Override
    public void onStateChanged(int state, int loadMode) {
        HttpParams params = new HttpParams();
        params.put("pageNo", String.valueOf(state));
        params.put("pageSize", "20");
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/noticemsg/notice-msg-list"), params, ResultRoot.class, callback, this, loadMode);
    }

}
