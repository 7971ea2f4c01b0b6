/*
 * Shows one street report task to a receiving user and lets them reply with a forecast number. The
 * id comes from the intent, and initCallbacks requests the detail with it. showReplyInfo fills the
 * labels from a detail bean and decides whether the input field and button can be used.
 * submitReply checks the input and posts it with the id to the reply endpoint; replyCallback
 * handles the answer.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 回复街道上报表单状态
 */

public class ResportForm_Reply_Acrivity extends BaseActivity {

    TitleOnlyBar titleBar5;
    TextView titleText, streetText, taskText;
    EditText reportEdit;
    Button okButton;
    String reportId;
    /**
     * Receives the detail response requested in initCallbacks.
     */
    SimpleResultListener detailCallback = new ReplyInfoCallback(this);
    SimpleResultListener replyCallback = new ReplySubmitCallback(this);

    /**
     * 显示回复详情, 不可编辑时只显示已回复的预报数
     */
    void showReplyInfo(StreetReportTaskBean bean) {
        // A null bean leaves the screen in the locked state set up in initData.
        if (bean != null) {
            titleText.setText(bean.getTitle());
            streetText.setText(bean.getAreaName());
            taskText.setText("" + bean.getTask());
            double report = bean.getReport();
            // When editing is not allowed, the stored report is shown, for example 12.0 for 12.
            // When it is allowed, the field is cleared for fresh input and the button appears.
            boolean readOnly = !bean.getIsEdit();
            reportEdit.setText(readOnly ? String.valueOf(report) : "");
            reportEdit.setEnabled(!readOnly);
            okButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            titleBar5.setTitle(readOnly ? "查看回复" : "回复");
        }
    }

    /**
     * 提交回复
     */
    void submitReply() {
        String report = reportEdit.getText().toString();
        // Only emptiness is checked here; the text is sent exactly as typed.
        if (DateUtils.getInstance().isEmpty(report)) {
            SoundToast.makeAndShow(appContext, "请输入预报数");
        } else {
            HttpParams params = new HttpParams();
            params.put("streetReportId", reportId);
            params.put("report", report);
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/reportstreet/streetreport/street-report-data-reply"),
                    params, ResultRoot.class, replyCallback, this);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.resportform_task_reply_activity;
    }

    @Override
    public final void initView() {
        titleBar5 = new TitleOnlyBar(this, "回复");
    }

    @Override
    public final void initData() {
        // The id may arrive as a String or an int. A String extra fails the int lookup, which
        // returns -1, so the String is kept. An int extra such as 57 yields null here and then
        // becomes "57" below. Zero or negative ints are ignored.
        reportId = getIntent().getStringExtra("id");

        int tempint = getIntent().getIntExtra("id", -1);
        if (tempint > 0) {
            reportId = String.valueOf(tempint);
        }

        titleText = (TextView) findViewById(R.id.tv_contextTitle);
        streetText = (TextView) findViewById(R.id.tv_street);
        taskText = (TextView) findViewById(R.id.tv_task);
        reportEdit = (EditText) findViewById(R.id.edt_num);
        UiUtils.InstanceHolder.getInstance().addDecimalLimit(reportEdit);
        okButton = (Button) findViewById(R.id.btn_ok);

        // Input stays locked and the button hidden until showReplyInfo decides from the loaded
        // detail.
        reportEdit.setEnabled(false);
        okButton.setVisibility(View.GONE);
    }

    @Override
    public final void initListener() {
        okButton.setOnClickListener(new ReplyClickListener(this));
    }

    @Override
    public final void initCallbacks() {

        // With no id, no detail is requested, so the screen stays read-only.
        if (!DateUtils.getInstance().isEmpty(reportId)) {
            HttpParams params = new HttpParams();
            params.put("streetReportId", this.reportId);
            requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/reportstreet/streetreport/street-report-data-detail"),
                    params, ResultRoot.class, detailCallback, this);
        }
    }
}
