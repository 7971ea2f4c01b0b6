/*
 * Handles the install button of the update prompt: it checks the link, builds a progress dialog
 * whose views it stores on UpdateChecker, and starts ApkDownloader on a new thread. downloading is
 * set to true before the prompt is dismissed, so UpdateDismissListener does not exit the app
 * during a forced update.
 */
package com.velriro.smswclient.utils.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.widget.SoundToast;

final class DownloadConfirmListener implements DialogInterface.OnClickListener{

    final UpdateChecker updater;

    DownloadConfirmListener(UpdateChecker updater){
        this.updater = updater;
    }

    public final void onClick(DialogInterface dialog, int which) {
        updater.downloading = true;
        dialog.dismiss();
        // Only a link containing .apk is downloaded; any other link shows a toast, and no dialog
        // or thread is created.
        if(!updater.linkUrl.contains(".apk")){
            SoundToast.makeAndShow(updater.context, "下载地址错误，请联系相关人员");
        } else {
            AlertDialog.Builder dBuilder = null;
            if (android.os.Build.VERSION.SDK_INT < 23)
                dBuilder = new AlertDialog.Builder(updater.context, 3);
            else
                dBuilder = new AlertDialog.Builder(updater.context, android.R.style.Theme_Material_Light_Dialog_Alert);
            dBuilder.setTitle("正在下载新版本");
            final LayoutInflater inflater = LayoutInflater.from(updater.context);
            View v = inflater.inflate(R.layout.update_progress, null);
            // progressBar and progressText must be assigned before the thread starts, because
            // message 1 in UpdateMessageHandler writes to them.
            updater.progressBar = (ProgressBar)v.findViewById(R.id.update_progress);
            updater.progressText = (TextView)v.findViewById(R.id.update_progress_text);
            dBuilder.setView(v);
            dBuilder.setNegativeButton("取消", new CancelDownloadListener(updater));
            updater.update.getIsUpdate();
            dBuilder.setOnCancelListener(new DownloadCancelListener(updater));
            updater.downloadDialog = dBuilder.create();
            updater.downloadDialog.setCanceledOnTouchOutside(false);
            updater.downloadDialog.show();
            // Attached after show(); for a forced update it exits the app once downloading turns
            // false.
            updater.downloadDialog.setOnDismissListener(new DownloadDismissListener(updater));
            // downloadTask is the single ApkDownloader built with the checker, so each confirm
            // runs that same Runnable on a new Thread.
            updater.downloadThread = new Thread(updater.downloadTask);
            updater.downloadThread.start();
        }
    }
}
