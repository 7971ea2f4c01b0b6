package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.utils.image.compress.CompressCallback;
import com.velriro.smswclient.utils.log.LoggerHolder;

import java.io.File;

/**
 * Adds a compressed photo to the meeting form and starts its upload. A null file adds no view and
 * uploads nothing.
 */
final class MeetingPhotoCompressListener implements CompressCallback {
    final Office_Meeting_AddActivity meetingActivity;
    final ImageInfo imageInfo;

    MeetingPhotoCompressListener(Office_Meeting_AddActivity activity, ImageInfo info) {
        meetingActivity = activity;
        imageInfo = info;
    }

    @Override
    public final void onCompressSuccess(File file) {
        if (file != null) {
            //添加
            imageInfo.absolutePath = file.getPath();
            View photoView = meetingActivity.getView(imageInfo);
            // Inserting at childCount - 1 keeps the flexbox's last child at the end. For example,
            // with 3 children the photo goes to index 2.
            meetingActivity.flexboxLayout.addView(photoView, meetingActivity.flexboxLayout.getChildCount() - 1);
            //服务器上传
            meetingActivity.asyncUploadPic(file.getPath());
        }
    }

    @Override
    public final void onCompressFail() {
        LoggerHolder.getInstance().info("------\u538b\u7f29\u56fe\u7247\u5931\u8d25------");
    }
}
