/*
 * Handles cancelling the download dialog the same way as its cancel button: clear downloading,
 * dismiss, and set cancelled so ApkDownloader stops reading.
 */
package com.velriro.smswclient.utils.update;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener{

    final UpdateChecker updater;

    DownloadCancelListener(UpdateChecker updater){
        this.updater = updater;
    }

    public final void onCancel(DialogInterface dialog) {
        updater.downloading = false;
        dialog.dismiss();
        updater.cancelled = true;
    }
}
