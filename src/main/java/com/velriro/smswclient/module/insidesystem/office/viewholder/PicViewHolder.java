/*
 * Shows one uploaded picture per list item, where the item's root view is itself the ImageView.
 * bindView sets its width to the screen width minus 32dp; the height comes from existing params or
 * wrap_content. bindData then loads the picture from the bean's path.
 */
package com.velriro.smswclient.module.insidesystem.office.viewholder;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.ItemBinder;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.glide.ImageLoader;

import java.lang.ref.WeakReference;

public final class PicViewHolder implements ItemBinder {

    private final int itemWidth;

    private WeakReference<FragmentActivity> contextRef = null;
    private RecyclerView.LayoutParams layoutParams;
    private ImageView imageView;


    @Override
    public final void bindData(Object data) {
        UploadFileBean bean = (UploadFileBean) data;

        // imageView is set in bindView, so that must have run on this row first.
        ImageLoader.getInstance().display(contextRef.get(), ImageLoader.buildUrl(bean.getPic()), imageView);

    }

    public PicViewHolder(FragmentActivity context) {
        contextRef = new WeakReference<>(context);
        // Computed once per holder: on a 1080-pixel-wide screen at density 3, 32dp is 96 pixels,
        // leaving 984.
        itemWidth = AppContext.getScreenWidth() - DensityUtils.dp2px(AppContext.getInstance(), 32);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.listitem_office_notification_detailpic;
    }

    @Override
    public final void bindView(View view) {
        imageView = (ImageView) view;

        layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
        // New params get a wrap_content height; existing params keep their height and only the
        // width changes.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = itemWidth;
        imageView.setLayoutParams(layoutParams);
    }
}
