/*
 * Detail screen with two tabs, project information and follow-up records, backed by
 * UnsureItemDetailFragment and FollowUpFragment. Both fragments receive this activity's Intent
 * extras as their arguments. When the tab layout reports a page change, onPageChanged calls
 * onResult(null) on the current page's fragment if it implements ResultCallback. initCallbacks
 * makes that same call once after building the pager, so the first tab is triggered without a page
 * change.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.listener.ResultCallback;
import com.velriro.smswclient.module.common.TabPagerAdapter;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnMyViewPagerChangeListener;

import java.util.ArrayList;

public class InvestmentConductInfoActivity extends BaseActivity implements OnMyViewPagerChangeListener {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, whose order must match the order fragments are added in initCallbacks.
     * TabPagerAdapter receives both together.
     */
    private final String[] titles = {"项目信息", "跟进记录"};

    @Override
    public final int getLayoutId() {
        return R.layout.common_tablayout_and_vpager;
    }

    @Override
    public final void initView() {

        new TitleOnlyBar(this, "详情");

    }

    @Override
    public final void initData() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setTextsize(18f);
        tabLayout.setTextSelectColor(getResources().getColor(R.color.blue_theme));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.blue_theme));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setPadding(0, 0, 0, 0);
    }

    @Override
    public final void initListener() {
        tabLayout.setOnMyViewPagerChangeListener(this);
    }

    @Override
    public final void initCallbacks() {

        UnsureItemDetailFragment detailFragment = new UnsureItemDetailFragment();
        detailFragment.setArguments(getIntent().getExtras());
        fragments.add(detailFragment);

        FollowUpFragment followUpFragment = new FollowUpFragment();
        followUpFragment.setArguments(getIntent().getExtras());
        fragments.add(followUpFragment);

        // The pager gets this same fragments list, so the pager's current item index can be used
        // directly on fragments in onPageChanged.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // onPageChanged() is called directly so the first page loads without waiting for a page
        // change.
        viewPager.setCurrentItem(0);
        onPageChanged();
    }

    // Loads the fragment of the current page
    @Override
    public final void onPageChanged() {
        // Fragments that do not implement ResultCallback are left alone, and null is passed as the
        // result.
        if (fragments.get(viewPager.getCurrentItem()) instanceof ResultCallback) {
            ((ResultCallback) fragments.get(viewPager.getCurrentItem())).onResult(null);
        }
    }
}
