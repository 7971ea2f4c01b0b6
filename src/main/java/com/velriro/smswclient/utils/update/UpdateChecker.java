/*
 * Runs the app update check. checkUpdate sends the version request, its result reaches
 * handleResult through UpdateRequestCallback or through message 32769 in UpdateMessageHandler, and
 * showUpdateDialog prompts when the server number exceeds the local one. The package-private
 * fields are state shared with the listener classes and ApkDownloader, which read and write them
 * directly. handler carries messages from the download thread and network callbacks to
 * UpdateMessageHandler. checkUpdate must run first because it sets context, which every dialog
 * needs.
 */
package com.velriro.smswclient.utils.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.smswclient.listener.LoadingHandler;
import com.velriro.smswclient.listener.NetworkErrorListener;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

public final class UpdateChecker {

    Context context;

    /**
     * progress (0 to 100) and the two size strings are written by the download thread and read
     * when message 1 is handled.
     */
    int progress;
    String currentSize;
    String totalSize;
    ProgressBar progressBar;
    TextView progressText;

    private Dialog updateDialog;
    Dialog downloadDialog;
    Thread downloadThread;
    private Dialog latestDialog;
    AlertDialog loadingDialog;
    private int currentVersion;
    private boolean manualCheck;
    private String updateDesc = "";
    String linkUrl = "";
    String saveDir = "";
    String apkPath = "";
    String tmpPath = "";
    /**
     * Tells the dismiss listeners whether a dialog closed because a download started (true) or
     * because the user left it (false).
     */
    boolean downloading = false;

    //DelayHandler处理事件
    DelayHandler handler = new DelayHandler(new UpdateMessageHandler(this));
    //网络请求回调
    ResultListener resultCallback = new UpdateRequestCallback(this);
    //下载任务
    Runnable downloadTask = new ApkDownloader(this);
    /**
     * Set by the cancel listeners and checked by ApkDownloader after each 1024-byte chunk.
     */
    boolean cancelled = false;

    Update update;

    protected final void showUpdateDialog(Update update){
        if(update != null){
            // Example: with currentVersion 3 and no 3.5 the prompt appears; no 3 or lower goes to
            // the up-to-date branch instead.
            if(currentVersion < update.getNo()){
                linkUrl = update.getLinker();
                updateDesc = update.getUpdateDesc();
                AlertDialog.Builder builder = null;
                if (android.os.Build.VERSION.SDK_INT < 23)
                    builder = new AlertDialog.Builder(context, 3);
                else
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setTitle("软件版本更新");
                builder.setMessage(updateDesc);
                builder.setPositiveButton("马上安装", new DownloadConfirmListener(this));
                // A forced update offers exit instead of deferral; in both cases the dismiss
                // listener exits the app if downloading is still false.
                if (update.getIsUpdate())
                    builder.setNegativeButton("退出", new ExitAppListener(this));
                else
                    builder.setNegativeButton("以后再说", new DeferUpdateListener(this));
                updateDialog = builder.create();
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.show();
                // The dismiss listener gets this same Update and reads isUpdate from it.
                updateDialog.setOnDismissListener(new UpdateDismissListener(this, update));
            } else {
                if (manualCheck) {
                    // An earlier up-to-date dialog is closed first so repeated manual checks do
                    // not stack them.
                    if (latestDialog != null) {
                        latestDialog.dismiss();
                        latestDialog = null;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("系统提示");
                    builder.setMessage("您当前已经是最新版本");
                    builder.setPositiveButton("确定", null);
                    latestDialog = builder.create();
                    latestDialog.show();
                }
            }
        }
    }

    /**
     * budget true marks a manual check: the loading dialog is shown and an up-to-date result is
     * reported; false checks silently and only prompts when a newer version exists.
     */
    public final void checkUpdate(Context context, boolean budget){
        this.context = context;
        this.manualCheck = budget;
        // Local version number compared with Update.getNo() in showUpdateDialog.
        currentVersion = 3;
        //加载
        loadingDialog = LoadingDialog.createLoadingDialog(context, "正在检测，请稍候...");
        loadingDialog.setCanceledOnTouchOutside(false);
        //手动检测时显示加载框
        if(budget)
            loadingDialog.show();

        HttpParams params = new HttpParams();
        params.put("clientType","1");
        ApiClient.ApiClientHolder.getInstance();
        // The context is cast to LoadingHandler and NetworkErrorListener, so it must implement
        // both or a ClassCastException is thrown here.
        ApiClient.get(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/sysmanager/clientversion/getClientVersion"), params, ResultRoot.class, resultCallback, (LoadingHandler) context, (NetworkErrorListener) context, null, 0);
    }

    /**
     * Result code 1 parses resultObj into update and shows the prompt; any other code shows
     * resultMsg as a toast. A null result or empty resultObj does nothing.
     */
    protected final void handleResult(ResultRoot result) {
        if (result != null) {
            try {
                 if(result.getResultCode() == 1){
                     String resultObj = result.getResultObj();
                     if(!TextUtils.isEmpty(resultObj)) {
                         update = JsonUtils.parseObject(resultObj, Update.class);
                         showUpdateDialog(update);
                     }
                 } else {
                     SoundToast.makeAndShow(context, result.getResultMsg());
                 }
            }catch (NullPointerException npe){
                npe.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
