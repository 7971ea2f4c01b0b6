/*
 * Edits the remark of one street report. The existing text arrives in the "string" extra and the
 * report id in the "id" extra. submitRemark posts both to the remark-modify endpoint, and
 * saveCallback handles the reply. finishWithResult returns text under the same "string" key with
 * RESULT_OK and closes the screen, so a caller reads the result the same way it passed the input
 * in.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 备注
 */

public class ResportForm_RemarksActivity extends BaseActivity {

    String remark;
    String reportId;
    EditText remarkEdit;
    private Button okButton;

    /**
     * Handles the remark-modify response; created with a reference to this activity.
     */
    SimpleResultListener saveCallback = new RemarksSubmitCallback(this);

    /**
     * 提交备注
     */
    void submitRemark() {
        // Copied into the package-private field, so same-package classes can read the text that
        // was submitted.
        remark = remarkEdit.getText().toString();
        if (DateUtils.getInstance().isEmpty(remark)) {
            SoundToast.makeAndShow(appContext, "请输入备注内容");
        } else {
            HttpParams params = new HttpParams();
            // reportId is read in initCallbacks, so a submit relies on that having run.
            params.put("streetReportId", "" + reportId);
            params.put("remark", remark);
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/streetreport/street-report-remark-modify"), params,
                    ResultRoot.class, saveCallback, this);
        }
    }

    /**
     * 返回备注内容并关闭
     */
    void finishWithResult(String content) {
        Intent intent = new Intent();
        intent.putExtra("string", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.resportform_remarks_acrivity;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "备注");
    }

    @Override
    public final void initData() {
        final String content = getIntent().getStringExtra("string");
        remarkEdit = (EditText) findViewById(R.id.edt_content);
        // A missing or empty extra leaves the field blank.
        remarkEdit.setText(DateUtils.getInstance().isEmpty(content) ? "" : content);

        okButton = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    public final void initListener() {
        okButton.setOnClickListener(new RemarksClickListener(this));
    }

    @Override
    public final void initCallbacks() {
        reportId = getIntent().getStringExtra("id");
    }
}
