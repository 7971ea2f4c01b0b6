package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.bean.InstructionBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.WorkReqFollow;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

/**
 * Reuses the add form to resubmit an existing request. The request named by the "id" extra is
 * loaded and the form prefilled.
 */
public class Office_Instrction_ReSendActivity extends Office_Instruction_AddActivity
{

	@Override
	public final void initView() {
		super.initView();
		loadingDialog2.setTitle("重新发起请示");
	}

	private int workReqId;

	@Override
	public final void initCallbacks() {
        // A missing extra gives -1, which is still sent as the id.
        workReqId = getIntent().getIntExtra("id",-1);
		HttpParams params = new HttpParams();
		params.put("id", workReqId + "");
		showLoading("提交数据......");
		requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/workreq/workreq-input"), params, ResultRoot.class, submitCallback, this);

	}

	SimpleResultListener submitCallback = new ReSendCallback(this);


	@Override
	protected final void onAddSuccess()
	{
		// Local receivers listening for this action are told the request list changed.
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("OFFIC_INSTRUCTION_REPORTLIST"));

		SoundToast.makeAndShow(appContext, "重新发起请示成功");
		Intent intent = new Intent();
		intent.putExtra("boolean", true);
        // The caller must check for result code 36864 and the "boolean" extra.
        setResult(36864, intent);
        finish();
	}

	// fills the form with the loaded request and its approvers
	void showWorkReq(String json)
	{
		InstructionBean bean = JsonUtils.parseObject(json, InstructionBean.class);
		if (bean != null) {
			contentEdit.setText(bean.getContent());
		}
		// A null bean leaves userNames empty and userIds unchanged.
		List<WorkReqFollow> workFlowUserList = bean != null ? bean.getWorkFlowUserList() : null;
		StringBuilder names = null;
		if (workFlowUserList != null && workFlowUserList.size() > 0) {
			names = new StringBuilder();
			StringBuilder ids = new StringBuilder();
			for (WorkReqFollow follow : workFlowUserList) {
				// Separators go only between entries: ids 3 and 7 give "3,7", and names are joined
				// with "、".
				if (names.length() > 0) {
					names.append("、");
				}
				names.append(follow.getUserName());
				if (ids.length() > 0) {
					ids.append(",");
				}
				ids.append(follow.getUserId());
			}
			userIds = ids.toString();
		}
		userNames = names != null ? names.toString() : "";
		// Only the display is shortened, to 24 characters plus "..."; the field keeps the full
		// list.
		if (userNames.length() > 24) {
			notifyPeopleText.setText(userNames.substring(0, 24) + "...");
		} else {
			notifyPeopleText.setText(userNames);
		}
	}
}
