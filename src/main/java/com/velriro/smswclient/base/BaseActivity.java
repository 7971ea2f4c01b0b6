/*
 * Base screen class for the app's activities. onCreate keeps the saved Bundle and sets the
 * subclass layout when its id is positive. It then registers the activity with AppManager and runs
 * initView, initData, initListener and initCallbacks, in that order. Subclasses also get a lazily
 * created loading dialog, fragment switching by hide/show transactions, and requests sent through
 * ApiClient with this activity passed as a callback target. onDestroy dismisses the dialog,
 * unregisters the activity and cancels OkHttpUtils requests tagged with it, and fast repeated taps
 * are dropped during touch dispatch.
 */
package com.velriro.smswclient.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.velriro.smswclient.AppManager;
import com.velriro.smswclient.R;
import com.velriro.smswclient.listener.LoadingHandler;
import com.velriro.smswclient.listener.NetworkErrorListener;
import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.ui.TitleBar;
import com.velriro.smswclient.utils.KeyboardHelper;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.LoadingDialog;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

public abstract class BaseActivity extends AppCompatActivity implements LoadingHandler, NetworkErrorListener {
    /**
     * Activity管理
     */
    protected AppManager appManager;
    /**
     * 进度加载框
     */
    public LoadingDialog loadingDialog;
    /**
     * 应用上下文
     */
    public Context appContext;
    /**
     * 自定义标题栏
     */
    public TitleBar titleBar;
    /**
     * onCreate 传入的 Bundle
     */
    public Bundle savedState;
    /**
     * 延时处理句柄
     */
    public DelayHandler delayHandler = new DelayHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        //设置布局
        int resId = getLayoutId();
        // A zero or negative id skips setContentView, leaving the subclass to set its own content.
        if (resId > 0) {
            setContentView(resId);
        }
        appManager = AppManager.getInstance();
        AppManager.addActivity(this);
        // appContext is set before the init hooks run, because showToast and finish both use it.
        appContext = this.getApplicationContext();
        //初始化View
        initView();
        // The hooks run in a fixed order, so initData can rely on views found in initView, and
        // listeners are attached only after data setup.
        initData();
        initListener();
        initCallbacks();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化布局资源
     */
    public abstract int getLayoutId();

    /**
     * 初始化View父类
     */
    public abstract void initView();

    /**
     * 初始化数据操作
     */
    public abstract void initData();

    /**
     * 事件监听
     */
    public abstract void initListener();

    /**
     * 回调
     */
    public abstract void initCallbacks();

    @Override
    public void finish() {
        // Hides the soft keyboard for the focused view before the activity closes, so it does not
        // stay open over the previous screen.
        KeyboardHelper.getInstance(appContext).hideKeyboard(this.getWindow().getCurrentFocus());
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //隐藏加载框
        hideLoading();
        AppManager.removeActivity(this);
        // Drops pending OkHttpUtils calls whose tag is this activity once the activity is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Because super is not called, neither the view hierarchy nor fragment state is saved, so a
     * recreated activity rebuilds its fragments from scratch.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * The dialog is created on first use and then reused; a null or empty message keeps whatever
     * text the dialog already shows.
     */
    public final void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    @Override
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void switchFragment(Fragment show, Fragment hide) {
        // Uses R.id.container as the host view for the shown fragment.
        switchFragment(show, hide, R.id.container);
    }

    /**
     * Hides `hide` and shows `show` in one transaction; either may be null. `show` is added to
     * view `id` only when it is not yet added, so later switches reuse the same instance.
     */
    public final void switchFragment(Fragment show, Fragment hide, int id) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        if (hide != null) {
            fragmentTransaction.hide(hide);
        }
        if (show != null) {
            if (!show.isAdded()) {
                fragmentTransaction.add(id, show);
            }
            // commit throws IllegalStateException after state has been saved; that is printed and
            // swallowed, and the delayed callback below is still posted.
            try {
                fragmentTransaction.show(show).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After 100 ms, FragmentShowRunnable calls onResult(null) on the shown fragment if it
            // is a ResultCallback, which starts a BaseFragment's first load at most once.
            delayHandler.postDelayed(new FragmentShowRunnable(this, show), 100L);
        }
    }

    /**
     * 发起网络请求
     */
    public final <T> void requestData(String reqUrl, HttpParams paramsObj, Class<T> tClass, ResultListener listener, Object tag) {
        // Only the static post below does the work; the instance returned here is discarded.
        ApiClient.ApiClientHolder.getInstance();
        // This activity is passed in both callback slots; it implements LoadingHandler and
        // NetworkErrorListener.
        ApiClient.post(reqUrl, paramsObj, tClass, listener, this, this, tag);
    }

    public final <T> void requestDataDefault(String reqUrl, HttpParams paramsObj, Class<T> tClass, ResultListener listener, Object tag) {
        // Same as the GET overload, with type fixed at 1.
        requestData(reqUrl, paramsObj, tClass, listener, tag, 1);
    }

    public final <T> void requestData(String reqUrl, HttpParams paramsObj, Class<T> tClass, ResultListener listener, Object tag, int type) {
        ApiClient.ApiClientHolder.getInstance();
        // Same arguments as the POST variant plus type, sent with ApiClient.get instead.
        ApiClient.get(reqUrl, paramsObj, tClass, listener, this, this, tag, type);
    }

    @Override
    public final void onNetworkError() {
        // The toast uses the application context rather than this activity.
        showToast("数据获取失败，请检查您的网络信息");
    }

    @Override
    public final void onServerError() {
        showToast("数据获取失败，请稍后在试");
    }

    private void showToast(String msg) {
        SoundToast.makeAndShow(appContext, msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 过快的重复点击直接拦截
        if (ev.getAction() == MotionEvent.ACTION_DOWN && UiUtils.InstanceHolder.getInstance().isFastClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
