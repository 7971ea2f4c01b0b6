/*
 * Makes header and footer rows take the grid's full span count while every other row takes one
 * column; 99930 and 99931 are the view types HeaderFooterAdapter uses for them.
 */
package com.velriro.smswclient.base.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RecyclerView.Adapter adapter;
    final GridLayoutManager manager;

    HeaderSpanSizeLookup(RecyclerView.Adapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        return type != 99930 && type != 99931 ? 1 : manager.getSpanCount();
    }
}
