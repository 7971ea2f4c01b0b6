/*
 * Relays the network callbacks of the version request. A success hands the ResultRoot to
 * handleResult and closes the loading dialog. Errors and failures are posted to the handler as
 * 16385 and 16388, so UpdateMessageHandler shows the toast and closes the dialog.
 */
package com.velriro.smswclient.utils.update;

import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.ResultListener;

final class UpdateRequestCallback implements ResultListener{

    final UpdateChecker updater;

    UpdateRequestCallback(UpdateChecker updater){
        this.updater = updater;    }

    @Override
    public final void onSuccess(Object result, int what) {
        updater.handleResult((ResultRoot)result);
        if(updater.loadingDialog != null){
            updater.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onError(Object exce, int what) {
        updater.handler.sendEmptyMessage(16385);
    }

    @Override
    public final void onFailure(Object failure, int arg1) {
        updater.handler.sendEmptyMessage(16388);
    }
}
