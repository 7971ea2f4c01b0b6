/*
 * A footer TextView whose two flags decide its text, and StateLayout reads those flags before it
 * asks for a page. showLoading, finishLoading, showNoMoreData and reset each set the flags first
 * and then the matching text.
 */
package com.velriro.smswclient.thirdlibrary.state;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The footer row that StateLayout puts under its list. It tells whether the next page is being
 * loaded, can still be loaded, or whether there is no more data.
 */
public class RetryView extends TextView {

    /**
     * Told by StateLayout to load again from the first page: a pull on the list's top, or
     * StateLayout.autoRefresh.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Package-private so StateLayout.loadMore can skip a request while one is still running.
     */
    boolean loading = false;
    /**
     * Survives finishLoading; only reset clears it, which StateLayout does when it loads again
     * from the first page.
     */
    boolean noMoreData = false;

    public RetryView(Context context) {
        super(context);
        // 12 dp converted to pixels for the screen's density, for example 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xFF999999);
        // Starts with both flags false and the load-more text.
        reset();
    }

    final void showLoading() {
        loading = true;
        setText("正在加载...");
    }

    /**
     * Ends a load; the footer keeps a no-more-data state set before.
     */
    final void finishLoading() {
        loading = false;
        setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }

    /**
     * No further page is asked for until StateLayout loads again from the first page.
     */
    public final void showNoMoreData() {
        noMoreData = true;
        finishLoading();
    }

    final void reset() {
        noMoreData = false;
        finishLoading();
    }
}
