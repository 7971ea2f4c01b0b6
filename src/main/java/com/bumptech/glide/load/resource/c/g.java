package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.load.c.o;

/**
 * A {@link o} that hands a gif decoder on as the data of a single frame request.
 */
final class g implements o {
    /**
     * Fetcher whose data is the decoder itself, so there is nothing to open, cancel or release.
     */
    private static final class a_2 implements com.bumptech.glide.load.a.c {
        private final com.bumptech.glide.b.a_2 a;

        public a_2(com.bumptech.glide.b.a_2 decoder) {
            this.a = decoder;
        }

        @Override
        public final Object a(int priority) {
            return a;
        }

        @Override
        public final void a() {
            // Do nothing.
        }

        @Override
        public final void c() {
            // Do nothing.
        }

        @Override
        public final String b() {
            // The id follows the decoder's d, so loads made at different d values get different
            // ids.
            return String.valueOf(a.d);
        }
    }

    @Override
    public final com.bumptech.glide.load.a.c a(Object model, int width, int height) {
        return new a_2((com.bumptech.glide.b.a_2) model);
    }
}
