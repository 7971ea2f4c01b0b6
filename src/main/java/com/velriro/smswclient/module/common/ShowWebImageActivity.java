/*
 * Full-screen viewer for one image. initData sizes the PhotoView to the screen width and fits the
 * picture centred; initCallbacks loads the URL passed in the "image" extra, which
 * JsImageBridge.openImage sets.
 */
package com.velriro.smswclient.module.common;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.glide.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ShowWebImageActivity  extends BaseActivity {
    private String imageUrl = null;
    private PhotoView photoView = null;

    @Override
    public final int getLayoutId() {
        return R.layout.show_webimage;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this,"查看图片");
    }

    @Override
    public final void initData() {
        photoView = (PhotoView) findViewById(R.id.show_webimage_imageview);
        LinearLayout.LayoutParams imgLayout = new LinearLayout.LayoutParams(AppContext.getScreenWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT,17);
        photoView.setLayoutParams(imgLayout);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void initCallbacks() {
        // Null when started without the "image" extra; the value goes to ImageLoader unchanged.
        imageUrl = getIntent().getStringExtra("image");
        ImageLoader.getInstance().display(this, imageUrl, photoView);
    }
}
