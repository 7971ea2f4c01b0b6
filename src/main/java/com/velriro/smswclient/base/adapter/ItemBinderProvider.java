/*
 * Supplies the binder BaseRecyclerAdapter uses for each new view holder.
 */
package com.velriro.smswclient.base.adapter;

import android.support.annotation.NonNull;

public interface ItemBinderProvider<T> {
    @NonNull
    ItemBinder getItemBinder();
}
