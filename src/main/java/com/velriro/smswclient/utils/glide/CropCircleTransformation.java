/*
 * Glide bitmap transformation that center-crops the source to a square and draws it as an
 * anti-aliased circle. The output bitmap is taken from Glide's bitmap pool when possible and
 * handed back wrapped so the pool can reuse it.
 */
package com.velriro.smswclient.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;

public final class CropCircleTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {
    private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;

    /**
     * Uses Glide's shared bitmap pool, so results are drawn into bitmaps Glide can recycle.
     */
    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    private CropCircleTransformation(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // The square side is the shorter edge and the crop is centered: a 300 by 200 source gives
        // size 200, x 50 and y 0. outWidth and outHeight are not used.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // Reuse a pooled ARGB_8888 bitmap of that size if one is available, otherwise allocate a
        // new one.
        Bitmap result = this.bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by -x, -y brings the centered square to the canvas origin, so the
        // circle samples the middle of the source.
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public final String getId() {
        // Glide uses this id in cache keys; because it is constant, every instance produces the
        // same key.
        return "CropCircleTransformation()";
    }
}
