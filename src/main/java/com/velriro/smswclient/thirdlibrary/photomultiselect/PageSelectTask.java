/*
 * Moves the detail pager to a given page as a Runnable. It calls the page listener's
 * onPageSelected itself before setCurrentItem, so the page state is updated even when the position
 * is already current and the pager reports no change.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

final class PageSelectTask implements Runnable {
    final PhotoPickDetailActivity activity;
    final PhotoPickDetailActivity.PageChangeListener pageListener;
    final int position;

    PageSelectTask(PhotoPickDetailActivity activity, PhotoPickDetailActivity.PageChangeListener pageListener, int position) {
        this.activity = activity;
        this.pageListener = pageListener;
        this.position = position;
    }

    @Override
    public final void run() {
        this.pageListener.onPageSelected(this.position);
        this.activity.viewPager.setCurrentItem(this.position);
    }
}
