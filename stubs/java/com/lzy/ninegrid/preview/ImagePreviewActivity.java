// Stand-in for the full-screen picture preview of the nine-picture grid library com.lzy.ninegrid,
// written from its callers in this app.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages through the pictures of IMAGE_INFO (a list of ImageInfo) starting at CURRENT_ITEM, each
 * zoomable, with "n/total" below; a tap closes it.
 */
public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private List<ImageInfo> imageInfo;
    private TextView indexView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageInfo = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        if (imageInfo == null) {
            imageInfo = new ArrayList<>();
        }
        int current = getIntent().getIntExtra(CURRENT_ITEM, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        indexView = new TextView(this);
        indexView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indexView, indexParams);
        // This stub opens and closes the preview with no zoom animation and never reads
        // ImageInfo's imageView size or position. The library's preview animates from the tapped
        // thumbnail's place on screen.
        setContentView(root);

        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(current, false);
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexView.setText((position + 1) + "/" + imageInfo.size());
    }

    private final class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageInfo.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(ImagePreviewActivity.this);
            PhotoView photoView = new PhotoView(ImagePreviewActivity.this);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            page.addView(photoView, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar progressBar = new ProgressBar(ImagePreviewActivity.this);
            page.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            ImageInfo info = imageInfo.get(position);
            NineGridView.ImageLoader loader = NineGridView.getImageLoader();
            if (loader != null) {
                loader.onDisplayImage(ImagePreviewActivity.this, photoView, info.bigImageUrl != null ? info.bigImageUrl : info.thumbnailUrl, progressBar);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
