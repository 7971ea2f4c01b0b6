/*
 * Cancel button of the download dialog: clears downloading before dismissing so the dismiss
 * listener sees it, then sets cancelled to end ApkDownloader's read loop.
 */
package com.velriro.smswclient.utils.update;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener{

    final UpdateChecker updater;

    CancelDownloadListener(UpdateChecker updater){
        this.updater = updater;
    }

    public final void onClick(DialogInterface dialog, int which) {
        updater.downloading = false;
        dialog.dismiss();
        updater.cancelled = true;
    }
}
