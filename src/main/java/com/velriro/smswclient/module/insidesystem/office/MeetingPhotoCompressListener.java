/*
 * Receives the result of compressing a picture for the meeting add screen. A compressed file has
 * its path stored in the ImageInfo, gets a picture view built by the activity's static
 * createPicView, and is uploaded by that path. A null file changes nothing, and a failed
 * compression is only logged.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.utils.compress.ImageCompressor;
import com.velriro.smswclient.utils.log.LoggerHolder;

import java.io.File;

final class MeetingPhotoCompressListener implements ImageCompressor.CompressCallback {
    final Office_Meeting_AddActivity meetingActivity;
    final ImageInfo imageInfo;

    MeetingPhotoCompressListener(Office_Meeting_AddActivity activity, ImageInfo info) {
        meetingActivity = activity;
        imageInfo = info;
    }

    @Override
    public final void onCompressed(File file) {
        if (file != null) {
            //添加
            imageInfo.absolutePath = file.getPath();
            View photoView = Office_Meeting_AddActivity.createPicView(meetingActivity, imageInfo);
            // Inserting at childCount - 1 keeps the last child last. With 3 children, the new view
            // goes to index 2 and the former last child moves to index 3.
            meetingActivity.flexboxLayout.addView(photoView, meetingActivity.flexboxLayout.getChildCount() - 1);
            //服务器上传
            Office_Meeting_AddActivity.uploadPic(meetingActivity, file.getPath());
        }
    }

    @Override
    public final void onCompressFailed() {
        LoggerHolder.getInstance().info("------\u538b\u7f29\u56fe\u7247\u5931\u8d25------");
    }
}
