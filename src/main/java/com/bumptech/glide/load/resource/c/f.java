/*
 * Drives gif playback one frame at a time. b() asks the decoder for the next frame's index and
 * delay, then starts a Glide request that loads that frame into an a_2 target. When the bitmap
 * arrives, the target posts message 1 to a main-looper Handler at the frame's due time. Callback c
 * then gives the frame index to the listener, posts the previous target as message 2, clears the
 * pending flag and calls b() again, so each shown frame schedules the next. a() stops the loop and
 * sets g, so frames that arrive late are posted as message 2 instead of being shown.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.c_2;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * A class for loading and transforming gif frames into {@link Bitmap}s using Glide.
 */
final class f {
    public interface b {
        void b(int frameIndex);
    }

    /**
     * Equality rests only on the UUID; the public constructor draws a random one, so two instances
     * made that way practically never compare equal.
     */
    static final class d implements c_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        private d(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof d) {
                return ((d) obj).a.equals(a);
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            return a.hashCode();
        }

        @Override
        public final void a(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    final Handler b;
    private final com.bumptech.glide.b.a_2 h;
    final b a;

    e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> e;
    /**
     * b() loads frames only while c is true; a() sets it back to false.
     */
    boolean c = false;
    /**
     * Set by a(); once true, frames that arrive are posted as message 2 instead of being shown.
     */
    boolean g;
    /**
     * True while a frame request is outstanding, so b() returns early and at most one load runs;
     * the ready-frame handler clears it before calling b().
     */
    boolean d = false;
    /**
     * Target of the frame currently shown, or null; replaced on each shown frame and dropped in
     * a().
     */
    a_2 f;

    public f(Context context, b listener, com.bumptech.glide.b.a_2 gifDecoder,
             int width, int height) {
        // The request is built from several local steps, so it is set after delegating.
        this(listener, gifDecoder, null);
        com.bumptech.glide.load.b.a.c bitmapPool = i_2.a(context).b;
        h frameDecoder = new h(bitmapPool);
        g modelLoader = new g();
        b_2 sourceEncoder = com.bumptech.glide.load.resource.a_2.b();
        l requestManager = i_2.b(context);
        l.a_2 modelRequest = requestManager.new a_2<>(modelLoader, com.bumptech.glide.b.a_2.class);
        l.a_2.a_3 typeRequest = modelRequest.new a_3(gifDecoder);
        f_2 transcodeRequest = new f_2<>(requestManager.a, requestManager.d, typeRequest.b, modelRequest.a,
                modelRequest.b, Bitmap.class, requestManager.c, requestManager.b, requestManager.e);
        if (typeRequest.c) {
            transcodeRequest.a(typeRequest.a);
        }
        e = transcodeRequest.a(sourceEncoder)
                .a(frameDecoder)
                .a(true)
                .a(com.bumptech.glide.load.b.b_2.NONE)
                .a(width, height);
    }

    private f(b listener,
              com.bumptech.glide.b.a_2 gifDecoder,
              e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {
        // The handler uses the main looper, so the frame swap and the listener callback in c run
        // on the main thread, whatever thread the load finishes on.
        Handler handler = new Handler(Looper.getMainLooper(), new c());
        this.a = listener;
        this.h = gifDecoder;
        this.b = handler;
        this.e = requestBuilder;
    }

    public final void a() {
        c = false;
        if (f != null) {
            i_2.a(f);
            f = null;
        }
        g = true;
    }

    final void b() {
        if (!c || d) {
            return;
        }
        d = true;
        // h.a() runs before h.d and the delay are read, so the request and its due time use the
        // decoder's state after that call.
        h.a();
        long uptimeMillis = SystemClock.uptimeMillis();
        com.bumptech.glide.b.a_2 decoder = h;
        // Delay of the current frame, or -1 when there is none.
        long targetTime = (decoder.f.c > 0 && decoder.d >= 0 ? decoder.a(decoder.d) : -1) + uptimeMillis;
        a_2 next = new a_2(b, h.d, targetTime);
        // A new d per request gives each request a value equal to that of no earlier request.
        e.a(new d()).a(next);
    }

    static final class a_2 extends com.bumptech.glide.g.b.g {
        final int a;
        private final Handler c;
        private final long d;
        Bitmap b;

        public a_2(Handler handler, int index, long uptimeMillis) {
            this.c = handler;
            this.a = index;
            this.d = uptimeMillis;
        }

        @Override
        public final void a(Object resource, com.bumptech.glide.g.a.c glideAnimation) {
            this.b = (Bitmap) resource;
            // The due time is in uptime milliseconds, the clock sendMessageAtTime uses, so the
            // frame is shown no earlier than its delay after b() ran.
            Message msg = c.obtainMessage(1, this);
            c.sendMessageAtTime(msg, d);
        }
    }

    // what == 1: a frame is ready to be shown; what == 2: a frame target is to be cleared.
    private final class c implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                a_2 frameTarget = (a_2) msg.obj;
                f loader = f.this;
                if (loader.g) {
                    loader.b.obtainMessage(2, frameTarget).sendToTarget();
                } else {
                    a_2 previous = loader.f;
                    loader.f = frameTarget;

                    // The listener learns of the new frame before the old target is posted as
                    // message 2, so the previous target is passed on only after its replacement is
                    // installed.
                    loader.a.b(frameTarget.a);

                    if (previous != null) {
                        loader.b.obtainMessage(2, previous).sendToTarget();
                    }

                    // Clearing d before calling b() lets it start the next frame request, which
                    // keeps the animation loop running.
                    loader.d = false;
                    loader.b();
                }
                return true;
            } else if (msg.what == 2) {
                i_2.a((a_2) msg.obj);
            }
            return false;
        }
    }
}
