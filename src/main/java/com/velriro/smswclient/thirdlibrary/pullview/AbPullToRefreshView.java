/*
 * Follows a vertical drag by calling scrollTo on itself, so the children move while the footer
 * text is painted into the space the scroll opens below them. Both interception and onTouchEvent
 * go through startDrag, which decides when a move becomes a pull; once it does, this view takes
 * the gesture from its children. On release the pull either parks at footerHeight and starts a
 * load or springs back, and footerLoading then blocks new pulls until onFooterLoadFinish.
 */
package com.velriro.smswclient.thirdlibrary.pullview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout whose content can be pulled. Pulled up past the footer's height when
 * nothing inside can scroll further down, it stays up showing the footer and calls the footer
 * load listener until onFooterLoadFinish. A pull down at the top, while enabled, only springs
 * back: no listener is told of it.
 */
public class AbPullToRefreshView extends LinearLayout {

    /**
     * 上拉加载更多的监听器
     */
    public interface OnFooterLoadListener {
        void onFooterLoad();
    }

    private OnFooterLoadListener footerLoadListener;
    private boolean pullRefreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean footerLoading = false;
    private boolean dragging = false;
    private float downY;
    private float lastY;
    /**
     * 50 dp in pixels: the load threshold, the parked offset and half the furthest pull.
     */
    private final int footerHeight;
    private final int touchSlop;
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        footerPaint.setColor(0xFF999999);
        footerPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setOnFooterLoadListener(OnFooterLoadListener listener) {
        footerLoadListener = listener;
    }

    public final void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public final void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    /**
     * The footer load is over: the content goes back into place.
     */
    public final void onFooterLoadFinish() {
        footerLoading = false;
        // Scrolling to 0 hides the footer, and clearing footerLoading lets startDrag begin a pull
        // again.
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each gesture starts unclaimed; returning true on a later move takes the rest of it
            // from the children.
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY());
        }
        return dragging;
    }

    /**
     * A pull starts once the finger moved past the touch slop toward an enabled end that nothing
     * inside can scroll to.
     */
    private void startDrag(float y) {
        // A negative dy is the finger moving up, a pull toward the footer; with a 24 px slop, a 30
        // px move up at the end of a list starts it.
        float dy = y - downY;
        if (!dragging && !footerLoading
                && ((dy < -touchSlop && loadMoreEnable && footerLoadListener != null && !canScroll(this, 1))
                || (dy > touchSlop && pullRefreshEnable && !canScroll(this, -1)))) {
            dragging = true;
            // Counting from here keeps the slop already travelled from jumping the content.
            lastY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child handled the down itself.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                if (dragging) {
                    // The content follows half the finger's move, at most twice the footer's height.
                    int y = getScrollY() + (int) ((lastY - ev.getY()) / 2);
                    // A disabled end clamps to 0; with footerHeight 150 px and both ends enabled,
                    // scrollY ranges from -300 to 300.
                    int min = pullRefreshEnable ? -2 * footerHeight : 0;
                    int max = loadMoreEnable ? 2 * footerHeight : 0;
                    scrollTo(0, Math.max(min, Math.min(max, y)));
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a pull up past the footer's height loads; shorter pulls and every
                    // downward pull spring back to 0.
                    if (getScrollY() >= footerHeight && loadMoreEnable && footerLoadListener != null) {
                        footerLoading = true;
                        scrollTo(0, footerHeight);
                        footerLoadListener.onFooterLoad();
                    } else {
                        scrollTo(0, 0);
                    }
                }
                break;
            default:
                break;
        }
        // Always true, so the rest of the gesture keeps coming here.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only a pull up, where the scrolled canvas shows the strip below the view's own height.
        if (getScrollY() > 0) {
            String text = footerLoading ? "正在加载..." : (getScrollY() >= footerHeight ? "松开加载更多" : "上拉加载更多");
            // Centres the text vertically in the footerHeight band just below the content: height
            // + footerHeight/2 − (ascent + descent)/2.
            float baseline = getHeight() + footerHeight / 2f - (footerPaint.ascent() + footerPaint.descent()) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, footerPaint);
        }
    }

    /**
     * Whether any shown view inside can still scroll that way (1 down, -1 up).
     */
    private static boolean canScroll(ViewGroup group, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Hidden and gone children are skipped; nested groups are searched, so a scrollable
            // list deep inside still blocks the pull.
            if (child.getVisibility() == VISIBLE && (child.canScrollVertically(direction)
                    || (child instanceof ViewGroup && canScroll((ViewGroup) child, direction)))) {
                return true;
            }
        }
        return false;
    }
}
