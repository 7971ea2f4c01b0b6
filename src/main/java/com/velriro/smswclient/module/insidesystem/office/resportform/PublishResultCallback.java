/*
 * The result listener for the detail activity's delete request. Every outcome first hides the
 * loading indicator and then shows a toast. Only a reply with result code 1 broadcasts
 * STREET_REPORT_MYPUBLISH and finishes the activity; the type 1 StreetReportListFragment listens
 * for that action.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

/**
 * Handles the reply to deleting a published report: on success the published list reloads and
 * the detail closes.
 */
final class PublishResultCallback extends SimpleResultListener {

    final StreetReportFormsDetailActivity host;

    PublishResultCallback(StreetReportFormsDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        host.hideLoading();
        if (result != null) {
            ResultRoot root = (ResultRoot) result;
            // Only code 1 counts as success. Any other code shows the server's message and leaves
            // the screen open so the user can try again.
            if (root.getResultCode() == 1) {
                SoundToast.makeAndShow(host.appContext, "删除成功");
                // The broadcast goes through the app context's LocalBroadcastManager, the same one
                // the list fragment registers on. It is sent before finish, so the list reloads
                // even though this screen is closing.
                LocalBroadcastManager.getInstance(host.appContext).sendBroadcast(new Intent("STREET_REPORT_MYPUBLISH"));
                host.finish();
            } else {
                SoundToast.makeAndShow(host.appContext, root.getResultMsg());
            }
        } else {
            SoundToast.makeAndShow(host.appContext, host.getString(R.string.request_net_fail));
        }
    }

    /**
     * onError shows the network-failure text and onFailure the JSON-failure text; neither closes
     * the screen.
     */
    @Override
    public void onError(Object result, int mode) {
        host.hideLoading();
        SoundToast.makeAndShow(host.appContext, host.getString(R.string.request_net_fail));
    }

    @Override
    public void onFailure(Object result, int mode) {
        host.hideLoading();
        SoundToast.makeAndShow(host.appContext, host.getString(R.string.request_json_fail));
    }
}
