/*
 * Holds the view type ids that BaseRecyclerAdapter hands out, keyed by id with the type object as
 * value.
 */
package com.velriro.smswclient.base.adapter;

import android.util.SparseArray;

public final class ViewTypePool {

    SparseArray<Object> viewTypes = new SparseArray<Object>();

}
