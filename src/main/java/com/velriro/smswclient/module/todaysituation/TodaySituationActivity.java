/*
 * Shows a single ArticleListFragment page inside a ViewPager with its tab strip hidden, under a
 * title bar. initData finds the tab layout and pager, initCallbacks builds one fragment per title,
 * attaches the adapter and tab layout, then selects page 0. onPageChanged, called from there and
 * from the tab layout's listener, posts a FragmentPageSelectTask that notifies the current page
 * after 100 ms.
 */
package com.velriro.smswclient.module.todaysituation;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.module.common.TabPagerAdapter;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.ThreadUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnMyViewPagerChangeListener;

import java.util.ArrayList;

/**
 * 今日实事
 */
public class TodaySituationActivity extends BaseActivity implements OnMyViewPagerChangeListener {
    private SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    /**
     * Read by FragmentPageSelectTask using the pager's current index, so its order must match the
     * pager pages.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * A single entry gives one page, which is why the tab strip is hidden in initData.
     */
    private String[] titles = {""};

    @Override
    public final int getLayoutId() {
        return R.layout.common_tablayout_and_vpager;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "商贸资讯");
    }

    @Override
    public final void initData() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        // Hidden, but still created and later attached to the ViewPager so that its page-change
        // listener still fires.
        tabLayout.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public final void initListener() {
        tabLayout.setOnMyViewPagerChangeListener(this);
    }

    @Override
    public final void initCallbacks() {
        // Fragment i gets index i, which ArticleListFragment turns into type i + 1.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ArticleListFragment.newInstance(i));
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // ViewPager raises offscreen limits below 1 to 1, so neighbouring pages are still kept
        // alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Page 0 is selected, then onPageChanged() is called directly, so the first page loads
        // without any swipe.
        viewPager.setCurrentItem(0);
        onPageChanged();
    }

    // 延迟通知当前页面加载数据
    @Override
    public final void onPageChanged() {
        // The task reads the current page when it runs, so whichever page is selected 100 ms later
        // is the one notified.
        ThreadUtil.postDelayed(new FragmentPageSelectTask(this), 100L);
    }
}
