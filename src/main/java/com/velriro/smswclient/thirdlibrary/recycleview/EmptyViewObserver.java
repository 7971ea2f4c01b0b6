package com.velriro.smswclient.thirdlibrary.recycleview;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter observer that rechecks the empty view. Only onChanged is overridden, so other
 * notifications leave visibility unchanged.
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

}
