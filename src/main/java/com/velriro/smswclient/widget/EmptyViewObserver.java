package com.velriro.smswclient.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Only onChanged is overridden, so only full data-set change notifications re-check the empty
 * state.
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
}
