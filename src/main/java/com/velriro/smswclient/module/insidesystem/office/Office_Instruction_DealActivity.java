/*
 * Records a reply to an instruction, and can optionally hand the instruction over to another user.
 * The switch shows or hides the recipient row, and turning it off clears any chosen recipient. On
 * submit the reply text is checked, and a recipient is also required while the switch is on. The
 * form is then posted with the instruction id read from the intent, and InstructionDealCallback
 * handles the result.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

// 处理请示
public class Office_Instruction_DealActivity extends BaseActivity implements View.OnClickListener {
    private EditText contentEdit;
    /**
     * Set only by the contact picker result and cleared when the transfer switch goes off; userId
     * is sent only while transferring.
     */
    String userId, userName;
    private Button okButton;
    private SwitchCompat transferSwitch;
    TextView notifyPeopleText;
    RelativeLayout notifyLayout;
    private int instructionId;
    int type;

    // 清空已选择的转交人员
    void clearSelectedPeople() {
        // Resets both the label and the stored selection, so switching transfer off and on again
        // starts with no recipient.
        notifyPeopleText.setText("未选择");
        userId = null;
        userName = null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_office_instruction_deal;
    }

    @Override
    public final void initView() {
        // The title bar object is not kept, so its title cannot be changed later.
        new TitleOnlyBar(this,"处理");
    }
    @Override
    public final void initData() {
        okButton = (Button) findViewById(R.id.btn_ok);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        notifyPeopleText = (TextView) findViewById(R.id.tv_notificationPeople);

        notifyLayout = (RelativeLayout) findViewById(R.id.relay_notifiPeople);
        transferSwitch = (SwitchCompat) findViewById(R.id.sw_ismove);

        contentEdit.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(120));
    }

    @Override
    public final void initListener() {
        transferSwitch.setOnCheckedChangeListener(swOnCheckedListener);
        notifyPeopleText.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {
        // Both extras default to -1 when absent, and that value would be sent as workReqId.
        type=getIntent().getIntExtra("type",-1);
        instructionId=getIntent().getIntExtra("id",-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://提交
                String msg = contentEdit.getText().toString();
                if (DateUtils.getInstance().isEmpty(msg)) {
                    SoundToast.makeAndShow(appContext, "您还未填写审批内容");
                    return;
                }
                boolean checked = transferSwitch.isChecked();
                // The recipient is required only when transferring, so a plain reply needs just
                // the text.
                if (checked) {
                    if (DateUtils.getInstance().isEmpty(userId)) {
                        SoundToast.makeAndShow(appContext, "您还未选择转交人员");
                        return;
                    }
                }

                HttpParams params = new HttpParams();
                params.put("workReqId",""+instructionId);
                params.put("followUpDisp",msg);
                // isTransfer is sent as the text "true" or "false", and userId is added only in
                // the true case.
                params.put("isTransfer", String.valueOf(checked));
                if(checked) params.put("userId",userId);
                showLoading("提交数据......");
                requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/workreq/workreqfollowup-add"),params,ResultRoot.class,submitCallback,this);

            break;

            case R.id.tv_notificationPeople://选择通知人
                Intent selectPeopleIntent = new Intent(appContext, ContactSelectActivity.class);
                startActivityForResult(selectPeopleIntent, 32769);
                break;
        }
    }

    SimpleResultListener submitCallback=new InstructionDealCallback(this);

    CompoundButton.OnCheckedChangeListener swOnCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Hiding the row and clearing the selection together keep a stale recipient from being
            // shown when transfer is off.
            notifyLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (!isChecked) {
                clearSelectedPeople();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 32769:
                if (resultCode == 32769) {
                    if (data == null) {
                        return;
                    }
                    userId = data.getStringExtra("selectId");
                    userName = data.getStringExtra("selectName");
                    if (!DateUtils.getInstance().isEmpty(userName)) {
                        // Names longer than 24 characters are cut to 24 plus "...", and an empty
                        // result shows "未选择".
                        if (userName.length() > 24)
                            notifyPeopleText.setText(userName.substring(0, 24) + "...");
                        else
                            notifyPeopleText.setText(userName);
                    } else {
                        notifyPeopleText.setText("未选择");
                    }
                }
                break;
        }
    }
}
