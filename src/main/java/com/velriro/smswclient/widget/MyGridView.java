/*
 * GridView that measures to the full height of all its rows instead of scrolling within a limited
 * height.
 */
package com.velriro.smswclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 全部展开的gridview
 *
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, @SuppressWarnings("unused") int heightMeasureSpec) {

        // The incoming height spec is ignored; Integer.MAX_VALUE >> 2 is the largest size that
        // fits a MeasureSpec's size bits, and AT_MOST lets the grid stop at its content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
