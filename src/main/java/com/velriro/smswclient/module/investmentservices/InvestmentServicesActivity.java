/*
 * Shows a two-tab screen whose pages are InvestmentServicesFragment instances, one per title. The
 * views are looked up in initData, so initCallbacks, which builds the fragments, pager adapter and
 * tab binding, needs initData to have run first. After setup and on each page change, a
 * FragmentLoadRunnable is posted with a 100 ms delay to make the now-current fragment load.
 */
package com.velriro.smswclient.module.investmentservices;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.module.common.TabPagerAdapter;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.ThreadUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 投资服务
 */
public class InvestmentServicesActivity extends BaseActivity implements com.flyco.tablayout.listener.OnMyViewPagerChangeListener {
    ViewPager           viewPager;
    SlidingTabLayout    tabLayout;
    /**
     * FragmentLoadRunnable reads this list by page index, so its order must match titles and the
     * pager adapter.
     */
    ArrayList<Fragment> fragments   = new ArrayList<>();
    private final String[] titles = {"招商资料", "招商空间"};
    private TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_tablayout_and_vpager;
    }

    @Override
    public void initView() {
        new TitleOnlyBar(this, "投资服务");
    }

    @Override
    public void initData() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setTextsize(18);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void initListener() {
        tabLayout.setOnMyViewPagerChangeListener(this);
    }

    @Override
    public void initCallbacks() {
        for (int i = 0; i < titles.length; ++i) {
            // Index 0 gives article type 4, and index 1 gives type 5.
            fragments.add(InvestmentServicesFragment.newInstance(i));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        onPageChanged();
    }

    @Override
    public void onPageChanged() {
        ThreadUtil.postDelayed(new FragmentLoadRunnable(this), 100);
    }
}
