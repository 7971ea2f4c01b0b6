/*
 * Glide module that sets global options when Glide is built: ARGB_8888 decoding, a fixed view tag
 * id, and a memory cache and bitmap pool sized 20% above what Glide's MemorySizeCalculator
 * suggests for the device. No components are registered, so String models rely on Glide's default
 * loaders.
 */
package com.velriro.smswclient.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.target.ViewTarget;
import com.velriro.smswclient.R;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder glideBuilder) {
        glideBuilder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);//解码格式配置高质量
        // Glide then keeps its request on the view under this id, leaving the view's plain tag
        // free for app code.
        ViewTarget.setTagId(R.id.glide_tag_id);
        // 内存缓存
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator(context);
        int mCacheSize = calculator.getMemoryCacheSize();//内存空间
        int mLowMemoryMaxSize = calculator.getBitmapPoolSize();//bitmap空间
        // The product is truncated to int: a computed size of 10,000,001 bytes becomes 12,000,001.
        LruResourceCache memoryCache = new LruResourceCache((int) (mCacheSize * 1.2));
        com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool bitmapPool = new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool((int) (mLowMemoryMaxSize * 1.2));
        glideBuilder.setMemoryCache(memoryCache);
        glideBuilder.setBitmapPool(bitmapPool);//bitmap复用
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
    }
}
