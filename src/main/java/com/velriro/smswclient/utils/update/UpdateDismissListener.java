/*
 * Handles dismissal of the update prompt: when the Update is forced and downloading is still
 * false, so no download was started, the app exits. It reads the Update passed at construction,
 * not updater.update.
 */
package com.velriro.smswclient.utils.update;

import android.content.DialogInterface;

import com.velriro.smswclient.AppManager;

final class UpdateDismissListener implements DialogInterface.OnDismissListener{

    final UpdateChecker updater;
    final Update update;

    UpdateDismissListener(UpdateChecker updater, Update update){
        this.updater = updater;
        this.update = update;
    }

    public final void onDismiss(DialogInterface dialog) {
        if(update.getIsUpdate() && updater.downloading == false) {
            AppManager.getInstance();
            AppManager.exitApp();
        }
    }
}
