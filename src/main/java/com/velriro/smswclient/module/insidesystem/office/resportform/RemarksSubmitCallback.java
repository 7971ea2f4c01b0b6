/*
 * Handles the reply to a remark submission from ResportForm_RemarksActivity. Result code 1 shows a
 * success toast and calls finishWithResult with host.remark. Other codes show the server's
 * message, and a null result does nothing.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.widget.SoundToast;

final class RemarksSubmitCallback extends SimpleResultListener {

    final ResportForm_RemarksActivity host;

    RemarksSubmitCallback(ResportForm_RemarksActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, int mode) {
        if (result != null) {
            ResultRoot root = (ResultRoot) result;
            if (root != null) {
                if (root.getResultCode() == 1) {
                    SoundToast.makeAndShow(host.appContext, "提交备注成功");
                    // host.remark is read when the reply arrives, so the value passed back is
                    // whatever that field holds at that moment.
                    host.finishWithResult(host.remark);
                } else {
                    SoundToast.makeAndShow(host.appContext, root.getResultMsg());
                }
            } else {
                SoundToast.makeAndShow(host.appContext, host.getString(R.string.request_net_fail));
            }
        }
    }
}
