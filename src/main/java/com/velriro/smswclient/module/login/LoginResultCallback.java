/*
 * Completes a login once the server replies. With result code 1 and a parsed user, it saves the
 * user to a file, adds the account to the history table if new, and stores the login flags and
 * token. It then binds the push client id, replaces the stored permissions, opens the main screen
 * and finishes the login activity. Any other code only toasts the server message, while a null
 * result, empty payload or null parsed user returns with no further action.
 */
package com.velriro.smswclient.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velriro.smswclient.bean.AccountBean;
import com.velriro.smswclient.bean.AccountBean_Table;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.module.insidesystem.InsideSysMainActivity;
import com.velriro.smswclient.thirdlibrary.getuipush.PushClientBinder;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.FileUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.SharedPrefsHelper;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.e.token.TokenManager;
import com.velriro.smswclient.utils.db.SwjDbAssociated;
import com.velriro.smswclient.utils.db.DatabaseHelper;
import com.velriro.smswclient.widget.SoundToast;
import com.igexin.sdk.PushManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.util.List;

final class LoginResultCallback extends SimpleResultListener {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object,int loadState) {
        ResultRoot result = (ResultRoot) object;
        if (null != result) {
            if (result.getResultCode() == 1) {
                String resultObj = result.getResultObj();
                // An empty payload with a success code ends the callback here without any message.
                if (TextUtils.isEmpty(resultObj)) {
                    return;
                }
                UserInfo userInfo = JsonUtils.parseObject(resultObj, UserInfo.class);
                if (null != userInfo) {
                    // 保存用户信息
                    FileUtils.getInstance().saveObject(activity.appContext, userInfo, "UserInfo.s");
                    String curAccount = activity.pendingAccount;
                    // 当前账户用户名保存不为空的时候
                    if (!DateUtils.getInstance().isEmpty(curAccount)) {
                        AccountBean self = SQLite.select().from(AccountBean.class).where(AccountBean_Table.accountName.is(curAccount)).querySingle();
                        if (self == null) {
                            // 保存登录过的账号:不为空且不重复
                            AccountBean account = new AccountBean(curAccount);
                            // The row is saved asynchronously, and the callback continues without
                            // waiting for the write.
                            account.async().save();
                        }
                    }
                    // 是否自动登陆
                    LoginHelper.InstanceHolder.getInstance().saveLoginFlag("isAutoLogin", activity.autoLoginBox.isChecked());
                    // Both flags and the token are stored before navigation, so the session is
                    // recorded before the main screen starts.
                    LoginHelper.InstanceHolder.getInstance().saveLoginFlag("isLogin", true);
                    TokenManager.SingletonHolder.getInstance().saveAutoToken(userInfo.getAuthenticationInfo());

                    PushClientBinder.InstanceHolder.getInstance();
                    Context context = activity.appContext;
                    String clientId = "";
                    // Without a context the id stays empty. Otherwise the push SDK's id is used,
                    // falling back to the value kept in shared preferences under GetuiPushClientId
                    // when the SDK returns none.
                    if(context == null){
                        clientId = "";
                    }else {
                        clientId = PushManager.getInstance().getClientid(context);
                        if (TextUtils.isEmpty(clientId)) {
                            clientId = SharedPrefsHelper.getInstance().getString(SharedPrefsHelper.getInstance().getPreferences(context), "GetuiPushClientId");
                        }
                    }
                    // Binding runs even when both sources give an empty id.
                    PushClientBinder.InstanceHolder.getInstance().bindClientId(clientId);

                    //保存权限信息到数据库
                    final List<PermissionsBean> permissions = userInfo.getResourceList();
                    // The old permission rows are deleted first, so the table holds only this
                    // user's permissions, and it stays empty when the list is null or empty.
                    SQLite.delete(PermissionsBean.class).execute();
                    if (null != permissions && permissions.size() > 0) {
                        FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                                .insertBuilder(FlowManager.<PermissionsBean>getModelAdapter(PermissionsBean.class))
                                .addAll(permissions)
                                .build();
                        DatabaseHelper.InstanceHolder.getInstance();
                        // The insert runs as a batch transaction executed asynchronously on the
                        // app database, and navigation below does not wait for it.
                        FlowManager.getDatabase(SwjDbAssociated.class).beginTransactionAsync(fastStoreModelTransaction).build().execute();
                    }

                    // 跳到主界面
                    activity.startActivity(new Intent(activity.appContext, InsideSysMainActivity.class));
                    activity.finish();
                }
            } else {
                // Codes other than 1 leave the user on the login screen with the server's message.
                SoundToast.makeAndShow(activity.appContext, result.getResultMsg());
            }
        }
    }
}
