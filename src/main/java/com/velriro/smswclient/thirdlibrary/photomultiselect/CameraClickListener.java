/*
 * Handles a tap on the camera cell of the photo grid. Without the CAMERA permission it only asks
 * for it, under request code 203. With the permission it launches the system camera, pointed at a
 * new file in the public DCIM folder, for result code 21.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.velriro.smswclient.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拍照按钮点击事件
 */
final class CameraClickListener implements View.OnClickListener {
    final AllPhotoAdapter adapter;

    CameraClickListener(AllPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {

        PhotoPickActivity mActivity = adapter.mActivity;

        if (!EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(mActivity, mActivity.getString(R.string.permission_hint_camera_scan), 203, Manifest.permission.CAMERA);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri cameraUri = null;
            File dir = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .getAbsolutePath());
            // If DCIM neither exists nor can be created, cameraUri stays null, and null is what
            // the activity stores and the camera gets as EXTRA_OUTPUT.
            if (dir.exists() || dir.mkdirs()) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                // The file name is IMG_ followed by an eight-digit date, an underscore, a
                // six-digit time and .jpg.
                File imageFile = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                cameraUri = Uri.fromFile(imageFile);

            }
            // The activity keeps the very Uri handed to the camera as EXTRA_OUTPUT, so the file it
            // holds is the one the camera is asked to write.
            mActivity.cameraUri = cameraUri;
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mActivity.cameraUri);

            mActivity.startActivityForResult(cameraIntent, 21);
        }


    }
}
