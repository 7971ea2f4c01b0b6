package com.velriro.smswclient.module.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.u;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TabPagerAdapter extends ac {

    ArrayList<Fragment> fragments;
    String[] titles;

    public TabPagerAdapter(u fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final Object a(ViewGroup container, int position) {
        return (Fragment) super.a(container, position);
    }

    @Override
    public final int c() {
        return fragments.size();
    }

    @Override
    public final CharSequence b(int position) {
        return titles[position];
    }

    @Override
    public final Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public final int d() {
        return -2;
    }
}
