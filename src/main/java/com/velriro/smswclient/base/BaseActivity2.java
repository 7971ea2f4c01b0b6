/*
 * Gives each screen a shared lifecycle: onCreate inflates the subclass layout, registers the
 * activity with AppManager, and calls the subclass hooks around building a StateLayout whose retry
 * and refresh callbacks come back through onStateChanged. Requests go through ApiClient with the
 * activity as loading and error handler, so failures become toasts and the single LoadingDialog is
 * managed here. onDestroy undoes the setup: it hides the dialog, unregisters from AppManager and
 * cancels OkHttpUtils requests tagged with this activity. Touch dispatch drops down events that
 * UiUtils reports as too fast.
 */
package com.velriro.smswclient.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.velriro.smswclient.AppManager;
import com.velriro.smswclient.listener.LoadingHandler;
import com.velriro.smswclient.listener.NetworkErrorListener;
import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.thirdlibrary.state.StateLayout;
import com.velriro.smswclient.ui.TitleBar;
import com.velriro.smswclient.utils.KeyboardHelper;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.LoadingDialog;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

/**
 * Base activity. onCreate runs its steps in a fixed order: set the layout, register with
 * AppManager, initView, build the StateLayout, then initData, initListener and initCallbacks.
 */
public abstract class BaseActivity2 extends AppCompatActivity implements LoadingHandler, NetworkErrorListener {
    /**
     * Application context, not the activity, set in onCreate; the toast and keyboard calls use it.
     */
    public Context context;
    public DelayHandler pendingRequests = new DelayHandler();
    public Resources resources;
    public TitleBar config;
    public StateLayout statusLayout;    //切换状态界面
    protected AppManager activityStack;
    protected LoadingDialog loadingDialog;
    /**
     * Bundle passed to onCreate, kept for subclasses; null on a fresh start.
     */
    protected Bundle savedState;
    protected boolean isLoading = false;
    /**
     * Passed to onStateChanged by the refresh callback; the retry callback resets it to 0 before
     * calling back.
     */
    public int loadState = 0;       //当前加载状态

    /**
     * The body is empty and super is not called, so the framework's default saving of view and
     * fragment state does not happen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // The content view must be set before initView so that subclass view lookups find the
        // views.
        setContentView(getLayoutId());
        activityStack = AppManager.getInstance();
        // Paired with removeActivity in onDestroy.
        AppManager.addActivity(this);
        context = getApplicationContext();
        resources = getResources();
        // initView runs before the StateLayout exists, so calls to switchState or the other state
        // helpers from it hit the null checks and do nothing.
        initView();
        //初始化状态部局
        statusLayout = new StateLayout(this);
        statusLayout.setAnimationEnabled(false);
        if (statusLayout != null) {
            // Retry resets loadState and reports type 1; refresh reports the current loadState
            // with type 2.
            statusLayout.setOnRetryListener(new RetryListener(this));
            statusLayout.setRefreshListener(new ReloadListener(this));
        }
        // These hooks run after the state layout is wired, so initData may switch states or start
        // requests.
        initData();
        initListener();
        initCallbacks();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // 隐藏软键盘
        KeyboardHelper.getInstance(context).hideKeyboard(getWindow().getCurrentFocus());
        super.finish();
    }

    public abstract int getLayoutId();

    /**
     * 空间的初始化
     */
    public abstract void initView();

    /**
     * 数据的初始化
     */
    public abstract void initData();

    /**
     * 绑定事件
     */
    public abstract void initListener();

    /**
     * 初始化事件接收者
     */
    public abstract void initCallbacks();

    /**
     * 状态发生变化
     *
     * @param state 状态
     * @param type  为切换指令   1：重试，2：刷新
     */
    public abstract void onStateChanged(int state, int type);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing when the activity goes away.
        hideLoading();
        AppManager.removeActivity(this);
        // Cancels OkHttpUtils requests whose tag is this activity; requests sent with another tag
        // are not cancelled here.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * One LoadingDialog is created lazily and reused; a null or empty hint leaves the dialog's
     * current message unchanged.
     */
    public final void showLoading(String hintText) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!TextUtils.isEmpty(hintText)) {
            loadingDialog.setMessage(hintText);
        }
        loadingDialog.show();
    }

    @Override
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //----------------------------okhttp BEGIN-------------------------

    /**
     * 请求数据
     *
     * @param path     url
     * @param params   params
     * @param clazz    data的类型
     * @param resultId 结果回调
     * @param tag      tag
     */
    public final <T> void requestData(final String path,
                                      HttpParams params,
                                      Class<T> clazz,
                                      ResultListener resultId,
                                      Object tag) {
        // Defaults resultType to 1.
        requestData(path, params, clazz, resultId, tag, 1);
    }

    /**
     * 请求数据
     *
     * @param path       url
     * @param params     params
     * @param clazz      data的类型
     * @param resultId   结果回调
     * @param tag        tag
     * @param resultType 结果类型
     */
    public final <T> void requestData(final String path,
                                      HttpParams params,
                                      Class<T> clazz,
                                      ResultListener resultId,
                                      Object tag,
                                      int resultType) {
        ApiClient.ApiClientHolder.getInstance();
        // The activity is passed twice; it implements both LoadingHandler and
        // NetworkErrorListener.
        ApiClient.get(path, params, clazz, resultId, this, this, tag, resultType);
    }

    @Override
    public final void onNetworkError() {
        // Fixed message asking the user to check the network; final, so subclasses cannot replace
        // it.
        showToast("数据获取失败，请检查您的网络信息");
    }

    @Override
    public final void onServerError() {
        showToast("数据获取失败，请稍后在试");
    }
    //----------------------------okhttp END-------------------------

    /**
     * Toast
     *
     * @param msg msg
     */
    private void showToast(final String msg) {
        // Uses the application context held in the context field.
        SoundToast.makeAndShow(context, msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked; when UiUtils reports a fast click the event is consumed
        // here and never reaches the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN && UiUtils.InstanceHolder.getInstance().isFastClick()) {
            //防止过快点击产生错误
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows the state layout's content view; does nothing before onCreate has built the layout.
     */
    public final void showLoadingState() {
        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    public final void switchState(int state) {
        if (statusLayout != null) {
            statusLayout.showState(state);
        }
    }

    /**
     * Triggers the layout's auto refresh rather than a specific error state.
     */
    public final void showErrorState() {
        if (statusLayout != null) {
            statusLayout.autoRefresh();
        }
    }
}
