package com.velriro.smswclient.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.b_2;
import com.bumptech.glide.load.c.o;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.log.AppLogger;
import com.velriro.smswclient.utils.log.LoggerHolder;

/**
 * Loads a URL into an ImageView. Subclasses supply the prefix that marks image-host URLs and the
 * formatter that rewrites them.
 */
public abstract class BaseImageLoader {
    protected final void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView image, @NonNull GlideOptions options, com.bumptech.glide.g.d requestListener) {
        // An empty URL never starts a load and shows the error drawable at once. With null
        // options, resource 0 is passed.
        if (DateUtils.getInstance().isEmpty(url)) {
            int resourceId = 0;

            if (options != null) {
                resourceId = options.errorId;
            }

            image.setImageResource(resourceId);
        } else {
            String prefix = getUrlPrefix();
            // An empty prefix makes contains("") true, so every URL then counts as an image-host
            // URL.
            if (url.contains(TextUtils.isEmpty(prefix) ? "" : prefix)) {
                loadWithOptions(context, url, image, true, options, requestListener);
            } else {
                loadWithOptions(context, url, image, false, options, requestListener);
            }
        }
    }

    private void loadWithOptions(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, @NonNull boolean isImageHost, @NonNull GlideOptions options, @NonNull com.bumptech.glide.g.d requestListener) {
        int[] size;
        // Width and height can be MATCH_PARENT (-1) or WRAP_CONTENT (-2). Without layout params
        // both become -1.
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
            final l mRequestManager;
            Class<String> transcodeClass = String.class;
            mRequestManager = i_2.b(context);

            final o firstModelLoader = i_2.a(resourceClass, mRequestManager.a);
            final o secondModelLoader = i_2.b(transcodeClass, mRequestManager.a);
            // Fails only when neither loader resolves; one is enough to build the request.
            if (firstModelLoader == null && secondModelLoader == null) {
                throw new IllegalArgumentException("Unknown type " + resourceClass + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
            }
            d_2 mRequestBuilder = new d_2<>(resourceClass, firstModelLoader, secondModelLoader, mRequestManager.a, mRequestManager.d, mRequestManager.c, mRequestManager.b, mRequestManager.e);
            mRequestBuilder = (d_2) mRequestBuilder.b(url);
            // Only explicit pixel sizes are applied; negative layout values are skipped.
            if (width > 0 && height > 0) {
                mRequestBuilder.b(width, height);
            }
            int placeholder = 0;
            int error = 0;

            com.bumptech.glide.load.g[] transformations = null;
            // These defaults apply only when options is null and match Builder's defaults.
            b_2 diskCacheStrategy = b_2.ALL;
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

            e_2 mBuilder = mRequestBuilder;
            // Both wrappers wrap mRequestBuilder, not each other, so when both flags are set the
            // thumbnail builder replaces the cross-fade one.
            if (crossFade) {
                mBuilder = (com.bumptech.glide.b_2) new com.bumptech.glide.b_2<>(mRequestBuilder, mRequestBuilder.a, mRequestBuilder.b, mRequestBuilder.c);
            }
            if (thumbnail) {
                mBuilder = (h_2) new h_2<>(mRequestBuilder, mRequestBuilder.a, mRequestBuilder.c);
            }
            if (mBuilder instanceof d_2) {
                ((d_2) mBuilder).d();
                if (transformations != null) {
                    ((d_2) mBuilder).b(transformations);
                }
            } else if (mBuilder instanceof com.bumptech.glide.b_2) {
                if (transformations != null) {
                    mBuilder.a(transformations);
                }
            } else if (mBuilder instanceof h_2) {
                if (transformations != null) {
                    mBuilder.a(transformations);
                }
            }

            if (requestListener != null) {

                mBuilder.a(requestListener);
            }
            // Ids of 0 or below mean none, so null options set neither drawable.
            if (error > 0) {
                mBuilder.a(error);
            }
            if (placeholder > 0) {
                mBuilder.b(placeholder);
            }

            mBuilder.a(diskCacheStrategy).a(imageView);
        } catch (IllegalArgumentException e) {
            // 调试级别日志
            AppLogger logger = LoggerHolder.getLogger();
            // Every IllegalArgumentException from the request chain ends here, including the
            // Unknown type one above. None reaches the caller.
            if (logger.enabled && AppLogger.level <= 3) {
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

    public abstract String getUrlPrefix();

    public abstract UrlFormatter getUrlBuilder();
}
