// Stand-in for the page-change listener of the tab layout library com.flyco.tablayout, written
// from its callers in this app.
package com.flyco.tablayout.listener;

/**
 * Told by SlidingTabLayout when its pager shows another page, so the screen can load it.
 */
public interface OnMyViewPagerChangeListener {
    void onPageChanged();
}
