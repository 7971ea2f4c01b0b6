// Stand-in for the tab strip com.flyco.tablayout.SlidingTabLayout of the tab layout library,
// written from its callers in this app.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnMyViewPagerChangeListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one for each page of a ViewPager, titled by the adapter's page titles. Tapping a
 * tab shows its page; the shown page's tab takes the selected colour and an underline. Each tab
 * holds a badge (MsgView), hidden until showMsg.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final List<TextView> titles = new ArrayList<>();
    private final List<MsgView> badges = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private OnMyViewPagerChangeListener pageListener;
    private int selectColor = 0xFF2A82E4;
    private int unselectColor = 0xFF888888;
    private float textSize = 16;
    private int current;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // Only the base view reads attrs here. The library's SlidingTabLayout also reads its tl_
        // attributes from XML, such as indicator and text colours, text size and equal tab widths,
        // so any such values set in a layout have no effect with this stub.
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(selectColor);
    }

    /**
     * A null pager throws NullPointerException at addOnPageChangeListener, and a pager without an
     * adapter just gives no tabs. The library instead throws IllegalStateException when either the
     * pager or its adapter is null.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        titles.clear();
        badges.clear();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        current = pager.getCurrentItem();
        updateTabs();
    }

    private void addTab(final int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(10), 0, dp(10), 0);
        tab.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        MsgView badge = new MsgView(getContext());
        badge.setVisibility(View.GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.CENTER));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        titles.add(titleView);
        badges.add(badge);
    }

    /** The listener is told each time the pager shows another page. */
    public void setOnMyViewPagerChangeListener(OnMyViewPagerChangeListener listener) {
        pageListener = listener;
    }

    /** Title size in sp. */
    public void setTextsize(float size) {
        textSize = size;
        updateTabs();
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        indicatorPaint.setColor(color);
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        updateTabs();
    }

    /** Shows the badge of a tab with the number, or as a plain dot for a number of 0 or less. */
    public void showMsg(int position, int num) {
        MsgView badge = getMsgView(position);
        if (badge == null) {
            return;
        }
        badge.setText(num > 0 ? String.valueOf(num) : "");
        badge.getLayoutParams().width = num > 0 ? LayoutParams.WRAP_CONTENT : dp(8);
        badge.getLayoutParams().height = num > 0 ? dp(16) : dp(8);
        badge.setVisibility(View.VISIBLE);
        badge.requestLayout();
    }

    public void hideMsg(int position) {
        MsgView badge = getMsgView(position);
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
    }

    /** Places the badge of a tab right of the tab's centre by leftPadding and above it by bottomPadding, in dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView badge = getMsgView(position);
        if (badge != null) {
            badge.setTranslationX(dp(leftPadding));
            badge.setTranslationY(-dp(bottomPadding));
        }
    }

    /** The badge of a tab, or null for a position without a tab. */
    public MsgView getMsgView(int position) {
        return position >= 0 && position < badges.size() ? badges.get(position) : null;
    }

    private void updateTabs() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            titles.get(i).setTextColor(i == current ? selectColor : unselectColor);
        }
        invalidate();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(current);
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * Left empty here, so the underline jumps to the new tab only when onPageSelected runs. In the
     * library the indicator slides along while the page is being dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        updateTabs();
        if (position < tabsContainer.getChildCount()) {
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
        }
        if (pageListener != null) {
            pageListener.onPageChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
