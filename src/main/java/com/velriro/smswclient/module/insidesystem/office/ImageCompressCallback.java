/*
 * Receives the result of compressing one picked image for an ImageGridView. On success it points
 * the ImageInfo at the compressed file and inflates a thumbnail tile with a delete button. It then
 * inserts the tile into the grid's container just before the add button and reports the new path
 * to the grid's listener. On failure it only writes a log line.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.thirdlibrary.flexboxlayout.FlexboxLayout;
import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.thirdlibrary.progressbar.ProgressWheel;
import com.velriro.smswclient.utils.ViewAlphaUtils;
import com.velriro.smswclient.utils.compress.ImageCompressor;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.utils.glide.ImageLoader;

import java.io.File;

final class ImageCompressCallback
        implements ImageCompressor.CompressCallback
{
    final ImageInfo info;
    final  ImageGridView owner;

    ImageCompressCallback(ImageGridView owner, ImageInfo imageinfo)
    {
        this.owner = owner;
        info = imageinfo;
    }

    @Override
    public final void onCompressFailed()
    {
        LoggerHolder.getInstance().log("------压缩图片失败------");
    }

    @Override
    public final void onCompressed(File file)
    {
        // A null file adds no tile and notifies nobody.
        if(file != null)
        {
            info.absolutePath = file.getPath();
            FlexboxLayout flexboxlayout = owner.container;
            ImageInfo imageinfo = info;
            imageinfo.setUpload(true);
            // The id is the hash of the compressed path. ImageDeleteClickListener later passes
            // this value to onRemoved, so two tiles with the same path share one id.
            imageinfo.photoId = imageinfo.absolutePath.hashCode();
            View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.all_item_pic, null);
            view.setLayoutParams(owner.buildAddLayoutParams());
            view.setTag(imageinfo);
            ImageView imageview = (ImageView)view.findViewById(R.id.iv_pic);
            ViewAlphaUtils.setViewAlpha(imageview, 100);
            ImageView imageview1 = (ImageView)view.findViewById(R.id.iv_del);
            // The delete button carries its tile as its tag, which is how ImageDeleteClickListener
            // finds the view to remove.
            imageview1.setTag(view);
            ProgressWheel progresswheel = (ProgressWheel)view.findViewById(R.id.mProgressWheel);
            progresswheel.setVisibility(View.VISIBLE);
            // Created once on first use, then shared by the image views of every later tile in the
            // grid.
            if(owner.itemLayoutParams == null)
            {
                owner.itemLayoutParams = new RelativeLayout.LayoutParams(owner.itemSize, owner.itemSize);
            }
            imageview.setLayoutParams(owner.itemLayoutParams);
            imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            // The thumbnail is loaded from imageinfo.path, while absolutePath was set to the
            // compressed file above.
            ImageLoader.getInstance().display(AppContext.getInstance(), imageinfo.path, imageview);
            imageview1.setOnClickListener(new ImageDeleteClickListener(owner));
            // insert before the trailing add button
            flexboxlayout.addView(view, owner.container.getChildCount() - 1);
            // Adding the tile has already fired the container's hierarchy listener, which may have
            // hidden the add button if this filled the last slot.
            if(owner.listener != null)
            {
                owner.listener.onAdded(file.getPath());
            }
        }
    }
}
