/*
 * Drives the login screen: an account field with history suggestions, a password field with a
 * show/hide toggle, an auto-login checkbox and a login button. The button starts disabled, and
 * LoginInputWatcher enables it only while both fields hold text. Clicking the button and the
 * keyboard's Go action both call attemptLogin. attemptLogin checks the fields, records the account
 * in pendingAccount and posts the credentials; LoginResultCallback then stores the session and
 * history and opens the main screen.
 */
package com.velriro.smswclient.module.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.AccountBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.ClearAutoCompleteTextView;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private LoginAccountAdapter accountAdapter;
    CheckBox        autoLoginBox;
    Button          loginButton;

    /**
     * This is created with this activity and reads pendingAccount and autoLoginBox when the reply
     * arrives.
     */
    SimpleResultListener loginCallback = new LoginResultCallback(this);

    ClearAutoCompleteTextView accountInput; // 账号，用户名

    EditText passwordInput; // 密码

    private CheckBox  pwdToggleBox;  // 密码可见/不可见

    /**
     * 登录成功后的用户(账号用户名)
     */
    String pendingAccount;
    private ImageView bannerImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        new TitleOnlyBar(this, "登录管理");
    }

    @Override
    public void initData() {
        bannerImage = (ImageView) findViewById(R.id.iv_signin_banner);
        accountInput = (ClearAutoCompleteTextView) findViewById(R.id.edt_account);

        accountInput.setDropDownBackgroundResource(R.drawable.account_background_light);

        passwordInput = (EditText) findViewById(R.id.edt_password);

        accountInput.setFilters(UiUtils.InstanceHolder.getInstance().createInputFilter());
        passwordInput.setFilters(UiUtils.InstanceHolder.getInstance().createInputFilter());

        loginButton = (Button) findViewById(R.id.btn_login);
        autoLoginBox = (CheckBox) findViewById(R.id.cbox_autoLogin);

        pwdToggleBox = (CheckBox) findViewById(R.id.cbox_pwd_state);
        loginButton.setEnabled(false);
    }

    @Override
    public void initListener() {
        loginButton.setOnClickListener(this);

        // The toggle listener is attached to the checkbox looked up again by the same id as
        // pwdToggleBox.
        CheckBox pwdToggleBox = (CheckBox) findViewById(R.id.cbox_pwd_state);

        pwdToggleBox.setOnCheckedChangeListener(new PasswordToggleListener(this));

        LoginInputWatcher textWatcher = new LoginInputWatcher(this);

        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        // One watcher serves both fields because it reads both texts on every change.
        accountInput.setTextChangedListener(textWatcher);
        // Suggestions appear after a single typed character.
        accountInput.setThreshold(1);
        passwordInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void initCallbacks() {
        // Every saved account row seeds the suggestion adapter, which shows at most 6 matches for
        // a typed prefix.
        List<AccountBean> accountList = SQLite.select().from(AccountBean.class).queryList();
        accountAdapter = new LoginAccountAdapter(appContext, accountList, 6);
        accountInput.setAdapter(accountAdapter);

        LinearLayout.LayoutParams  params2  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner fills the width and is 35% of the screen width high; for example, 1080 px
        // wide gives 378 px.
        params2.height = (int) (AppContext.getScreenWidth() * 0.35);
        bannerImage.setLayoutParams(params2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;

            default:
                break;
        }
    }

    /**
     * 尝试登录
     */
    final void attemptLogin() {
        // The account is checked before the password, so when both are empty only the account
        // prompt is shown.
        String account = accountInput.getText().toString();
        if (DateUtils.getInstance().isEmpty(account)) {
            SoundToast.makeAndShow(appContext, "请输入帐号！");
            return;
        }

        String password = passwordInput.getText().toString();
        if (DateUtils.getInstance().isEmpty(password)) {
            SoundToast.makeAndShow(appContext, "请输入密码！");
            return;
        }
        // This is set only after both checks pass, and on success LoginResultCallback saves this
        // name to the history.
        pendingAccount = account;

        showLoading("登录中......");
        HttpParams params = new HttpParams();
        params.put("username", account);
        params.put("password", password);

        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/login"), params, ResultRoot.class, loginCallback, this);
    }
}
