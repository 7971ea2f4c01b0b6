/*
 * Draws a divider line after each visible RecyclerView child and reserves room for it.
 * getItemOffsets adds the divider's intrinsic size below, or to the right of, each item, and
 * onDraw paints the drawable into that gap, so both methods must use the same size. The
 * constructor sets the orientation to vertical, and nothing else in the class changes it.
 */
package com.velriro.smswclient.thirdlibrary.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.velriro.smswclient.R;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the platform listDivider attribute that is passed to obtainStyledAttributes.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider};

    private Drawable divider;

    private int orientation;

    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // The drawable that is drawn is the app's R.drawable.divider; the typed array is recycled
        // right after, as TypedArray requires.
        divider = ContextCompat.getDrawable(context, R.drawable.divider);
        styledAttributes.recycle();

        this.orientation = LinearLayout.VERTICAL;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        if (orientation == LinearLayout.VERTICAL) {
            // The divider spans the parent's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView v = new RecyclerView(parent.getContext());
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: child bottom 100, bottomMargin 4 and intrinsic height 2 give a divider
                // from y 104 to 106, the strip that getItemOffsets reserved.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left +  divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayout.VERTICAL) {
            // Only the bottom inset is set, so space appears under every item, including the last
            // one.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
