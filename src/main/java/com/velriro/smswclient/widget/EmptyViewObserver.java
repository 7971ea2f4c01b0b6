/*
 * Calls back into its owning RecyclerViewEmptySupport whenever the adapter's item count may have
 * changed, so the list and its empty view swap visibility. Range-changed and move events keep the
 * base class's empty handlers, since they leave the count the same.
 */
package com.velriro.smswclient.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Full data-set changes and items inserted or removed re-check the empty state.
 */
final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
        final RecyclerViewEmptySupport recyclerView;

        EmptyViewObserver(RecyclerViewEmptySupport recyclerViewEmptySupport) {
            super();
            this.recyclerView = recyclerViewEmptySupport;
        }

    @Override
    public final void onChanged() {
        this.recyclerView.showEmptyView();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.recyclerView.showEmptyView();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.recyclerView.showEmptyView();
    }
}
