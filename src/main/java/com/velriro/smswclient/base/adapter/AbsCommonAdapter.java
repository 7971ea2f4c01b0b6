/*
 * Base list adapter that keeps its rows in a private list and fills one layout for each row.
 * getView obtains a holder for the recycled or new view, then passes it, the item and the position
 * to the subclass's convert. Every change to the rows goes through addData, remove or clearData.
 * Each of these calls notifyDataSetChanged so the list view redraws.
 */
package com.velriro.smswclient.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout. Subclasses bind each row in convert; rows reuse their
 * ItemViewHolder.
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final int layoutId;
    private final List<T> data = new ArrayList<T>();

    public AbsCommonAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(ItemViewHolder holder, T item, int position);

    /**
     * Appends the items when append is true; otherwise they replace the current ones. A null list
     * adds nothing.
     */
    public final void addData(List<T> items, boolean append) {
        // With append false and items null, the adapter ends empty. For example, three rows plus
        // addData(two items, true) gives five rows, while addData(two items, false) gives two.
        if (!append) {
            data.clear();
        }
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public final void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public final void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after remove(1) the row that was at 2 reports id 1. Ids do
        // not stay the same when rows change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.obtain(context, convertView, parent, layoutId, 0);
        convert(holder, getItem(position), position);
        return holder.itemView;
    }
}
