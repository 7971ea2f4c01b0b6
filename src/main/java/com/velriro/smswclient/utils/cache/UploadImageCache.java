/*
 * Process-wide LRU cache of bitmaps. The nested holder creates the one instance when getInstance
 * is first called. LruCache drops the least recently used pictures once their summed sizes pass
 * the limit.
 */
package com.velriro.smswclient.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of the pictures picked for upload, keyed by path; an eighth of the heap at most.
 */
public final class UploadImageCache extends LruCache<String, Bitmap> {
    public static final class Holder {
        private static final UploadImageCache instance = new UploadImageCache();

        public static UploadImageCache getInstance() {
            return instance;
        }
    }

    private UploadImageCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Counted in bytes, the same unit as the maxMemory limit: a 256 MB heap allows 32 MB of
        // bitmaps.
        return bitmap.getByteCount();
    }
}
