/*
 * Writes one cropped bitmap as a JPEG under the app cache's CropImg folder and records its path as
 * an ImageInfo in the activity's cropResults. It then sends message 0 to the handler, so
 * CropResultHandler can check whether all crops are done.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.graphics.Bitmap;

import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.utils.FileUtils;
import com.velriro.smswclient.utils.cache.UploadImageCache;

import java.io.File;
import java.util.UUID;

final class SaveCropBitmapTask implements Runnable {
    final PhotoCropAcrivity activity;
    final Bitmap bitmap;
    final DelayHandler callback;

    SaveCropBitmapTask(PhotoCropAcrivity activity, Bitmap bitmap, DelayHandler callback) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null bitmap adds no result and sends no message; PhotoCropAcrivity counts it as
        // failed instead.
        if(this.bitmap != null) {
            String dirPath = FileUtils.getInstance().makeDir(this.activity.appContext.getCacheDir().getPath() + "/CropImg").getAbsolutePath();
            UploadImageCache.Holder.getInstance();
            // A random UUID in the name keeps files from separate crops from overwriting each
            // other.
            String fileName = UUID.randomUUID().toString() + "_crop.jpg";
            File file = FileUtils.getInstance().saveBitmap(dirPath, fileName, this.bitmap);
            String path = file.getAbsolutePath();
            // The result is added before the message is sent, so the count the handler compares
            // against total already includes this crop.
            this.activity.cropResults.add(new ImageInfo(path));
            this.callback.sendEmptyMessage(0);
        }
    }
}
