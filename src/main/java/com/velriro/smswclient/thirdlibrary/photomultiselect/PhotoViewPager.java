/*
 * A ViewPager whose touch interception catches an IllegalArgumentException from the base class.
 * When that happens, the trace is printed and false is returned, so the event is not intercepted
 * and stays with the child views.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 拦截触摸事件时忽略ViewPager抛出的IllegalArgumentException
 */
public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        try {
            flag = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return flag;
    }
}
