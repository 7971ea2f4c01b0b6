/*
 * Shows the follow-up records for the id passed in the arguments as a paged list, and lets the
 * user add, edit or delete them. initView creates the list, its adapter and a LoadingHelper;
 * initData wires the add button; initListener registers for the refresh broadcast and reads the
 * id. onStateChanged builds each page request, and FollowUpListCallback applies the reply. Saves
 * in AddFollowUpActivity and deletes through FollowUpStatusCallback both end in the refresh
 * broadcast, which FollowUpRefreshReceiver turns into an automatic reload.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.FollowUpBean;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Table;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * 跟进记录列表
 */
public final class FollowUpFragment extends BaseFragment {
    private Button addButton;
    private ListView listView;
    private IntentFilter intentFilter;
    /**
     * 状态回调实体
     */
    ResultListener statusCallback = new FollowUpStatusCallback(this);
    /**
     * 按钮操作监听器
     */
    private View.OnClickListener addClickListener = new AddFollowUpClickListener(this);
    /**
     * 刷新广播接收
     */
    private BroadcastReceiver refreshReceiver = new FollowUpRefreshReceiver(this);
    /**
     * 项目ID
     */
    private String unsureItemId = null;
    /**
     * 动画加载
     */
    LoadingHelper refreshHelper;
    /**
     * 列表适配器
     */
    AbsCommonAdapter<FollowUpBean> adapter;
    /**
     * 列表回调
     */
    ResultListener listCallback = new FollowUpListCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.swipe_refreshlayout_listview_follow_up;
    }

    @Override
    public void initView() {
        listView = (ListView) rootView.findViewById(R.id.mListView);
        addButton = (Button) rootView.findViewById(R.id.btn_add_follow_up);
        //空白线
        listView.setDividerHeight(0);
        // refreshHelper is created here, before the adapter, and every callback and listener in
        // this screen reaches it through this field.
        refreshHelper = new LoadingHelper(rootView, appContext);
        refreshHelper.setOnRetryClickListener(new FollowUpRetryClickListener(this));
        refreshHelper.showContent();
        //添加适配器
        adapter = new FollowUpAdapter(this, appContext);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        addButton.setOnClickListener(addClickListener);
    }

    @Override
    public void initListener() {
        //注册跟进记录完成时候的更新广播
        intentFilter = new IntentFilter();
        intentFilter.addAction("invest_conduct_follow_up_list");
        LocalBroadcastManager.getInstance(appContext).registerReceiver(refreshReceiver, intentFilter);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                unsureItemId = bundle.getString("id");
            }
        }
    }

    /**
     * 开启添加编辑框
     *
     * @param bean 添加实体
     */
    void openEditor(FollowUpBean bean) {
        Intent it = new Intent(appContext, AddFollowUpActivity.class);
        it.putExtra("id", unsureItemId + "");
        if (bean != null) {
            it.putExtra("bean", bean);
        }
        // The editor opens only if the local permissions table holds a row for the follow-up input
        // resource. Otherwise a dialog reports the missing permission, and the intent built above
        // is dropped.
        PermissionsBean permissionsBean = SQLite.select()
                .from(PermissionsBean.class)
                .where(PermissionsBean_Table.resourceName.eq("ROLE_APP_ITEMFOLLOWUP_INPUT")).querySingle();
        if (permissionsBean == null) {
            //发布跟进记录权限提示
            SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                    .setMessage(getString(R.string.permission_error, "添加跟进记录的"))
                    .setNegativeButtonText("关闭")
                    .show();
        } else {
            startActivity(it);
        }
    }

    @Override
    public void onStateChanged(int pageNo, int state) {
        // The loading view covers the list only while the list is empty, so paging onto a filled
        // list keeps the rows visible.
        if (adapter.getCount() <= 0) {
            refreshHelper.showLoading();
        }
        HttpParams params = new HttpParams();
        params.put("unsureItemId", unsureItemId + "");
        params.put("pageNo", String.valueOf(pageNo));
        // This page size of 20 matches the check in FollowUpListCallback, which treats any page
        // shorter than 20 as the last one.
        params.put("pageSize", "20");
        //请求网络
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/investmanager/unsureitem/item-followup-list"), params, ResultRoot.class,
                listCallback, this, state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(refreshReceiver);
    }
}
