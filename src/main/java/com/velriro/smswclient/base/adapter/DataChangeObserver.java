/*
 * Relays a full data change from the wrapped adapter to the HeaderFooterAdapter; only onChanged is
 * overridden, which is what notifyDataSetChanged sends.
 */
package com.velriro.smswclient.base.adapter;

import android.support.v7.widget.RecyclerView;

final class DataChangeObserver extends RecyclerView.AdapterDataObserver {
    final HeaderFooterAdapter owner;

    DataChangeObserver(HeaderFooterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        owner.notifyDataSetChanged();
    }
}
