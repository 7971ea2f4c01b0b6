/*
 * Lets the user edit their mobile number, using the same layout as the email screen. It pre-fills
 * from the UserInfo "bean" extra, checks the trimmed entry on submit and posts it as the mobile
 * parameter to the phone-edit endpoint, with EditPhoneResultCallback handling the reply. The field
 * takes phone-type input and gets a length filter built with 11.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

public class EditPhoneActivity extends BaseActivity {
    EditText phoneInput;
    private Button submitButton;
    String phone;
    ResultListener callback = new EditPhoneResultCallback(this);

    static void submitPhone(EditPhoneActivity activity) {
        activity.phone = activity.phoneInput.getText().toString().trim();
        // A blank entry is submitted as an empty mobile value. Any other entry must be exactly 11
        // characters after trimming, so 10 or 12 characters stop here with a toast and no request
        // is sent.
        if (TextUtils.isEmpty(activity.phone)) {
            activity.phone = "";
        } else if (activity.phone.length() != 11) {
            SoundToast.makeAndShow(activity.appContext, "手机号格式不正确");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mobile", activity.phone);
        activity.showLoading("提交数据......");
        activity.requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/sysuser/sys-user-phone-edit"), params,
                ResultRoot.class, activity.callback, activity);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_phone_and_email;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "手机号");
    }

    @Override
    public final void initData() {
        phoneInput = (EditText) findViewById(R.id.et_content);
        submitButton = (Button) findViewById(R.id.btn_ok);
        // The limit of 11 given to the length filter matches the exact-length check in
        // submitPhone.
        phoneInput.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(
                11));
        phoneInput.setHint(getString(R.string.hint_edit_phone));
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public final void initListener() {
        submitButton.setOnClickListener(new EditPhoneClickListener(this));
    }

    @Override
    public final void initCallbacks() {
        Intent intent = getIntent();
        if (intent.hasExtra("bean")) {
            UserInfo userInfo = (UserInfo) intent
                    .getSerializableExtra("bean");
            // Pre-fills the stored mobile number so the user edits it rather than retyping it.
            phoneInput.setText(userInfo.getMobile());
        }
    }

}
