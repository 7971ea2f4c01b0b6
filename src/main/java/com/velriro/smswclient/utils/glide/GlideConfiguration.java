package com.velriro.smswclient.utils.glide;

import android.content.Context;

import com.bumptech.glide.g.b.k;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j;
import com.bumptech.glide.load.b.b.h;

/**
 * Applies app-wide settings to the builder it is given; the second callback leaves the built
 * instance unchanged.
 */
public class GlideConfiguration implements com.bumptech.glide.e.a_2 {
    @Override
    public final void a(Context context, j glideBuilder) {
        glideBuilder.g = com.bumptech.glide.load.a_2.PREFER_ARGB_8888;//解码格式配置高质量
        k.f();
        // 内存缓存
        com.bumptech.glide.load.b.b.j calculator = new com.bumptech.glide.load.b.b.j(context);
        int mCacheSize = calculator.b;//内存空间
        int mLowMemoryMaxSize = calculator.a;//bitmap空间
        // Both sizes are 20% above the calculator's values, with the fraction dropped: 1000 gives
        // 1200, 7 gives 8.
        h memoryCache = new h((int) (mCacheSize * 1.2));
        com.bumptech.glide.load.b.a.f bitmapPool = new com.bumptech.glide.load.b.a.f((int) (mLowMemoryMaxSize * 1.2));
        glideBuilder.d = memoryCache;
        glideBuilder.c = bitmapPool;//bitmap复用
    }

    @Override
    public final void a(i_2 glide) {
    }
}
