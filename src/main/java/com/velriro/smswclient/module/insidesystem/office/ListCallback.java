/*
 * Turns each list-page reply into fragment state. A result code of 1 with a non-empty result
 * object gives a pending count for types 0 and 1, plus a page of rows added to the adapter. Each
 * failure path ends with the refresher's empty view showing a reason string, after a toast when
 * the server sent an error code. onError, onFailure and onSuccess with a non-null result all call
 * showContent first.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class ListCallback extends SimpleResultListener {
	final InstructionListFragment fragment;
	ListCallback(InstructionListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(Object obj, int requestCode) {
		ResultRoot result = (ResultRoot) obj;
		if (result != null) {
			fragment.showContent();
			if (result != null) {
				if (result.getResultCode() == 1) {
					String ro = result.getResultObj();
					if (!TextUtils.isEmpty(ro)) {
						try {
							if (fragment.type == 0 || fragment.type == 1) {
								//待我处理审批数量
								int pendingHandleNum = (Integer) JsonUtils.getValue(ro, "pendingHandleNum");
								fragment.notifyPendingCount(pendingHandleNum);
							}
							List list = InstructionListFragment.parseList(ro);
							if (list != null && list.size() > 0) {
								fragment.refresher.showContent();
								// addData gets false for requestCode 1 and true otherwise. state
								// then counts the pages received.
								fragment.adapter.addData(list, requestCode != 1);
								fragment.state++;
								// Fewer than 20 rows, the pageSize the fragment requests, marks
								// the last page.
								if (list.size() < 20) {
									fragment.stateLayout.footer.showNoMoreData();
								}
							} else {
								// An empty page on requestCode 1 shows the empty view, and on 2 it
								// ends load-more with a toast. Any other code changes nothing
								// here.
								if (requestCode == 1) {
									//空界面
									fragment.refresher.showEmpty(fragment.resources.getString(R.string.empty_null));
								} else if (requestCode == 2) {
									fragment.stateLayout.finishLoadMore(true);
									SoundToast.makeAndShow(fragment.appContext, fragment.resources.getString(R.string.request_null));
								}
							}
							// showState receives the adapter count for both full and empty pages.
							fragment.showState(fragment.adapter.getCount());
						} catch (Exception e) {
							fragment.refresher.showEmpty(fragment.resources.getString(R.string.request_json_fail));
						}
					} else {
						//空界面
						fragment.refresher.showEmpty(fragment.resources.getString(R.string.empty_null));
					}
				} else {
					SoundToast.makeAndShow(fragment.appContext, result.getResultMsg());
					fragment.refresher.showEmpty(fragment.resources.getString(R.string.request_net_fail));
				}
			} else {
				//加载失败场景
				fragment.refresher.showEmpty(fragment.resources.getString(R.string.request_net_fail));
			}
		}
	}

	@Override
	public void onError(Object obj, int requestCode) {
		fragment.showContent();
		//加载失败场景
		fragment.refresher.showEmpty(fragment.resources.getString(R.string.request_net_fail));
	}

	@Override
	public void onFailure(Object obj, int requestCode) {
		fragment.showContent();
		//加载失败场景
		fragment.refresher.showEmpty(fragment.resources.getString(R.string.request_json_fail));
	}
}
