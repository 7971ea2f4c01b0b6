/*
 * Handles the server reply to a notification picture upload. The outcome is reported through the
 * add activity's onPicUploaded with the tag given at construction. parseResponse turns the body
 * text into a ResultRoot. onSuccess reports true with the parsed UploadFileBean only when the code
 * is 1 and the bean is non-null. A non-1 code or an error reports false with no bean.
 */
package com.velriro.smswclient.module.insidesystem.office;

import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.e.upload.UploadCallback;
import com.velriro.smswclient.utils.log.LoggerHolder;

import java.io.IOException;

import okhttp3.Response;

final class NotificationUploadCallback extends UploadCallback {
    final Office_Notification_AddActivity activity;
    final String uploadTag;

    NotificationUploadCallback(Office_Notification_AddActivity activity, String tag) {
        this.activity = activity;
        uploadTag = tag;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final Object parseResponse(Response response) throws IOException {
        // The body is read as a string once, and an empty body yields null, which onSuccess then
        // ignores.
        final String string = response.body().string();
        if (!DateUtils.getInstance().isEmpty(string)) {
            return JsonUtils.parseObject(string, ResultRoot.class);
        }
        return null;
    }

    @Override
    public final void onSuccess(Object data) {
        ResultRoot resultRoot = (ResultRoot) data;
        if (resultRoot != null) {
            int resultCode = resultRoot.getResultCode();
            if (resultCode == 1) {
                String resultObj = resultRoot.getResultObj();
                // With code 1, an empty resultObj or a null parsed bean reports neither success
                // nor failure for this tag.
                if (!DateUtils.getInstance().isEmpty(resultObj)) {
                    UploadFileBean uploadFileBean = JsonUtils.parseObject(resultObj, UploadFileBean.class);
                    if (uploadFileBean != null)
                        activity.onPicUploaded(uploadTag, uploadFileBean, true);
                    //上传成功
                }
            } else {
                activity.onPicUploaded(uploadTag, null, false);
            }
        }
    }

    @Override
    public final void onError(String error) {
        LoggerHolder.getInstance().error(error);
        // Errors are logged, then reported as a failed upload for the same tag.
        activity.onPicUploaded(uploadTag, null, false);
    }

}
