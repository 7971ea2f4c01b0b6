/*
 * Compresses one image off the main thread. with(context) makes a fresh compressor holding the
 * application context, load sets the source path, and level and listener are assigned directly.
 * start then runs compress on ThreadUtil's executor and posts the outcome through a handler on the
 * main looper. A null file from compress is reported as failure, and without a listener the
 * outcome is dropped. Path and level are read only when compress runs on the background thread.
 */
package com.velriro.smswclient.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.velriro.smswclient.utils.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks a picture before it is uploaded: decoded at a reduced size and saved again as JPEG in
 * the app's cache. The higher the level (1 to 3), the smaller the result: the longer side is
 * brought down to at most 1920, 1600 or 1280 pixels, and the JPEG quality to 90, 80 or 70. The work
 * runs in the background; the listener hears on the main thread.
 */
public final class ImageCompressor {
    /**
     * Told how the compression ended.
     */
    public interface CompressCallback {
        void onCompressed(File file);

        void onCompressFailed();
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private String path;
    public int level = 1;
    public CompressCallback listener;

    private ImageCompressor(Context context) {
        // The application context is kept rather than the caller's, so a compressor held across
        // the background work does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        this.path = path;
        return this;
    }

    public void start() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final File file = compress();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (file != null) {
                            listener.onCompressed(file);
                        } else {
                            listener.onCompressFailed();
                        }
                    }
                });
            }
        });
    }

    private File compress() {
        // Out-of-range levels are clamped: 0 acts as 1 and 5 as 3.
        int step = Math.max(1, Math.min(3, level));
        int maxSide = 1920 - (step - 1) * 320;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass fills only outWidth and outHeight; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        // Sizes of zero or below mean the file could not be read as an image, so compression fails
        // before anything is written.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. A 4000x3000 photo at level 1 (1920)
        // goes 4000, then 2000, then 1000, giving inSampleSize 4. The result can therefore end up
        // well under maxSide.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        // The output name is the current millis, an underscore, the source name without its last
        // extension, and .jpg. For example, photo.tar.gz becomes <millis>_photo.tar.jpg, so
        // repeated runs do not overwrite each other.
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // A false return or an exception yields null, and the file already created in the
            // cache directory is left in place.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100 - step * 10, stream)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every exit, including the early returns inside the try, and after the stream
            // has been closed.
            bitmap.recycle();
        }
        return out;
    }
}
