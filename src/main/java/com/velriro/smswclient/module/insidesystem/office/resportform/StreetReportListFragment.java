/*
 * A paged list of street reports whose type comes from the fragment arguments. The state layout
 * drives loading: onStateChanged sends a querylist request with type, pageNo and pageSize 20, and
 * StreetReportListCallback handles the reply, with mode 1 first resetting page to 0. A local
 * broadcast, STREET_REPORT_MYPUBLISH for type 1 and STREET_REPORT_MYHANDLE otherwise, triggers
 * autoRefresh. It is registered in initListener and unregistered in onDestroy. markRead and
 * updateParentBadge pass unhandled counts up to the host activity.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportBean;
import com.velriro.smswclient.listener.StateChangeListener;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 街道报表列表: type 1 我发布的, type 2 我处理的
 */
public final class StreetReportListFragment extends BaseFragment {

    /**
     * The value is 1 when the "type" argument is missing, and stays 0 if there are no arguments at
     * all. Any value other than 1, including 0, listens for STREET_REPORT_MYHANDLE.
     */
    int type;
    /**
     * The page asked for next, counted from 0; StreetReportListCallback moves it on.
     */
    int page;
    /**
     * The unhandled count of the last reply.
     */
    int selectedPosition;
    AbsCommonAdapter<StreetReportBean> adapter;
    LoadingHelper refreshHelper;
    private ListView listView;
    /**
     * One callback instance, tied to this fragment, is reused for every page request.
     */
    private ResultListener listCallback = new StreetReportListCallback(this);

    /**
     * Reloads from the first page when a report is created (type 1) or replied to (type 2).
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stateLayout.autoRefresh();
        }
    };

    public static Fragment newInstance(int type) {
        StreetReportListFragment fragment = new StreetReportListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_refreshlayout_listview;
    }

    @Override
    public void initView() {
        // listView is only assigned here, so initData, which sets its item listener, must run
        // after initView.
        listView = (ListView) rootView.findViewById(R.id.mListView);
        refreshHelper = new LoadingHelper(rootView, appContext);
        refreshHelper.setOnRetryClickListener(new EmptyViewClickListener(this));
        adapter = new StreetReportAdapter(this, getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new StreetReportItemClickListener(this));
    }

    @Override
    public void initListener() {
        // The list type picks the action, so a type 1 list reloads only on
        // STREET_REPORT_MYPUBLISH, such as after a delete in PublishResultCallback.
        IntentFilter filter = new IntentFilter(type == 1 ? "STREET_REPORT_MYPUBLISH" : "STREET_REPORT_MYHANDLE");
        LocalBroadcastManager.getInstance(appContext).registerReceiver(refreshReceiver, filter);
    }

    /**
     * mode 1 loads from the first page, mode 2 the next one.
     */
    @Override
    public void onStateChanged(int oldState, int mode) {
        // Mode 2 leaves page as the callback last set it. For example, a refresh sends pageNo 0,
        // and a later load-more sends whatever page the callback moved on to.
        if (mode == 1) {
            page = 0;
        }
        HttpParams params = new HttpParams();
        params.put("type", String.valueOf(type));
        params.put("pageNo", String.valueOf(page));
        // The page size is fixed at 20 and sent as a string like the other parameters.
        params.put("pageSize", "20");
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/streetreport/querylist"), params,
                ResultRoot.class, listCallback, this, mode);
    }

    /**
     * An unhandled row opened from the handled list shows as read at once, and the badge drops by one.
     */
    void markRead(StreetReportBean bean, int position) {
        // Only an unread bean changes, so opening the same row twice lowers the badge just once.
        if (!bean.getIsRead()) {
            bean.setIsRead(true);
            adapter.notifyDataSetChanged();
            updateParentBadge(-1);
        }
    }

    /**
     * Tells the tab screen this list's unhandled count (a negative count is a change).
     */
    void updateParentBadge(int count) {
        // When the host is not a StateChangeListener the count is dropped. The list type is passed
        // as the first argument, where hosts expect a tab position.
        if (hostActivity instanceof StateChangeListener) {
            ((StateChangeListener) hostActivity).onStateChanged(type, count);
        }
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in initListener, so the receiver no longer holds this
        // fragment after it is destroyed.
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
