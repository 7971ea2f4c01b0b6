/*
 * Lists the receivers of one item and marks each as read or unread, loading them from the server
 * with the ids carried in the launch Intent. initData builds the adapter and the loading view, and
 * initCallbacks starts the first request. The retry button repeats that request. The shared
 * callback then shows the list, an empty state or an error message in the same loading view.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.model.HttpParams;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.bean.ExtraBean_Receiver;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;

import java.util.List;

/**
 * 接收人列表: 一条通知或会议的接收人及是否已读。"bean" 是 ExtraBean_Receiver
 */
public class ReceiverListActivity extends BaseActivity {

    ListView listView;
    AbsCommonAdapter<ContactBean> adapter;
    LoadingHelper loadingHelper;
    ExtraBean_Receiver extraBean;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_receiver_list;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "接收人");
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // Without the extra, an empty ExtraBean_Receiver is used, so the request still goes out
        // with whatever its getters return for an unset bean.
        extraBean = intent.hasExtra("bean") ? (ExtraBean_Receiver) intent.getSerializableExtra("bean") : new ExtraBean_Receiver();
        listView = (ListView) findViewById(R.id.mListView);
        adapter = new AbsCommonAdapter<ContactBean>(this, R.layout.listitem_receiver) {
            @Override
            public void convert(ItemViewHolder holder, ContactBean item, int position) {
                ((TextView) holder.findView(R.id.tv_name, null)).setText(item.getRealName());
                TextView stateView = holder.findView(R.id.tv_state, null);
                // Only exactly 1 counts as read; 0 or any other value shows unread in the theme
                // colour.
                boolean read = item.getIsRead() == 1;
                stateView.setText(read ? "已读" : "未读");
                stateView.setTextColor(getResources().getColor(read ? R.color.gray : R.color.blue_theme));
            }
        };
        listView.setAdapter(adapter);
        // loadingHelper and adapter are created here and used by initListener and loadReceivers,
        // so this must run before them.
        loadingHelper = new LoadingHelper(findViewById(R.id.fl_content), appContext);
    }

    @Override
    public final void initListener() {
        loadingHelper.setOnRetryClickListener(v -> loadReceivers());
    }

    @Override
    public final void initCallbacks() {
        loadReceivers();
    }

    /**
     * Shows the loading view before each request, so a retry also shows loading until the callback
     * replaces it.
     */
    final void loadReceivers() {
        loadingHelper.showLoading();
        HttpParams params = new HttpParams();
        params.put("moduleType", extraBean.getModuleType());
        params.put("serviceType", extraBean.getServiceType());
        params.put("serviceId", extraBean.getServiceId());
        String url = ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/noticemsg/notice-msg-receiver-list");
        requestDataDefault(url, params, ResultRoot.class, callback, this);
    }

    final SimpleResultListener callback = new SimpleResultListener() {
        @Override
        public void onSuccess(Object object, int which) {
            ResultRoot result = (ResultRoot) object;
            // Any result code other than 1 shows the server's message in the empty view and leaves
            // the list as it was.
            if (result.getResultCode() != 1) {
                loadingHelper.showEmpty(result.getResultMsg());
                return;
            }
            List<ContactBean> receivers = JsonUtils.parseList(result.getResultObj(), ContactBean.class);
            adapter.addData(receivers, false);
            // A null or empty parsed list shows the empty view instead of the rows.
            if (receivers == null || receivers.isEmpty()) {
                loadingHelper.showEmpty();
            } else {
                loadingHelper.showContent();
            }
        }

        @Override
        public void onError(Object object, int which) {
            // Both failure paths show a fixed string in the empty view rather than a message from
            // the server.
            loadingHelper.showEmpty(getString(R.string.request_net_fail));
        }

        @Override
        public void onFailure(Object object, int which) {
            loadingHelper.showEmpty(getString(R.string.request_json_fail));
        }
    };
}
