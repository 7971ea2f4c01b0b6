/*
 * Draws one row: getLayoutRes gives the layout to inflate, bindView runs once on the inflated
 * view, and bindData runs for each item shown.
 */
package com.velriro.smswclient.base.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface ItemBinder<T> {
    @LayoutRes
    int getLayoutRes();

    void bindView(View itemView);

    void bindData(T data);
}
