/*
 * Provides a list adapter in which every row is drawn by an ItemBinder from the subclass. Each new
 * view holder asks getItemBinder for a binder, inflates its layout and binds the views once;
 * binding a position then hands the item to that holder's binder. updateData either appends to or
 * replaces the backing list and then refreshes the whole list.
 */
package com.velriro.smswclient.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter implements ItemBinderProvider<T> {
    public List<T> items = new ArrayList<>();
    private ViewTypePool typeRegistry = new ViewTypePool();
    private Object currentType;

    public BaseRecyclerAdapter() {
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * With isLoadMore the items are appended; otherwise the list is cleared first. A null list
     * only clears, or changes nothing when loading more, and the notification is sent either way.
     */
    public final void updateData(@NonNull List<T> list, boolean isLoadMore) {
        if (isLoadMore) {
            if (list != null) {
                items.addAll(list);
            }
        } else {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // The position is the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    @Deprecated
    public final int getItemViewType(int position) {
        // Throws IndexOutOfBoundsException for a position outside items.
        items.get(position);
        currentType = -1;
        // The type object is mapped to an auto-generated id from the registry.
        int viewType = typeRegistry.viewTypes.indexOfValue(currentType);
        if (viewType == -1) {
            viewType = typeRegistry.viewTypes.size();
            typeRegistry.viewTypes.put(viewType, currentType);
        }
        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A binder is requested per holder, so each holder keeps its own bound views.
        final BindingViewHolder holder = new BindingViewHolder(parent.getContext(), parent, getItemBinder());
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final BindingViewHolder holder = (BindingViewHolder) viewHolder;
        T data = items.get(position);
        holder.binder.bindData(data);
    }


    private static final class BindingViewHolder extends RecyclerView.ViewHolder {

        boolean firstBind = true;

        protected ItemBinder binder;

        protected BindingViewHolder(Context context, ViewGroup parent, ItemBinder binder) {
            super(LayoutInflater.from(context).inflate(binder.getLayoutRes(), parent, false));
            this.binder = binder;
            this.binder.bindView(itemView);
        }
    }
}
