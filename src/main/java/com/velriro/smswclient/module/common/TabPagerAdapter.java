/*
 * Fragment pager adapter over lists the caller supplies. fragments gives the pages and the count,
 * and titles gives the tab labels by the same index, so titles must be at least as long as
 * fragments or getPageTitle throws.
 */
package com.velriro.smswclient.module.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    ArrayList<Fragment> fragments;
    String[] titles;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so on every notifyDataSetChanged the pager treats each
        // page as changed and rebuilds it.
        return -2;
    }
}
