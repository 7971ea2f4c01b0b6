/*
 * Home screen with six menu entries, a banner image and a settings title bar. BaseActivity hooks
 * getLayoutId, initView, initData, initListener and initCallbacks; initListener and initCallbacks
 * use views found in initData, so initData must run first. Push setup runs only once
 * external-storage read permission is held: either right away in initData, or later from the
 * EasyPermissions grant callback under request code 201. The token-error receiver and
 * tokenErrorDialog are shared with the helper listener classes, and back presses need two taps
 * within two seconds to exit.
 */
package com.velriro.smswclient.module;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.AppManager;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.module.economyandtrade.EconomyAndTradeActivity;
import com.velriro.smswclient.module.insidesystem.InsideSysMainActivity;
import com.velriro.smswclient.module.investmentservices.InvestmentServicesActivity;
import com.velriro.smswclient.module.login.LoginActivity;
import com.velriro.smswclient.module.notification.AnnouncementActivity;
import com.velriro.smswclient.module.suggestion.SuggestionActivity;
import com.velriro.smswclient.module.todaysituation.TodaySituationActivity;
import com.velriro.smswclient.thirdlibrary.getuipush.PushClientBinder;
import com.velriro.smswclient.ui.SettingsTitleBar;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.utils.e.token.TokenManager;
import com.velriro.smswclient.utils.update.UpdateChecker;
import com.velriro.smswclient.widget.SoundToast;
import com.igexin.sdk.PushManager;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is itself the click, dialog-positive and permission callback, so one instance
 * handles menu taps, request code 1101 dialog confirmations and request code 201 permission
 * results.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        IPositiveButtonDialogListener, EasyPermissions.PermissionCallbacks {
    /**
     * Time in milliseconds of the previous back press; it starts at 0, so the first press always
     * sees a huge elapsed time and only shows the toast.
     */
    private long lastBackPressTime;
    private ImageView adImageView;
    private TextView surveyTextView, notificationTextView, economyTextView, investmentTextView,
            proposalTextView, loginTextView;

    /**
     * Builds the token-error dialog themed on whichever activity AppManager reports as current,
     * and inflates its layout from appContext. It stores the dialog in activity.tokenErrorDialog
     * without calling show, so showing it is up to the caller; the OK button's
     * TokenErrorClickListener dismisses it and logs out.
     */
    static void showTokenErrorDialog(MainActivity activity) {
        Activity currentActivity = AppManager.getInstance().currentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity, R.style.dialogstyle);
        // Together with setCanceledOnTouchOutside(false) below, neither back nor an outside tap
        // closes the dialog; dispatchKeyEvent also swallows back while it shows, so only the OK
        // button ends it.
        builder.setCancelable(false);
        View view = LayoutInflater.from(activity.appContext).inflate(R.layout.alter_dialog_token_error, null);
        int minHeight = DensityUtils.dp2px(activity.appContext, 100.0F);
        // Minimum width is the full screen width less dp2px(32), so the dialog spans nearly the
        // whole screen regardless of the theme's default width.
        int minWidth = AppContext.getScreenWidth() - DensityUtils.dp2px(activity.appContext, 32.0F);
        view.setMinimumHeight(minHeight);
        view.setMinimumWidth(minWidth);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(activity.getString(R.string.token_error));
        ((Button) view.findViewById(R.id.tv_errorOk)).setOnClickListener(new TokenErrorClickListener(activity));
        builder.setView(view);
        activity.tokenErrorDialog = builder.create();
        activity.tokenErrorDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void initView() {
        // Only the title bar's tv_right view leads anywhere (SettingsActivity); see
        // SettingsClickListener.
        new SettingsTitleBar(this).setClickListener(new SettingsClickListener(this));
    }

    @Override
    public final void initData() {
        // Without READ_EXTERNAL_STORAGE the permission is requested with code 201 and initPush is
        // left to onPermissionsGranted, so push is never initialised while the permission is
        // missing.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.premission_hint_notification), 201, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            initPush();
        }
        adImageView = (ImageView) findViewById(R.id.iv_ad);
        surveyTextView = (TextView) findViewById(R.id.tv_survey);
        notificationTextView = (TextView) findViewById(R.id.tv_notification);
        economyTextView = (TextView) findViewById(R.id.tv_economy);
        investmentTextView = (TextView) findViewById(R.id.tv_investment);
        proposalTextView = (TextView) findViewById(R.id.tv_proposal);
        loginTextView = (TextView) findViewById(R.id.tv_login);
        // The loader is set statically, so every NineGridView in the app loads its images through
        // the app ImageLoader from here on.
        NineGridView.setImageLoader(new NineGridImageLoader());
    }

    @Override
    public final void initListener() {
        surveyTextView.setOnClickListener(this);
        notificationTextView.setOnClickListener(this);
        economyTextView.setOnClickListener(this);
        investmentTextView.setOnClickListener(this);
        proposalTextView.setOnClickListener(this);
        loginTextView.setOnClickListener(this);
        // An update check starts every time the listeners are wired up.
        UpdateChecker updateChecker = new UpdateChecker();
        updateChecker.checkUpdate(this, false);
    }

    /**
     * Adapts NineGridView's loader interface to the app ImageLoader. The overload with a
     * ProgressBar passes a ProgressHidingListener, so the bar is hidden when the loader calls
     * back.
     */
    final class NineGridImageLoader implements com.lzy.ninegrid.NineGridView.ImageLoader {
        @Override
        public final void onDisplayImage(Context context, ImageView imageView, String url) {
            ImageLoader.getInstance().display(context, url, imageView);
        }

        @Override
        public final void onDisplayImage(Context context, ImageView imageView, String url, ProgressBar progressBar) {
            ImageLoader.getInstance().display(context, url, imageView, new ProgressHidingListener(this, progressBar));
        }
    }

    /**
     * Handles "TOKEN_ERROR_NOTIFI" broadcasts. unregisterTokenErrorReceiver sets this field to
     * null, so a second unregister (back-exit, then onDestroy) is a no-op.
     */
    BroadcastReceiver tokenErrorReceiver = new TokenErrorReceiver(this);
    @Override
    public final void initCallbacks() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Banner height is 0.52 of the screen width, truncated to an int; a 1080 px wide screen
        // gives 561 px (561.6 truncated).
        layoutParams.height = (int) (AppContext.getScreenWidth() * 0.52);
        adImageView.setLayoutParams(layoutParams);

        //注册广播接收token过期错误信息
        IntentFilter filter = new IntentFilter();
        filter.addAction("TOKEN_ERROR_NOTIFI");
        // Registered with the local manager for appContext; unregisterTokenErrorReceiver removes
        // it from that same manager.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(tokenErrorReceiver, filter);

        //是否本地已经过期
        TokenManager.SingletonHolder.getInstance().refreshIfExpired(this);
    }

    @Override
    public void onClick(View v) {
        // Each menu id opens one screen; ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_survey:
                Intent intentSurvey = new Intent(appContext, TodaySituationActivity.class);
                startActivity(intentSurvey);
                break;
            case R.id.tv_notification:
                Intent intentNotification = new Intent(appContext, AnnouncementActivity.class);
                startActivity(intentNotification);
                break;
            case R.id.tv_economy:
                Intent intentEconomy = new Intent(appContext, EconomyAndTradeActivity.class);
                startActivity(intentEconomy);
                break;
            case R.id.tv_investment:
                Intent intentInvestment = new Intent(appContext, InvestmentServicesActivity.class);
                startActivity(intentInvestment);
                break;
            case R.id.tv_proposal:
                Intent intentProposal = new Intent(appContext, SuggestionActivity.class);
                startActivity(intentProposal);
                break;
            case R.id.tv_login:
                // An auto-logged-in user whose refresh token isExpired reports as still valid (key
                // refreshTokenExpiresIn, argument 0) goes straight to InsideSysMainActivity; every
                // other case ends on the login screen.
                if (LoginHelper.InstanceHolder.getInstance().isAutoLoggedIn()) {
                    if (!TokenManager.SingletonHolder.getInstance().isExpired("refreshTokenExpiresIn", 0)) {
                        Intent intentLoggedin = new Intent(appContext, InsideSysMainActivity.class);
                        startActivity(intentLoggedin);
                    } else {
                        // On an expired refresh token the login screen is started first and the
                        // stored login is cleared afterwards.
                        startLoginActivity();
                        LoginHelper.InstanceHolder.getInstance().logout();
                    }
                } else {
                    startLoginActivity();
                }
                break;
        }
    }

    private void startLoginActivity() {
        Intent intentLoggedin = new Intent(appContext, LoginActivity.class);
        startActivity(intentLoggedin);
    }

    /**
     * Null until showTokenErrorDialog runs; dispatchKeyEvent and TokenErrorClickListener both
     * check for null before using it.
     */
    AlertDialog tokenErrorDialog;
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only request code 1101 reacts to a positive click, by logging out.
        if (requestCode == 1101) {
            LoginHelper.InstanceHolder.getInstance().logout();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key-down is consumed here (returns true), so the default back handling never
        // runs on this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While the token dialog is showing, the press is swallowed with no toast and no exit.
            if (tokenErrorDialog == null || !tokenErrorDialog.isShowing()) {
                long currentBackPressTime = System.currentTimeMillis();
                long elapsed = currentBackPressTime - lastBackPressTime;
                lastBackPressTime = currentBackPressTime;
                // Presses at 10,000 ms and 11,500 ms give an elapsed time of 1,500, so the app
                // exits; presses at 10,000 ms and 12,500 ms give 2,500, so the toast shows again.
                // Exactly 2,000 ms also exits.
                if (elapsed > 2000L) {
                    SoundToast.makeAndShow(appContext,"再按一次退出程序");
                } else {
                    // The receiver is released before exitApp and the field is set to null, so the
                    // later onDestroy call skips it.
                    unregisterTokenErrorReceiver();
                    AppManager.getInstance().exitApp();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, using the same null-guarded helper as the back-exit
        // path, so each path releases the receiver at most once.
        unregisterTokenErrorReceiver();
        super.onDestroy();
    }

    /**
     * Idempotent: after the first call the field is null, and later calls do nothing.
     */
    private void unregisterTokenErrorReceiver() {
        if (tokenErrorReceiver != null) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(tokenErrorReceiver);
            tokenErrorReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LoggerHolder.getInstance().log("requestCode--" + requestCode + "--权限授予成功");
        // Only request code 201, the storage request from initData, leads to push initialisation.
        if (requestCode == 201) {
            initPush();
        }
    }

    // 个推初始化
    private void initPush() {
        // Obtains the PushClientBinder singleton before PushManager is initialised with the
        // application context.
        PushClientBinder.InstanceHolder.getInstance();
        PushManager.getInstance().initialize(AppContext.getInstance());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 201) {
            // EasyPermissions shows the settings prompt only if the user chose never to ask again;
            // the message says notifications cannot arrive without storage read access.
            EasyPermissions.checkDeniedPermissionsNeverAskAgain(
                    this,
                    "如果没有此权限，您将无法收到通知内容，请点击设置按钮，在应用信息界面里的权限管理内，允许读取手机存储权限；",
                    R.string.setting,
                    android.R.string.cancel, perms);
        }
    }
}
