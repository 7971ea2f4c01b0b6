/*
 * Lets the user edit their email address. It pre-fills the field from a UserInfo passed as the
 * "bean" extra and, on submit, posts the trimmed text to the email-edit endpoint behind a loading
 * indicator, leaving the reply to EditEmailResultCallback. The view lookups in initData must run
 * before initListener and initCallbacks, which dereference the button and field.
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
import com.lzy.okhttputils.model.HttpParams;

public class EditEmailActivity extends BaseActivity {
    EditText emailInput;
    private Button submitButton;
    String email;
    /**
     * Built during field initialisation with this activity, so one callback instance serves every
     * submit.
     */
    ResultListener callback = new EditEmailResultCallback(this);

    static void submitEmail(EditEmailActivity activity) {
        activity.email = activity.emailInput.getText().toString().trim();
        // No validation happens here: a blank entry is sent as an empty email parameter rather
        // than rejected.
        if (TextUtils.isEmpty(activity.email)) {
            activity.email = "";
        }
        HttpParams params = new HttpParams();
        params.put("email", activity.email);
        activity.showLoading("提交数据......");
        activity.requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/sysuser/sys-user-email-edit"), params,
                ResultRoot.class, activity.callback, activity);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_phone_and_email;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "邮箱");
    }

    @Override
    public final void initData() {
        emailInput = (EditText) findViewById(R.id.et_content);
        submitButton = (Button) findViewById(R.id.btn_ok);
        emailInput.setFilters(UiUtils.InstanceHolder.getInstance().createInputFilter());
        emailInput.setHint(getString(R.string.hint_edit_email));
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public final void initListener() {
        submitButton.setOnClickListener(new EditEmailClickListener(this));
    }

    @Override
    public final void initCallbacks() {
        Intent intent = getIntent();
        // Without the extra, the field keeps its empty state and hint. With it, the value must be
        // a UserInfo, as the cast requires.
        if (intent.hasExtra("bean")) {
            UserInfo userInfo = (UserInfo) intent
                    .getSerializableExtra("bean");
            emailInput.setText(userInfo.getEmail());
        }
    }

}
