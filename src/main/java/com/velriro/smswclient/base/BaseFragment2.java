/*
 * Gives fragments a shared lifecycle: the host activity and its application context are captured
 * on attach, the layout is inflated once and reused across view recreations, and the subclass
 * hooks run only on that first inflation. Requests go through ApiClient with the fragment as
 * loading and error handler, and errors become toasts. onDestroy hides the dialog and cancels
 * OkHttpUtils requests tagged with this fragment, and onDetach clears the activity reference.
 */
package com.velriro.smswclient.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.listener.LoadingHandler;
import com.velriro.smswclient.listener.NetworkErrorListener;
import com.velriro.smswclient.listener.ResultCallback;
import com.velriro.smswclient.listener.ViewValueBinder;
import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.log.Logger;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.widget.LoadingDialog;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

public abstract class BaseFragment2 extends Fragment implements LoadingHandler, ResultCallback, ViewValueBinder, NetworkErrorListener {
    public View rootView;
    /**
     * Set in onAttach and cleared in onDetach; onCreate and showLoading read it, so they need the
     * fragment attached.
     */
    public FragmentActivity activity;
    /**
     * Application context of the host activity, used for toasts.
     */
    public Context context;
    public AppContext appContext;
    protected Logger prefHelper;
    protected LoadingDialog loadingDialog;
    public int mState = 0;
    protected boolean loaded = false;
    protected DelayHandler pendingRequests = new DelayHandler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        this.context = getActivity().getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefHelper = LoggerHolder.getInstance();
        // Reads activity before super.onCreate, so onAttach must have run; the cast needs the
        // application class to be AppContext.
        appContext = (AppContext) activity.getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the three hooks run only while rootView is null, so they run once per
        // fragment instance, not once per onCreateView call.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);// 解析布局成view
            initViews();
            initData();
            initListeners();
        }
        // 缓存的rootView需要判断是否已经被加过parent，否则会出现parent already has child异常
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void showLoading(String hintText) {
        if (loadingDialog == null) {
            // Built with the activity rather than the application context, since a dialog needs an
            // activity window.
            loadingDialog = new LoadingDialog(activity);
        }
        if (null != loadingDialog) {
            if (!TextUtils.isEmpty(hintText)) {
                loadingDialog.setMessage(hintText);
            }
            loadingDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        // Cancels requests tagged with this fragment before the super call.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no activity reference after detaching.
        activity = null;
        super.onDetach();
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

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    //----------------------------okhttp BEGIN-------------------------

    @Override
    public void onResult(Object result) {
    }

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
        ApiClient.ApiClientHolder.getInstance();
        // Always uses resultType 1; unlike the activity there is no overload that takes a result
        // type.
        ApiClient.get(path, params, clazz, resultId, this, this, tag, 1);
    }

    @Override
    public final void onNetworkError() {
        showToast("数据获取失败，请检查您的网络信息");
    }

    @Override
    public final void onServerError() {
        showToast("数据获取失败，请稍后在试");
    }
    //----------------------------okhttp END-------------------------

    private void showToast(final String msg) {
        SoundToast.makeAndShow(context, msg);
    }

    @Override
    public Object bind(View view, Object context) {
        // Returns null for every view.
        return null;
    }
}
