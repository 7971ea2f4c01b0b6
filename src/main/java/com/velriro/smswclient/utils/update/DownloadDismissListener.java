/*
 * Handles dismissal of the download dialog: for a forced update it exits the app once downloading
 * is false, as after a cancel, a storage error or a finished download.
 */
package com.velriro.smswclient.utils.update;

import android.content.DialogInterface;

import com.velriro.smswclient.AppManager;

final class DownloadDismissListener implements DialogInterface.OnDismissListener{

    final UpdateChecker updater;

    DownloadDismissListener(UpdateChecker updater){
        this.updater = updater;
    }

    public final void onDismiss(DialogInterface dialog) {
        if(updater.update.getIsUpdate() && updater.downloading == false) {
            AppManager.getInstance();
            AppManager.exitApp();
        }
    }
}
