/*
 * Shows a paged list of instructions of one kind, chosen by the "type" argument, and opens the
 * detail activity when a row is tapped. onStateChanged builds each page request from the type (as
 * isSelfCreate), a page number and a page size of 20. Replies go to ListCallback, which fills the
 * adapter, advances state and reports a pending count through notifyPendingCount. initListener
 * registers a local receiver for the action that matches the type. The detail screen's delete and
 * revoke callbacks send that action. onDestroy unregisters the receiver.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.InstructionBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.listener.StateChangeListener;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

//请示列表
public final class InstructionListFragment extends BaseFragment {
	/**
	 * One callback instance serves every page request. It writes back into refresher, adapter and
	 * state, which is why those fields are package-private.
	 */
	SimpleResultListener listCallback = new ListCallback(this);
	BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

	LoadingHelper refresher;
	private ListView listView;
	AbsCommonAdapter<InstructionBean> adapter;

	/**
	 * After onCreate, argument 1 gives 1 and 2 gives 0. Any other argument is kept as is: -1 when
	 * the key is absent, and 0 when there is no bundle at all.
	 */
	int type;

	// Passes the pending count to the host activity
	void notifyPendingCount(int count) {
		// Hosts that do not implement StateChangeListener never receive the count.
		if (hostActivity instanceof StateChangeListener) {
			((StateChangeListener) hostActivity).onStateChanged(2, count);
		}
	}

	public static InstructionListFragment newInstance(int type) {
		InstructionListFragment fragment = new InstructionListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getInt("type", -1);
			if (type == 1) {
				type = 1;
			} else if (type == 2) {
				type = 0;
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_swipe_refreshlayout_listview;
	}

	@Override
	public void initView() {
		listView = (ListView) rootView.findViewById(R.id.mListView);

		refresher = new LoadingHelper(rootView, appContext);
		refresher.setOnRetryClickListener(new EmptyViewClickListener(this));

		// Gives a 50dp square avatar with a 10dp right margin, converted to pixels for the current
		// screen density.
		int iconSize = DensityUtils.dp2px(appContext, 50.0F);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
		params.rightMargin = DensityUtils.dp2px(appContext, 10.0F);
		adapter = new InstructionAdapter(this, appContext, params);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void initListener() {
		IntentFilter filter = new IntentFilter();
		// Types other than 0 and 1 register a filter with no action, so the receiver never matches
		// any broadcast.
		if (type == 1) {
			filter.addAction("OFFIC_INSTRUCTION_REPORTLIST");
		} else if (type == 0) {
			filter.addAction("OFFIC_INSTRUCTION_APPROVETLIST");
		}
		LocalBroadcastManager.getInstance(appContext).registerReceiver(refreshReceiver, filter);
	}

	@Override
	public void onStateChanged(int state, int refreshMode) {
		// The state argument becomes pageNo. refreshMode goes to requestData together with
		// listCallback, and ListCallback compares its request code with 1 and 2.
		HttpParams params = new HttpParams();
		params.put("isSelfCreate", type + "");
		params.put("pageNo", String.valueOf(state));
		params.put("pageSize", "20");
		//请示列表
		requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/workreq/workreq-list-data"), params, ResultRoot.class, listCallback, this, refreshMode);
	}
	/**
	 * Reads the workReqList array into InstructionBean objects. ListCallback calls this on the
	 * same string it reads pendingHandleNum from.
	 */
	protected static List parseList(String s) {
		return JsonUtils.parseList(s, "workReqList", InstructionBean.class);
	}
	@Override
	public void onDestroy() {
		// Setting the field to null after unregistering makes any repeated call skip the
		// unregister.
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(appContext).unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		super.onDestroy();
	}
}
