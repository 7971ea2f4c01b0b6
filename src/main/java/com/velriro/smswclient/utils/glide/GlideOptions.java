/*
 * Carries request settings from a Builder to BaseImageLoader, which reads the package-private
 * fields directly. Builder fields are set by direct assignment within the package, and build()
 * copies them into a new GlideOptions. Builder defaults give a disk-cached jpg load with
 * img_load_small as placeholder and error image and no transformations.
 */
package com.velriro.smswclient.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velriro.smswclient.R;

public final class GlideOptions {

        boolean thumbnail;
        boolean crossFade;
        DiskCacheStrategy diskCacheStrategy;
        int placeholderId;
        int errorId;
        com.bumptech.glide.load.Transformation<Bitmap>[] transformations;
        private com.bumptech.glide.request.animation.GlideAnimationFactory<com.bumptech.glide.load.resource.drawable.GlideDrawable> transitionFactory;
        String format;

        /**
         * Fields are copied by reference, so the transformations array is shared with the builder;
         * changing its elements afterwards also changes the built options.
         */
        public GlideOptions(Builder builder) {
            this.transformations = builder.transformations;
            this.diskCacheStrategy = builder.diskCacheStrategy;
            this.placeholderId = builder.placeholderId;
            this.errorId = builder.errorId;
            this.transitionFactory = builder.transitionFactory;
            this.crossFade = builder.crossFade;
            this.thumbnail = builder.thumbnail;
            this.format = builder.format;
        }

        public static final class Builder {

            boolean thumbnail;
            boolean crossFade;
            /**
             * ALL caches both the source data and the transformed result on disk.
             */
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
            int placeholderId = R.drawable.img_load_small;
            int errorId = R.drawable.img_load_small;
            /**
             * Used by ThumbnailUrlFormatter as the extension after the final dot of image-host
             * URLs.
             */
            String format = "jpg";

            /**
             * null means BaseImageLoader applies no transformation.
             */
            com.bumptech.glide.load.Transformation<Bitmap>[] transformations = null;
            com.bumptech.glide.request.animation.GlideAnimationFactory<com.bumptech.glide.load.resource.drawable.GlideDrawable> transitionFactory = null;

            {
                transitionFactory = new com.bumptech.glide.request.animation.DrawableCrossFadeFactory<>();
            }

            public final GlideOptions build() {
                return new GlideOptions(this);
            }
        }
}
