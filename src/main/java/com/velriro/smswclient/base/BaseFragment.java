/*
 * Base fragment whose data loading is driven through onStateChanged. onAttach caches the host
 * activity and an inflater, and onCreate caches resources and the AppContext. onCreateView
 * inflates the layout only once, wraps it in a StateLayout with retry and refresh listeners, runs
 * initView, initData and initListener, and hands back the same cached view on later calls. The
 * first onResult reports a change from 0 to 1, a retry resets state to 0 and reports 0 to 1, and a
 * refresh reports the current state to 2. onDestroy dismisses the dialog and cancels OkHttpUtils
 * requests tagged with this fragment.
 */
package com.velriro.smswclient.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.listener.LoadingHandler;
import com.velriro.smswclient.listener.NetworkErrorListener;
import com.velriro.smswclient.listener.ResultCallback;
import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.thirdlibrary.state.StateLayout;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.widget.LoadingDialog;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment implements LoadingHandler, ResultCallback, NetworkErrorListener {
    /**
     * 构造目标界面View
     */
    public View rootView;
    /**
     * 状态布局
     */
    public StateLayout stateLayout;
    /**
     * 应用上下文
     */
    public AppContext appContext;
    /**
     * 布局插入器
     */
    public LayoutInflater inflater;
    /**
     * 进度加载框
     */
    protected LoadingDialog loadingDialog;
    /**
     * 资源
     */
    public Resources resources;
    /**
     * 宿主Activity 缓存
     */
    public FragmentActivity hostActivity;
    /**
     * 数据状态
     */
    public int state = 0;
    /**
     * 是否已触发首次加载
     */
    protected boolean isLoading = false;
    /**
     * 延时处理句柄
     */
    public DelayHandler delayHandler = new DelayHandler();

    @Override
    public void onAttach(Context context) {
        // hostActivity is captured here because onCreate runs after attach and needs it to reach
        // the application.
        super.onAttach(context);
        /**
         * 宿主Activity
         */
        hostActivity = this.getActivity();
        /**
         * 创建布局插入器
         */
        this.inflater = LayoutInflater.from(this.getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = this.getResources();
        // The cast requires the application class to be AppContext, otherwise it throws
        // ClassCastException; it runs before super.onCreate.
        this.appContext = (AppContext) hostActivity.getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives the fragment's view, so when the view is recreated the cached tree is
        // returned and the init hooks do not run again.
        if (rootView == null) {
            int resId = getLayoutId();
            // The warning does not stop the inflate call below, which still receives the id.
            if (resId <= 0) {
                LoggerHolder.getInstance().warn("resourceId is null");
            }
            rootView = inflater.inflate(resId, container, false);
            stateLayout = new StateLayout(rootView);
            stateLayout.setAnimationEnabled(false);
            if (stateLayout != null) {
                //设置重新加载监听 设置下拉刷新监听
                FragmentRetryListener reloadListener = new FragmentRetryListener(this);
                FragmentRefreshListener refreshListener = new FragmentRefreshListener(this);
                stateLayout.setOnRetryListener(reloadListener);
                stateLayout.setRefreshListener(refreshListener);
            }
            //初始化View
            initView();
            // initData and initListener run after stateLayout exists, so they can call showState
            // or showContent.
            initData();
            //执行监听
            initListener();
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        //隐藏进度加载框
        hideLoading();
        // Cancels OkHttpUtils requests whose tag is this fragment, before the superclass teardown.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 事件监听
     */
    public abstract void initListener();

    /**
     * 状态数据改变监听器
     */
    public abstract void onStateChanged(int oldState, int newState);

    /**
     * 显示内容布局
     */
    public final void showContent() {
        // Does nothing before onCreateView has created stateLayout.
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    /**
     * 显示状态布局
     *
     * @param viewState 视图状态
     */
    public final void showState(int viewState) {
        // viewState values are defined by StateLayout; like showContent, this is a no-op before
        // the view exists.
        if (stateLayout != null) {
            stateLayout.showState(viewState);
        }
    }

    /**
     * 布局资源初始化
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化
     */
    public abstract void initData();

    @Override
    public final void hideLoading() {
        // No code in this class creates loadingDialog, so it stays null unless a subclass assigns
        // it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResult(Object clickView) {
        // isLoading makes the first load one-shot. For example, the first switchFragment to this
        // fragment triggers onStateChanged(0, 1), and later switches post onResult again but are
        // ignored; clickView is not read.
        if (!isLoading) {
            isLoading = true;
            onStateChanged(0, 1);
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment stops referencing the old activity; onAttach sets it
        // again on reattach.
        hostActivity = null;
        super.onDetach();
    }

    /**
     * 发起网络请求
     */
    public final <T> void requestData(String reqUrl, HttpParams paramsObj, Class<T> clazz, ResultListener listener, Object tag, int saveMode) {
        ApiClient.ApiClientHolder.getInstance();
        // Requests use GET only, with saveMode passed as ApiClient's last argument and this
        // fragment in both callback slots.
        ApiClient.get(reqUrl, paramsObj, clazz, listener, this, this, tag, saveMode);
    }

    @Override
    public final void onNetworkError() {
        // appContext is null until onCreate, and the toast goes through it.
        showToast("数据获取失败，请检查您的网络信息");
    }

    @Override
    public final void onServerError() {
        showToast("数据获取失败，请稍后在试");
    }

    private void showToast(String msg) {
        SoundToast.makeAndShow(appContext, msg);
    }
}
