/*
 * RecyclerView that swaps its own visibility with an optional empty view according to the
 * adapter's item count. setAdapter moves a single EmptyViewObserver from the old adapter to the
 * new one and runs a check at once. Later insertions, removals and full changes re-check through
 * that observer.
 */
package com.velriro.smswclient.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewEmptySupport extends RecyclerView{

    private View emptyView;

    private RecyclerView.AdapterDataObserver observer = new EmptyViewObserver(this);

    private RecyclerView.Adapter observedAdapter;

    public  RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Show the {@code emptyView} when it is defined and the adapter's view is empty.
     */
    public void showEmptyView() {
        RecyclerView.Adapter adapter = this.getAdapter();
        // Nothing happens until both an adapter and an empty view exist, so calling setEmptyView
        // after setAdapter shows no change until the next data event.
        if (null != adapter && null != emptyView) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(VISIBLE);
                RecyclerViewEmptySupport.this.setVisibility(GONE);
            } else {
                emptyView.setVisibility(GONE);
                RecyclerViewEmptySupport.this.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering the previous adapter stops its changes from toggling this view.
        if (null != observedAdapter) {
            observedAdapter.unregisterAdapterDataObserver(observer);
            observedAdapter = null;
        }
        super.setAdapter(adapter);
        if (null != adapter) {
            adapter.registerAdapterDataObserver(observer);
            observedAdapter = adapter;
            observer.onChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
