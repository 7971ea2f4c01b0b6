package com.velriro.smswclient.thirdlibrary.recycleview;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter observer that rechecks the empty view on a full change and on items inserted or
 * removed.
 */
final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    final RecyclerViewEmptySupport emptySupport;

    EmptyViewObserver(RecyclerViewEmptySupport emptySupport) {
        this.emptySupport = emptySupport;
    }

    @Override
    public final void onChanged() {
        emptySupport.showEmptyView();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        emptySupport.showEmptyView();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        emptySupport.showEmptyView();
    }

}
