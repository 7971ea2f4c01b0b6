/*
 * Changes the signed-in user's password. submitPassword reads three trimmed fields, checks them in
 * a fixed order and, only if all pass, posts the old and new passwords to the password-edit
 * endpoint behind a loading indicator, with EditPwdResultCallback receiving the reply.
 * showModifySuccessDialog builds a non-cancelable dialog with request code 1. Its positive button
 * logs the user out, opens the login screen and finishes the user-center and main inside-system
 * screens along with this one, so the user must sign in again.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.velriro.smswclient.AppManager;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.InsideSysMainActivity;
import com.velriro.smswclient.module.login.LoginActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

public class EditPwdActivity extends BaseActivity implements
        IPositiveButtonDialogListener {
    EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    String oldPassword, newPassword, confirmPassword;
    private Button submitButton;
    ResultListener callback = new EditPwdResultCallback(this);

    static void submitPassword(EditPwdActivity activity) {
        activity.oldPassword = activity.oldPasswordInput.getText().toString().trim();
        activity.newPassword = activity.newPasswordInput.getText().toString().trim();
        activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
        // Checks stop at the first problem, each showing one toast. The order is: missing old, new
        // or repeated password, then a new password shorter than 6 characters, then a mismatch.
        // For example, a new password "abc" fails on length before the mismatch is checked.
        if (TextUtils.isEmpty(activity.oldPassword)) {
            SoundToast.makeAndShow(activity.appContext, "请输入原密码");
        } else if (TextUtils.isEmpty(activity.newPassword)) {
            SoundToast.makeAndShow(activity.appContext, "请输入新密码");
        } else if (TextUtils.isEmpty(activity.confirmPassword)) {
            SoundToast.makeAndShow(activity.appContext, "请重复新密码");
        } else if (activity.newPassword.length() < 6) {
            SoundToast.makeAndShow(activity.appContext, "密码范围6-30位");
        } else if (!activity.newPassword.equals(activity.confirmPassword)) {
            SoundToast.makeAndShow(activity.appContext, "两次新密码不一致");
        } else {
            HttpParams params = new HttpParams();
            // Only the old and new passwords are sent; the confirmation field exists solely for
            // the local equality check.
            params.put("oldPassword", activity.oldPassword);
            params.put("newPassword", activity.newPassword);
            activity.showLoading("提交数据......");
            activity.requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/sysuser/sys-user-password-edit"),
                    params, ResultRoot.class, activity.callback, activity);
        }
    }

    static void showModifySuccessDialog(EditPwdActivity activity) {
        // Both cancel options are turned off, so the dialog can only be left through its positive
        // button, which leads into onPositiveButtonClicked.
        SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setMessage(activity.getString(R.string.modify_pwd_success)).setPositiveButtonText("确定")
                .setCancelableOnTouchOutside(false).setCancelable(false).setRequestCode(1).show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "修改密码");
    }

    @Override
    public final void initData() {
        oldPasswordInput = (EditText) findViewById(R.id.et_pwd_old);
        newPasswordInput = (EditText) findViewById(R.id.et_pwd_new);
        confirmPasswordInput = (EditText) findViewById(R.id.et_pwd_new1);
        oldPasswordInput.setFilters(UiUtils.InstanceHolder.getInstance()
                .createInputFilter());
        newPasswordInput.setFilters(UiUtils.InstanceHolder.getInstance()
                .createInputFilter());
        confirmPasswordInput.setFilters(UiUtils.InstanceHolder.getInstance()
                .createInputFilter());
        submitButton = (Button) findViewById(R.id.btn_ok);

    }

    @Override
    public final void initListener() {
        submitButton.setOnClickListener(new EditPwdClickListener(this));
    }

    @Override
    public final void initCallbacks() {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Request code 1 ties this handler to the success dialog; other codes are ignored.
        if (requestCode == 1) {
            // Logout runs before the login screen starts. The two parent screens are finished
            // through AppManager so that pressing back does not lead to them.
            LoginHelper.InstanceHolder.getInstance().logout();
            startActivity(new Intent(appContext, LoginActivity.class));
            AppManager.getInstance().finishActivity(
                    UsercenterActivity.class);
            AppManager.getInstance().finishActivity(
                    InsideSysMainActivity.class);
            finish();
        }
    }

}
