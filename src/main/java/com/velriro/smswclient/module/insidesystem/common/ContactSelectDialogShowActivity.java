/*
 * Reuses the contact picker to hand a meeting over to other members: choosing contacts no longer
 * returns a result but opens a confirmation dialog. Confirming posts the meeting id and the chosen
 * ids to the meeting transfer endpoint, with replies going to a ContactSelectDialogCallback built
 * on this activity.
 */
package com.velriro.smswclient.module.insidesystem.common;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 通讯录选择人员
 */
public class ContactSelectDialogShowActivity extends ContactSelectActivity implements IPositiveButtonDialogListener {
    private int meetingId;


    @Override
    public final void initData() {
        super.initData();
        // Falls back to -1 when the launching intent carries no "id" extra.
        meetingId = getIntent().getIntExtra("id", -1);
    }

    private String selectedIds;
    private String selectedNames;

    @Override
    protected final void returnResult(String selectId, String selectName) {
        selectedIds = selectId;
        selectedNames = selectName;
        // Request code 1 identifies this dialog when the positive-button callback arrives.
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setTitle("您是否确认转办该会议安排")
                .setPositiveButtonText(getString(android.R.string.ok))
                .setNegativeButtonText(getString(android.R.string.cancel))
                .setRequestCode(1)
                .show();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        HttpParams params = new HttpParams();
        // memberIds is the comma-joined id string built by the parent's confirm handler.
        params.put("meetingId", meetingId + "");
        params.put("memberIds", selectedIds);
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/meeting/meeting-turn-to"), params, ResultRoot.class, turnCallback, this);
    }


    SimpleResultListener turnCallback = new ContactSelectDialogCallback(this);

    /**
     * Shows the success toast and closes the screen without setting a result.
     */
    final void onSubmitSuccess() {
        SoundToast.makeAndShow(appContext, "转办会议安排成功");
        finish();
    }

}
