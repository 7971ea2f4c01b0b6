/*
 * Receives the result of compressing a picture for the notification add screen. A compressed file
 * has its path stored in the ImageInfo, gets a picture view from the activity, and is uploaded by
 * that path. A null file changes nothing, and a failed compression is only logged.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.utils.compress.ImageCompressor;
import com.velriro.smswclient.utils.log.LoggerHolder;

import java.io.File;

final class NotificationImageCompressCallback implements ImageCompressor.CompressCallback {


    final Office_Notification_AddActivity activity;
    final ImageInfo imageInfo;

    NotificationImageCompressCallback(Office_Notification_AddActivity activity, ImageInfo image) {
        this.activity = activity;
        imageInfo = image;
    }

    @Override
    public final void onCompressed(File file) {
        if (file != null) {
            //添加
            imageInfo.absolutePath = file.getPath();
            View photoView = activity.createPicView(imageInfo);
            // Adding at childCount - 1 places the picture before the last child. With 2 children,
            // it lands at index 1 and the last child stays last.
            activity.picContainer.addView(photoView, activity.picContainer.getChildCount() - 1);
            //服务器上传
            activity.uploadPic(file.getPath());
        }

    }

    @Override
    public final void onCompressFailed() {
        LoggerHolder.getInstance().info("------\u538b\u7f29\u56fe\u7247\u5931\u8d25------");
    }

}
