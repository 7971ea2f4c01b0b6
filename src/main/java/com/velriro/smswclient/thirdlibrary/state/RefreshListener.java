/*
 * A single callback that StateLayout.loadMore calls after it has set its footer to loading.
 */
package com.velriro.smswclient.thirdlibrary.state;

/**
 * Told by StateLayout to load the next page: the list was scrolled to its footer, or the footer
 * was tapped.
 */
public interface RefreshListener {
    void onRefresh();
}
