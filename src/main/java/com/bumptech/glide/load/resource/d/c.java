package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.k;
import com.bumptech.glide.load.c.i;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.q;

import java.io.IOException;
import java.io.InputStream;

/**
 * A resource decoder that decodes either a gif or a bitmap into one wrapper object.
 *
 * <p> Stream data whose header marks it as a gif is first decoded as a gif. A gif with more than
 * one frame is kept as a gif, a gif with a single frame is used as a bitmap. If the data is no gif,
 * or the gif could not be decoded, it is decoded as a bitmap.
 */
public final class c implements com.bumptech.glide.load.e {
    private static final b a = new b();

    private static final a_2 b = new a_2();

    static final class b {
    }

    static final class a_2 {
    }

    private final com.bumptech.glide.load.e<i, Bitmap> c;
    private final com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> d;
    private final com.bumptech.glide.load.b.a.c e;
    private final b f;
    private final a_2 g;
    private String h;

    /**
     * @param bitmapDecoder Decodes bitmaps from {@link i}s.
     * @param gifDecoder Decodes Gifs from {@link InputStream}s.
     * @param bitmapPool A pool to pull recycled bitmap objects from.
     */
    public c(com.bumptech.glide.load.e<i, Bitmap> bitmapDecoder,
             com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> gifDecoder,
             com.bumptech.glide.load.b.a.c bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, a, b);
    }

    private c(
            com.bumptech.glide.load.e<i, Bitmap> bitmapDecoder,
            com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> gifDecoder,
            com.bumptech.glide.load.b.a.c bitmapPool,
            b gifDecoderFactory,
            a_2 imageParserFactory) {

        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = gifDecoderFactory;
        this.g = imageParserFactory;
    }

    @Override
    public final k a(Object source, int width, int height) throws IOException {
        return a((i) source, width, height);
    }

    private k<com.bumptech.glide.load.resource.d.a_2> a(
            i source, int width, int height) throws IOException {
        com.bumptech.glide.load.resource.d.a_2 wrapper;
        com.bumptech.glide.i.a_2 pool = com.bumptech.glide.i.a_2.a();

        // The buffer is borrowed from a shared pool; the finally block returns it even when
        // decoding throws.
        byte[] tempBytes = pool.b();
        try {
            if (source.a != null) {
                InputStream bis = new q(source.a, tempBytes);
                // Mark the start so the stream can be rewound after the header has been read.
                bis.mark(2048);
                ImageHeaderParser.ImageType type = new ImageHeaderParser(bis).a();
                bis.reset();

                wrapper = null;
                if (type == ImageHeaderParser.ImageType.GIF) {
                    k<com.bumptech.glide.load.resource.c.b> gifResource = d.a(bis, width, height);
                    if (gifResource != null) {
                        com.bumptech.glide.load.resource.c.b gifDrawable = gifResource.a();
                        // Only a gif with more than one frame stays a gif. With one frame or none,
                        // its bitmap is wrapped with the pool e as a plain bitmap resource.
                        if (gifDrawable.b.f.c > 1) {
                            wrapper = new com.bumptech.glide.load.resource.d.a_2(null, gifResource);
                        } else {
                            wrapper = new com.bumptech.glide.load.resource.d.a_2(
                                    new com.bumptech.glide.load.resource.bitmap.c(gifDrawable.a.i, e), null);
                        }
                    }
                }
                // Decoding the gif may fail even if the type matches.
                if (wrapper == null) {
                    // The fallback decodes from bis, which was reset after the header read,
                    // together with the source's b.
                    i bitmapSource = new i(bis, source.b);
                    wrapper = b(bitmapSource, width, height);
                }
            } else {
                // Sources without a stream go straight to the bitmap decoder.
                wrapper = b(source, width, height);
            }
        } finally {
            pool.a(tempBytes);
        }
        // Null when neither the gif nor the bitmap decoder produced a result.
        return wrapper != null ? new com.bumptech.glide.load.resource.d.b(wrapper) : null;
    }

    private com.bumptech.glide.load.resource.d.a_2 b(i resource,
                                                     int width, int height) throws IOException {
        k<Bitmap> bitmapResource = c.a(resource, width, height);
        return bitmapResource != null ? new com.bumptech.glide.load.resource.d.a_2(bitmapResource, null) : null;
    }

    @Override
    public final String a() {
        // Built on the first call and cached: the gif decoder's id followed by the bitmap
        // decoder's id.
        if (h == null) {
            h = d.a() + c.a();
        }
        return h;
    }
}
