/*
 * Fragment, shown by the splash screen on first launch, that pages through three full-screen
 * welcome images in a ViewPager. Building its views sets the isFirstApp flag at once, so it is not
 * shown again on later starts, even if the user leaves before the last page. Only the last image
 * responds to clicks, which start MainActivity and finish the hosting activity.
 */
package com.velriro.smswclient;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.module.MainActivity;
import com.velriro.smswclient.utils.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

public final class WelcomeActivity extends BaseFragment2 {
    /**
     * Page views are built once in setupPager and shared with the adapter, which adds and removes
     * these same objects.
     */
    private List<View> pageViews;
    private int[] pageImages;

    // Used by the last page's click listener to open the main screen.
    void enterMain() {
        // The hosting activity is finished so that back does not return to the splash screen.
        startActivity(new Intent(context, MainActivity.class));
        activity.finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public final void initViews() {
        pageViews = new ArrayList();
        pageImages = new int[]{R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3};
        SharedPrefsHelper.getInstance();
        SharedPrefsHelper.getInstance();
        String key = "isFirstApp";
        // The flag is written before the pager is set up, not when the user reaches the main
        // screen.
        SharedPrefsHelper.putBoolean(SharedPrefsHelper.getPreferences(this.context), key, true);

        this.setupPager();
    }

    @Override
    public final void initData() {  }

    @Override
    public final void initListeners() {
    }

    private void setupPager() {
        int pages = pageImages.length;
        int i;
        // With three images, pages 0 and 1 are plain and page 2 gets the click listener.
        for (i = 0; i < pages; ++i) {
            ImageView view;
            if (i == pages - 1) {
                view = this.createPageImage(i);
                view.setOnClickListener(new EnterMainListener(this));
                pageViews.add(view);
            } else {
                view = this.createPageImage(i);
                pageViews.add(view);
            }

        }

        ViewPager viewPager = (ViewPager) this.rootView.findViewById(R.id.pager);
        viewPager.setAdapter(new WelcomePagerAdapter(this.pageViews));
    }

    private ImageView createPageImage(int index) {

        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(pageImages[index]);

        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    /**
     * Adapter over prebuilt views: each position maps to the same view object every time.
     */
    public static final class WelcomePagerAdapter extends PagerAdapter {
        public WelcomePagerAdapter(List<View> views) {
            this.views = views;
        }

        private List<View> views;

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached when the pager drops its page, so it can be added again later.
            container.removeView(this.views.get(position));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            container.addView(this.views.get(position), 0);
            return this.views.get(position);
        }

        @Override
        public final void finishUpdate(ViewGroup container) { }

        @Override
        public final Parcelable saveState() {
            // Returning null saves no adapter state.
            return null;
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) { }

        @Override
        public final void startUpdate(ViewGroup container) { }
    }


}
