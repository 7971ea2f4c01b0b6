// Stand-in for the page-change listener of the tab layout library com.flyco.tablayout, written
// from its callers in this app.
package com.flyco.tablayout.a;

/**
 * Told by SlidingTabLayout when its pager shows another page, so the screen can load it.
 */
public interface a_2 {
    void l();
}
