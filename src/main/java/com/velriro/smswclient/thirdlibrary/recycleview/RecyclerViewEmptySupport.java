/*
 * A RecyclerView that hides itself and shows a separate empty view while its adapter has no items.
 * setAdapter registers an EmptyViewObserver, which calls showEmptyView on full changes, inserts
 * and removes, and runs one check straight away.
 */
package com.velriro.smswclient.thirdlibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    /**
     * Built with this instance so the observer's callbacks reach showEmptyView.
     */
    private RecyclerView.AdapterDataObserver observer = new EmptyViewObserver(this);

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showEmptyView() {
        RecyclerView.Adapter adapter = getAdapter();
        // Does nothing until both an adapter and an empty view are set; setEmptyView runs no
        // check, so call it before setAdapter.
        if (adapter != null && emptyView != null) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            observer.onChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

    }
}
