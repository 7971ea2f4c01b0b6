/*
 * Singleton loader bound to the app's image host: it supplies the host prefix and
 * ThumbnailUrlFormatter to BaseImageLoader and offers display overloads that pick options and a
 * listener. Two presets are built once at class load: defaultOptions, and avatarOptions, which
 * adds a circular crop with avatar drawables. Calls without a LifecycleCallback share one
 * listener, while the callback overload builds its own.
 */
package com.velriro.smswclient.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;

public final class ImageLoader extends BaseImageLoader {

    public static GlideOptions defaultOptions;

    public static GlideOptions avatarOptions;

    static {
        // The builder already defaults both ids to img_load_small, so these two assignments only
        // restate the defaults.
        GlideOptions.Builder builder = new GlideOptions.Builder();
        builder.errorId = R.drawable.img_load_small;
        builder.placeholderId = R.drawable.img_load_small;
        defaultOptions = builder.build();

        GlideOptions.Builder builder1 = new GlideOptions.Builder();
        builder1.errorId = R.drawable.ic_avatar;
        builder1.placeholderId = R.drawable.ic_avatar;
        // Built during class initialization, so AppContext.getInstance() must return a usable
        // context, and Glide gets initialized, the first time ImageLoader is touched.
        builder1.transformations = new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(AppContext.getInstance())};
        avatarOptions = builder1.build();
    }

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        // The holder class is initialized on the first call, creating the one instance; JVM class
        // initialization keeps it single.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final String getUrlPrefix() {
        // URLs containing this prefix get size and format parameters appended by the formatter.
        return "http://images.example/";
    }

    @Override
    public final UrlFormatter getUrlBuilder() {
        return ThumbnailUrlFormatter.InstanceHolder.INSTANCE;
    }

    private static StringBuilder urlBuffer = new StringBuilder();

    /**
     * Prepends the image host prefix to a relative path, so a/b.jpg becomes the prefix followed by
     * a/b.jpg. The shared buffer is cleared first so earlier results don't carry over.
     */
    public static String buildUrl(String url) {
        urlBuffer.setLength(0);
        urlBuffer.append("http://images.example/").append(url);
        return urlBuffer.toString();
    }

    /**
     * 加载
     */
    public final void display(Context context, String url, ImageView image) {
        loadImage(context, url, image, defaultOptions, lifecycleAdapter);
    }

    /**
     * 加载
     */
    public final void display(Fragment fragment, String url, ImageView image) {
        // The Glide request is made with the fragment's context.
        loadImage(fragment.getContext(), url, image, ImageLoader.defaultOptions, lifecycleAdapter);
    }

    /**
     * 加载
     */
    public final void display(Context context, String url, ImageView image, LifecycleCallback lifecycleCallback) {
        // This call uses its own adapter, so the callback does not carry over to later calls.
        LifecycleAdapter adapter = new LifecycleAdapter();
        adapter.lifecycle = lifecycleCallback;
        loadImage(context, url, image, ImageLoader.defaultOptions, adapter);
    }

    /**
     * 加载
     */
    public final void display(Context context, String url, ImageView image, @NonNull GlideOptions options) {
        loadImage(context, url, image, options, lifecycleAdapter);
    }

    /**
     * 加载
     */
    public final void display(Fragment fragment, String url, ImageView image, @NonNull GlideOptions options) {
        loadImage(fragment.getContext(), url, image, options, lifecycleAdapter);
    }

    /**
     * One listener per loader, handed to every request that brings no callback of its own.
     */
    private LifecycleAdapter lifecycleAdapter = new LifecycleAdapter();

    /**
     * 保证生命周期不出问题
     */
    private static final class LifecycleAdapter implements com.bumptech.glide.request.RequestListener<Object, Object> {
        /**
         * Only the per-call adapter in the callback overload sets this. The shared adapter keeps
         * null, so its methods return false and Glide handles results normally.
         */
        LifecycleCallback lifecycle;

        public LifecycleAdapter() {
        }

        @Override
        public final boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target<Object> target, boolean isFirstResource) {
            // Returning true tells Glide the failure is handled, so no error drawable is set once
            // the callback reports destroyed.
            return lifecycle != null ? lifecycle.isDestroyed() : false;
        }

        @Override
        public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target<Object> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning true stops Glide from setting the loaded resource on the target while the
            // callback reports paused.
            return lifecycle != null ? lifecycle.isPaused() : false;
        }
    }


    private static final class InstanceHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }
}
