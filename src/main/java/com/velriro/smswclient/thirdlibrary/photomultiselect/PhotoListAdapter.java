/*
 * A PagerAdapter for the preview screen. Each page is a new ImageView that fills the container and
 * loads the photo at its position after prefixing the path. The view itself is the page key, so
 * isViewFromObject compares identity and destroyItem removes that same view. Every page gets its
 * own PhotoItemClickListener tied to this adapter.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velriro.smswclient.utils.glide.ImageLoader;

import java.util.List;

/**
 * Pages of the preview, one photo each; a tap on a photo goes to the activity.
 */
public class PhotoListAdapter extends PagerAdapter {
    final PhotoPickDetailActivity mActivity;
    private final List<String> paths;

    public PhotoListAdapter(PhotoPickDetailActivity activity, List<String> paths) {
        this.mActivity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // paths is read live, so a change to the list needs notifyDataSetChanged before the pager
        // sees the new count.
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView photo = new ImageView(mActivity);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.setOnClickListener(new PhotoItemClickListener(this));
        container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().display(mActivity, ImageInfo.pathAddPreFix(paths.get(position)), photo);
        return photo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
