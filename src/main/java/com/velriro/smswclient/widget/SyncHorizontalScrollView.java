/*
 * A HorizontalScrollView that copies every horizontal offset of its own onto one other view,
 * keeping that view's vertical offset. Two of them set on each other scroll together whichever one
 * the user moves.
 */
package com.velriro.smswclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 联动滚动的HorizontalScrollView: 表头和表体各一个, 互相设置后一起横向滚动
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View mView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The other view follows every horizontal scroll of this one.
     */
    public void setScrollView(View view) {
        // Only one follower is kept: a later call replaces it, and null stops the linking.
        mView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The follower is moved only when it is elsewhere, so two linked views do not loop.
        if (mView != null && mView.getScrollX() != l) {
            // The follower's own onScrollChanged then sees this view already at l and stops there.
            mView.scrollTo(l, mView.getScrollY());
        }
    }
}
