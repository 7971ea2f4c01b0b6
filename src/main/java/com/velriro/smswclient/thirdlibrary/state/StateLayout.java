/*
 * Wires a SwipeRefreshLayout and a list to two listener callbacks and guards the next-page request
 * with shared state. Before loadMore calls the refresh listener, it checks the footer's loading
 * and noMoreData flags, the hasItems flag and the spinner's refreshing state, and all of them must
 * allow the request. The caller needs to call showState with the item count after each load. It
 * also needs to call showContent or finishLoadMore when a reply comes, because those calls clear
 * the flags that otherwise block every further page.
 */
package com.velriro.smswclient.thirdlibrary.state;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Paging for a list screen. It binds to the first SwipeRefreshLayout under the given root and to
 * the first ListView or RecyclerView inside it (or under the root when there is none): a pull on
 * the top, or autoRefresh, asks the retry listener to load again from the first page; scrolling
 * to the end, or tapping the footer, asks the refresh listener for the next page. A ListView also
 * gets the footer row as its last, not selectable, row.
 */
public class StateLayout {
    /**
     * 加载更多的底部视图
     */
    public final RetryView footer;
    /**
     * Null when the root holds no SwipeRefreshLayout; every use checks for that.
     */
    private SwipeRefreshLayout refreshLayout;
    private RetryView.OnRetryListener retryListener;
    private RefreshListener refreshListener;
    private boolean animationEnabled = true;
    /**
     * Starts false, so no next page is asked for until showState reports items.
     */
    private boolean hasItems = false;

    public StateLayout(Activity activity) {
        // The activity's content frame, which holds the inflated layout.
        this(activity.findViewById(android.R.id.content));
    }

    public StateLayout(View root) {
        footer = new RetryView(root.getContext());
        // Hidden until showState reports items.
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(v -> loadMore());
        View swipe = findView(root, SwipeRefreshLayout.class);
        if (swipe != null) {
            refreshLayout = (SwipeRefreshLayout) swipe;
            // A pull calls retry, which clears the footer's no-more-data state before the retry
            // listener runs.
            refreshLayout.setOnRefreshListener(this::retry);
        }
        // When a SwipeRefreshLayout exists, the list is searched only inside it, so a list
        // elsewhere under the root is not bound; AbsListView is tried before RecyclerView.
        View list = findView(swipe != null ? swipe : root, AbsListView.class);
        if (list == null) {
            list = findView(swipe != null ? swipe : root, RecyclerView.class);
        }
        if (list instanceof AbsListView) {
            // Only a ListView gets the footer added here; a RecyclerView gets no footer from this
            // class.
            if (list instanceof ListView) {
                ((ListView) list).addFooterView(footer, null, false);
            }
            ((AbsListView) list).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Fires when scrolling stops with the last row visible. getCount includes the
                    // footer row, so with 20 items the count is 21 and a last visible position of
                    // 20 triggers it.
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        } else if (list != null) {
            ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // canScrollVertically(1) is false when nothing is left to scroll downward,
                    // including when the content is shorter than the list; in that case hasItems
                    // still gates the request.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    /**
     * Whether autoRefresh shows the pull spinner while it loads.
     */
    public final void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public final void setOnRetryListener(RetryView.OnRetryListener listener) {
        retryListener = listener;
    }

    public final void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Loads again from the first page, as a pull on the top does.
     */
    public final void autoRefresh() {
        // The spinner is set before retry, so loadMore, which checks isRefreshing, cannot start a
        // next page while the first page loads.
        if (animationEnabled && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        retry();
    }

    /**
     * A reply came: the pull spinner and the footer's loading end.
     */
    public final void showContent() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // finishLoading keeps any no-more-data state set by finishLoadMore.
        footer.finishLoading();
    }

    /**
     * The footer shows, and the next page can be asked for, only while the list has items.
     */
    public final void showState(int itemCount) {
        // Takes the list's item count; 0 or less hides the footer and blocks loadMore.
        hasItems = itemCount > 0;
        footer.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends the footer's loading; with noMoreData no further page is asked for.
     */
    public final void finishLoadMore(boolean noMoreData) {
        if (noMoreData) {
            footer.showNoMoreData();
        } else {
            footer.finishLoading();
        }
    }

    private void retry() {
        // Reset comes first so paging can resume after an earlier no-more-data answer.
        footer.reset();
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    private void loadMore() {
        // Each condition blocks a duplicate or pointless request: no listener, an empty list, a
        // page already loading, no more data, or a first-page load in progress.
        if (refreshListener == null || !hasItems || footer.loading || footer.noMoreData
                || (refreshLayout != null && refreshLayout.isRefreshing())) {
            return;
        }
        // The loading flag is set before the listener runs, so a second scroll stop or tap during
        // the load returns early.
        footer.showLoading();
        refreshListener.onRefresh();
    }

    /**
     * The first view of the type in a depth-first walk, the root included.
     */
    private static View findView(View view, Class<?> type) {
        // Returns the first match in child order, so with two lists under the root the earlier one
        // wins; null when none is found.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
