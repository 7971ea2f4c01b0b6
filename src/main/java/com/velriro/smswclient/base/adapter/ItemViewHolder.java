/*
 * Caches the views of one inflated row for list adapters that reuse convertView. The holder
 * inflates the layout and stores itself as the view's tag, and obtain gets it back from a recycled
 * view instead of inflating again. findView looks each id up once and keeps it in a SparseArray.
 */
package com.velriro.smswclient.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemViewHolder {
    public View itemView;
    private int itemType;
    private final SparseArray<View> viewCache;

    private ItemViewHolder(Context context, ViewGroup parent, int layoutId, int itemType) {
        this.itemType = itemType;
        this.viewCache = new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    public static ItemViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int itemType) {
        if (convertView == null) {
            synchronized (ItemViewHolder.class) {
                if (convertView == null) {
                    return new ItemViewHolder(context, parent, layoutId, itemType);
                }
            }
        }
        // A non-null convertView must have been made by obtain, since its tag is cast to
        // ItemViewHolder.
        return (ItemViewHolder) convertView.getTag();
    }

    /**
     * Layout params are applied only on the first lookup of an id; later calls return the cached
     * view and ignore them.
     */
    public final <T extends View> T findView(int viewId, ViewGroup.LayoutParams layoutParams) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (layoutParams != null) {
                view.setLayoutParams(layoutParams);
            }
            viewCache.put(viewId, view);
        }

        return (T) view;
    }
}
