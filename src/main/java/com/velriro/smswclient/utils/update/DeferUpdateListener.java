/*
 * Handles the later button, offered only for optional updates: clears downloading and dismisses
 * the prompt, so UpdateDismissListener leaves the app running.
 */
package com.velriro.smswclient.utils.update;

import android.content.DialogInterface;

final class DeferUpdateListener implements DialogInterface.OnClickListener {

    final UpdateChecker updater;

    DeferUpdateListener(UpdateChecker updater){
        this.updater = updater;
    }

    public final void onClick(DialogInterface dialog, int which) {
        //取消更新
        updater.downloading = false;
        //关闭对话框
        dialog.dismiss();
    }
}
