/*
 * Handles the exit button, offered only for forced updates: it clears downloading, dismisses the
 * prompt and exits the app; UpdateDismissListener also calls exitApp during that dismiss.
 */
package com.velriro.smswclient.utils.update;

import android.content.DialogInterface;

import com.velriro.smswclient.AppManager;

final class ExitAppListener implements DialogInterface.OnClickListener{

    final UpdateChecker updater;

    ExitAppListener(UpdateChecker updater){
        this.updater = updater;
    }

    public final void onClick(DialogInterface dialog, int which) {
        //取消更新
        updater.downloading = false;
        //关闭对话框
        dialog.dismiss();
        //关闭程序
        AppManager.getInstance();
        AppManager.exitApp();
    }
}
