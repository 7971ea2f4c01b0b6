/*
 * Handles messages posted to UpdateChecker.handler and turns each code into UI work. Codes 16385
 * to 16388 only choose a toast text, and 32769 carries a ResultRoot handled like handleResult.
 * Codes 0, 1 and 2 come from ApkDownloader for a storage failure, a progress step and completion.
 * After every message the loading dialog is dismissed, and any non-empty text is shown as a toast.
 */
package com.velriro.smswclient.utils.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.smswclient.AppManager;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.widget.SoundToast;

import java.io.File;

final class UpdateMessageHandler implements Handler.Callback{

    final UpdateChecker updater;

     UpdateMessageHandler(UpdateChecker updater){
        this.updater = updater;
    }

    public final boolean handleMessage(Message msg) {
        String resultMsg = null;

        switch(msg.what){
            // 16385 is posted by UpdateRequestCallback.onError and 16388 by onFailure.
            case 16385:
                resultMsg = "可能网络有异常！";
                break;
            case 16386:
                resultMsg = "请求失败数据异常！";
                break;
            case 16387:
                resultMsg = "尚无数据！";
                break;
            case 16388:
                resultMsg = "解析数据异常！";
                break;
            // A code other than 1 only sets resultMsg, shown below; a null result does nothing.
            case 32769:
                ResultRoot result = (ResultRoot)msg.obj;
                if(result != null){
                    if(result.getResultCode() == 1){
                        String resultObj = result.getResultObj();
                        if(!TextUtils.isEmpty(resultObj)) {
                            updater.update = JsonUtils.parseObject(resultObj, Update.class);
                            updater.showUpdateDialog(updater.update);
                        }
                    } else {
                        resultMsg = result.getResultMsg();
                    }
                }
                break;
            case 0:
                // Clearing downloading before dismissing lets DownloadDismissListener exit the app
                // for a forced update.
                SoundToast.makeAndShow(updater.context, "无法下载安装文件，请检查SD卡是否挂载");
                updater.downloading = false;
                updater.downloadDialog.dismiss();
                break;
            case 1:
                // Example: after 2.50MB of 5.00MB, progress is 50 and the text reads
                // 2.50MB/5.00MB.
                updater.progressBar.setProgress(updater.progress);
                updater.progressText.setText((new StringBuilder(String.valueOf(updater.currentSize))).append("/").
                        append(updater.totalSize).toString());
                break;
            case 2:
                // Completion: downloading is cleared and the dialog dismissed, then an existing
                // APK is opened with the package installer through a file URI and the app exits.
                updater.downloading = false;
                updater.downloadDialog.dismiss();
                File apkFile = new File(updater.apkPath);
                if(apkFile.exists()){
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setDataAndType(Uri.parse((new StringBuilder("file://")).
                            append(apkFile.toString()).toString()), "application/vnd.android.package-archive");
                    updater.context.startActivity(i);
                    AppManager.getInstance();
                    AppManager.exitApp();
                }
                break;
        }
        // Runs for every message code, progress messages included.
        if(updater.loadingDialog != null)
            updater.loadingDialog.dismiss();

        if(!TextUtils.isEmpty(resultMsg)) {
            SoundToast.makeAndShow(updater.context, resultMsg);
        }

        // Returning false lets the wrapped handler also process the message, as the
        // Handler.Callback contract defines.
        return false;
    }
}
