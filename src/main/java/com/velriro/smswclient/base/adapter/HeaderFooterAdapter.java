/*
 * Wraps another adapter and adds an optional header at position 0 and an optional footer at the
 * last position, shifting wrapped positions by the header count. It listens to the wrapped adapter
 * so its full data changes refresh this adapter too. With a GridLayoutManager it installs a span
 * lookup that lets header and footer cover every column.
 */
package com.velriro.smswclient.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view types for header and footer; the wrapped adapter must not return these values,
     * and HeaderSpanSizeLookup compares against the same numbers.
     */
    private static final int TYPE_HEADER = 99930;
    private static final int TYPE_FOOTER = 99931;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private View header = null;
    /**
     * Package-visible so ItemClickTouchListener can skip taps on the footer.
     */
    View footer = null;

    public HeaderFooterAdapter(@NonNull RecyclerView.Adapter adapter, @NonNull RecyclerView.LayoutManager layoutManager) {
        this.wrappedAdapter = adapter;
        this.wrappedAdapter.registerAdapterDataObserver(new DataChangeObserver(this));
        this.layoutManager = layoutManager;
        if (this.layoutManager instanceof GridLayoutManager) {
            GridLayoutManager lastLayoutManager = (GridLayoutManager) this.layoutManager;
            lastLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, lastLayoutManager));
        }
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        if (header != null) {
            ++count;
        }
        if (footer != null) {
            ++count;
        }
        return count + this.wrappedAdapter.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: with header, footer and 3 wrapped items the count is 5; position 0 is the
        // header, 4 the footer, and position 2 maps to wrapped position 1.
        return this.header != null && position == 0 ? TYPE_HEADER : (this.footer != null && position == this.getItemCount() - 1 ? TYPE_FOOTER : this.wrappedAdapter.getItemViewType(position - this.getHeaderCount()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return viewType == TYPE_HEADER ? new HeaderFooterViewHolder(this.header) : (viewType == TYPE_FOOTER ? new HeaderFooterViewHolder(this.footer) : this.wrappedAdapter.onCreateViewHolder(group, viewType));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        // Header and footer views are fixed, so only wrapped rows are bound, with the position
        // shifted by the header count.
        if (viewType != TYPE_HEADER && viewType != TYPE_FOOTER) {
            this.wrappedAdapter.onBindViewHolder(holder, position - this.getHeaderCount());
        }

    }

    public final void setHeaderView(@NonNull View view) {
        this.header = view;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        // Keeps the view's own height, or WRAP_CONTENT (-2) when it has no layout params, and
        // forces MATCH_PARENT (-1) width.
        int height = view.getLayoutParams() == null ? -2 : view.getLayoutParams().height;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(-1, height);
            // A staggered grid needs the header marked full span on its own params; grid layouts
            // get this from HeaderSpanSizeLookup.
            params.setFullSpan(true);
            view.setLayoutParams(params);
        } else if (layoutManager instanceof GridLayoutManager) {
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        }
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return this.header != null ? 1 : 0;
    }

    private static final class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
