/*
 * Shows one page-by-page list of work notices, either unread or read, chosen by the type given to
 * newInstance. Page requests go to the work-notice-list endpoint and are answered by
 * NotificationRequestCallback, which fills the adapter. A local broadcast for the list's type is
 * handled by RefreshReceiver. Tapping a row opens the detail screen, and tapping a row's unread
 * counter opens the receiver list. Unread-count changes reach the host activity only when it
 * implements StateChangeListener.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.ExtraBean_Receiver;
import com.velriro.smswclient.bean.NotificationBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.listener.StateChangeListener;
import com.velriro.smswclient.module.insidesystem.common.ReceiverListActivity;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

/**
 * 工作通知列表。
 * 未读（type 1）：进入详情后从列表移除并更新未读数量，通过广播刷新列表。
 * 已读（type 2）：通过广播刷新列表。
 */
@SuppressWarnings("unchecked")
public class NotificationListFragment extends BaseFragment implements View.OnClickListener {

    protected ListView listView;
    public AbsCommonAdapter<NotificationBean> adapter;
    /**
     * 1 for the unread list and 2 for the read list. It stays 0 when there are no arguments, and
     * becomes -1 when the arguments lack a type.
     */
    public int listType;
    LoadingHelper statusView;
    //请求
    SimpleResultListener listCallback = new NotificationRequestCallback(this);
    /**
     * Registered in initListener and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new RefreshReceiver(this);


    /**
     * The type goes into the arguments so onCreate can read it back, including after the system
     * recreates the fragment.
     */
    public static Fragment newInstance(int type) {
        NotificationListFragment f = new NotificationListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("type", -1);
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.common_swipe_refreshlayout_listview;
    }


    @Override
    public final void initView() {
        listView = (ListView) rootView.findViewById(R.id.mListView);
        statusView = new LoadingHelper(rootView, appContext);
        statusView.setOnRetryClickListener(new EmptyRetryListener(this));

        initAdapter();
    }

    @Override
    public final void initData() {
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
    }

    @Override
    public final void initListener() {
        IntentFilter filter = new IntentFilter();
        // Type 1 listens for the unread action, and any other type, -1 included, listens for the
        // read action. PublishCallback sends the unread action after a notice is published.
        if (listType == 1) {
            filter.addAction("OFFIC_NOTIFICATION_UNREADLIST");
        } else {
            filter.addAction("OFFIC_NOTIFICATION_READLIST");
        }
        LocalBroadcastManager.getInstance(appContext).registerReceiver(refreshReceiver, filter);
    }


    protected void initAdapter() {
        adapter = new NotificationAdapter(this, getActivity());
        listView.setAdapter(adapter);
    }


    @Override
    public void onStateChanged(int state, int page) {
        //request send
        HttpParams params = buildRequestParams(state);
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/worknotice/work-notice-list"), params, ResultRoot.class, listCallback, this, page);
    }

    @NonNull
    public HttpParams buildRequestParams(int state) {
        HttpParams params = new HttpParams();
        params.put("moduleType", "0");
        // isRead is the text "true" only for type 2; for type 1 it is "false".
        params.put("isRead", (listType == 2) + "");
        params.put("pageNo", String.valueOf(state));
        // This page size of 20 matches the under-20 check in NotificationRequestCallback that ends
        // load-more.
        params.put("pageSize", "20");
        return params;
    }


    protected List parseList( String data) {
        // Items are read from the workNoticeList field of the result JSON.
        return JsonUtils.parseList(data, "workNoticeList", NotificationBean.class);
    }

    protected AbsCommonAdapter getAdapter() {
        return adapter;
    }


    /**
     * 通知宿主界面未读数量的变化
     */
    void notifyUnreadCount(int n) {
        // The value is passed as is: the server's unreadCount after a load, or -1 after an unread
        // row is opened.
        if (hostActivity instanceof StateChangeListener) {
            ((StateChangeListener) hostActivity).onStateChanged(listType, n);
        }
    }


    @Override
    public void onDestroy() {
        // The null check and reset limit the unregister to one call.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }



    //region 未读人数 -----------------------------------------------------------------------------

    //item点击 tv_unRead 查看接收人列表
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_unRead) {
            // The tag is the row position set in NotificationAdapter, so it indexes the adapter
            // directly.
            int tag = (int) v.getTag();
            NotificationBean bean = adapter.getItem(tag);
            if (bean != null) {
                // A counter tap always asks for service type 1 and module type 0.
                openReceiverList(bean.getId(), 1, 0);
            }
        }
    }

    /**
     * 打开接收人列表界面
     */
    public final void openReceiverList(@NonNull int serviceId, @NonNull int serviceType, @NonNull int moduleType) {
        // All three ids travel as strings inside one ExtraBean_Receiver under the "bean" extra.
        Intent it = new Intent(appContext, ReceiverListActivity.class);
        ExtraBean_Receiver extraBean = new ExtraBean_Receiver();
        extraBean.setModuleType(String.valueOf(moduleType));
        extraBean.setServiceType(String.valueOf(serviceType));
        extraBean.setServiceId(String.valueOf(serviceId));
        it.putExtra("bean",extraBean);
        startActivity(it);
    }

    //endregion -----------------------------------------------------------------------------------


    //item点击 整个item
    protected void openDetail(AdapterView<?> parent, int position) {
        // The detail screen receives the notice id and this list's type.
        NotificationBean bean = (NotificationBean) parent.getItemAtPosition(position);
        Intent it = new Intent(appContext, Office_Notification_DetailActivity.class);
        it.putExtra("id", bean.getId());
        it.putExtra("type", listType);
        startActivity(it);
    }


}
