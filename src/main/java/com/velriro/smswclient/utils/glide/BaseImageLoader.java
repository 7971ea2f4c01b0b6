/*
 * Loads a URL into an ImageView through Glide, shaping the request from a GlideOptions holder.
 * loadImage handles an empty URL itself; otherwise it checks whether the URL belongs to the
 * subclass's image host and hands off to loadWithOptions. That method sizes the request from the
 * view's layout params, lets the subclass's UrlFormatter rewrite the URL, then builds and starts
 * the Glide request. Subclasses supply only the host prefix and the formatter.
 */
package com.velriro.smswclient.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.log.Logger;
import com.velriro.smswclient.utils.log.LoggerHolder;

public abstract class BaseImageLoader {
    /**
     * When DateUtils reports the URL empty, no request is made: the view gets the options' error
     * drawable, or resource id 0 when options is null.
     */
    protected final void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView image, @NonNull GlideOptions options, com.bumptech.glide.request.RequestListener requestListener) {
        if (DateUtils.getInstance().isEmpty(url)) {
            int resourceId = 0;

            if (options != null) {
                resourceId = options.errorId;
            }

            image.setImageResource(resourceId);
        } else {
            String prefix = getUrlPrefix();
            // If the prefix is null or empty the check becomes contains(""), which is true, so
            // every URL is then treated as an image-host URL.
            if (url.contains(TextUtils.isEmpty(prefix) ? "" : prefix)) {
                loadWithOptions(context, url, image, true, options, requestListener);
            } else {
                loadWithOptions(context, url, image, false, options, requestListener);
            }
        }
    }

    /**
     * Size comes from the layout params, not the measured view. MATCH_PARENT (-1), WRAP_CONTENT
     * (-2) and missing LayoutParams (-1, -1) therefore all count as unknown, so no override is set
     * and the formatter adds no size. With a 200 by 100 layout, the URL is formatted for 200 and
     * 100 and Glide decodes at 200 by 100.
     */
    private void loadWithOptions(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @NonNull boolean isImageHost, @NonNull GlideOptions options, @NonNull com.bumptech.glide.request.RequestListener requestListener) {
        int[] size;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            size = new int[]{layoutParams.width, layoutParams.height};
        } else {
            size = new int[]{-1, -1};
        }
        url = getUrlBuilder().formatUrl(url, size[0], size[1], isImageHost, options.format);
        final int width = size[0];
        final int height = size[1];
        try {
            Class<String> resourceClass = String.class;
            final RequestManager mRequestManager;
            Class<String> transcodeClass = String.class;
            mRequestManager = Glide.with(context);

            // Glide needs a registered stream or file-descriptor loader for String models. If
            // neither exists, the exception thrown here is swallowed by the catch below and
            // nothing is loaded.
            final ModelLoader firstModelLoader = Glide.buildStreamModelLoader(resourceClass, context);
            final ModelLoader secondModelLoader = Glide.buildFileDescriptorModelLoader(transcodeClass, context);
            if (firstModelLoader == null && secondModelLoader == null) {
                throw new IllegalArgumentException("Unknown type " + resourceClass + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
            }
            DrawableTypeRequest mRequestBuilder = mRequestManager.from(resourceClass);
            mRequestBuilder = (DrawableTypeRequest) mRequestBuilder.load(url);
            if (width > 0 && height > 0) {
                mRequestBuilder.override(width, height);
            }
            int placeholder = 0;
            int error = 0;

            com.bumptech.glide.load.Transformation[] transformations = null;
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
            boolean thumbnail = false;
            boolean crossFade = false;

            if (options != null) {
                transformations = options.transformations;
                error = options.errorId;
                placeholder = options.placeholderId;
                diskCacheStrategy = options.diskCacheStrategy;
                thumbnail = options.thumbnail;
                crossFade = options.crossFade;
            }

            // The builder type follows the flags: crossFade switches to asBitmap and thumbnail to
            // asGif. With both set the GIF builder wins because it is assigned last. The
            // instanceof chain below then applies transformations in the form each type accepts.
            GenericRequestBuilder mBuilder = mRequestBuilder;
            if (crossFade) {
                mBuilder = mRequestBuilder.asBitmap();
            }
            if (thumbnail) {
                mBuilder = mRequestBuilder.asGif();
            }
            // The crossFade animation is applied only on the default drawable path, that is when
            // neither flag is set.
            if (mBuilder instanceof DrawableTypeRequest) {
                ((DrawableTypeRequest) mBuilder).crossFade();
                if (transformations != null) {
                    ((DrawableTypeRequest) mBuilder).bitmapTransform(transformations);
                }
            } else if (mBuilder instanceof com.bumptech.glide.BitmapTypeRequest) {
                if (transformations != null) {
                    mBuilder.transform(transformations);
                }
            } else if (mBuilder instanceof GifTypeRequest) {
                if (transformations != null) {
                    mBuilder.transform(transformations);
                }
            }

            if (requestListener != null) {

                mBuilder.listener(requestListener);
            }
            // Resource ids are positive, so 0 is read as no drawable and the setting is left out.
            if (error > 0) {
                mBuilder.error(error);
            }
            if (placeholder > 0) {
                mBuilder.placeholder(placeholder);
            }

            // into() starts the load; the disk cache strategy falls back to ALL only when options
            // is null.
            mBuilder.diskCacheStrategy(diskCacheStrategy).into(imageView);
        } catch (IllegalArgumentException e) {
            // 调试级别日志
            Logger logger = LoggerHolder.getInstance();
            // Reached for any IllegalArgumentException from request setup, including the
            // unknown-type check above; the load is abandoned without rethrowing.
            if (logger.enabled && Logger.level <= 3) {
                String tag = logger.getTag();
                if (tag == null) {
                    "You cannot start a load for a destroyed activity".toString();
                } else {
                    new StringBuilder().append(tag).append(" - ")
                            .append((Object) "You cannot start a load for a destroyed activity");
                }
            }
        }
    }

    /**
     * Marks URLs that belong to the image host; loadImage passes that flag on to the formatter.
     */
    public abstract String getUrlPrefix();

    /**
     * Formatter applied to every non-empty URL before loading; it receives the layout size, the
     * host flag and the options' format.
     */
    public abstract UrlFormatter getUrlBuilder();
}
