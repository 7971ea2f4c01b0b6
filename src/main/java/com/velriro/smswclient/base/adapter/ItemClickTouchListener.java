/*
 * Turns single taps on RecyclerView rows into AdapterView.OnItemClickListener calls. Each touch
 * event under a row is fed to a GestureDetector whose listener reports single-tap-up as handled,
 * so a click fires only when the detector returns true for that event.
 */
package com.velriro.smswclient.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private AdapterView.OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public ItemClickTouchListener(Context context, AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        boolean flag = false;
        if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(event)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A tap on the footer row of a HeaderFooterAdapter fires no click and the event is not
            // intercepted.
            if (recyclerView.getAdapter() instanceof HeaderFooterAdapter && ((HeaderFooterAdapter) recyclerView.getAdapter()).footer != null && position == recyclerView.getAdapter().getItemCount() - 1) {
                flag = false;
            } else {
                // There is no AdapterView, so the parent is null and the adapter position is
                // passed as both position and id; with a header present, position 0 is the header.
                this.listener.onItemClick(null, child, position, position);
                flag = true;
            }
        }

        return flag;
    }
}
