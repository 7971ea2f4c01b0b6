/*
 * An abstract BaseAdapter that forwards count, items, ids, view types and enabled state to the
 * wrapped ListAdapter, leaving getView to subclasses. The constructor registers an observer on the
 * delegate that repeats its changed and invalidated notices on this adapter. A list bound to the
 * wrapper therefore redraws when the delegate's data changes.
 */
package com.velriro.smswclient.thirdlibrary.letterview;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps the adapter that builds the rows; subclasses change only how a row is shown. A change
 * of the wrapped adapter's data refreshes this one too.
 */
public abstract class LetterBaseAdapter extends BaseAdapter {

    protected final ListAdapter listAdapter;

    public LetterBaseAdapter(ListAdapter delegate) {
        this.listAdapter = delegate;
        // The delegate must not be null, since the constructor calls registerDataSetObserver on
        // it.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return listAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return listAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return listAdapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        // The view types come from the delegate, so the views a subclass returns must follow the
        // delegate's types for recycling to hand back matching convert views.
        return listAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return listAdapter.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return listAdapter.isEnabled(position);
    }
}
