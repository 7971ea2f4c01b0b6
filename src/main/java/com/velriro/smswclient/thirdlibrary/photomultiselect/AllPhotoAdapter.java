/*
 * Adds a camera cell at position 0 in front of the cursor-backed photo grid that
 * PhotoCursorAdapter provides. Every position above zero is shifted down by one before it is
 * passed to the parent. getCount adds one to make room for this cell, and two view types keep
 * recycled camera views apart from photo views.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;

public class AllPhotoAdapter extends PhotoCursorAdapter{

    private Context context;
    public AllPhotoAdapter(Context context, Cursor c, boolean autoRequery, PhotoPickActivity sp) {
        super(context, c, autoRequery,sp);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is the cursor rows plus the camera cell, so a cursor with 10 photos gives 11
        // cells.
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is passed through unchanged, so it returns the same item as position 1.
        return position > 0 ? super.getItem(position - 1) : super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The camera cell reports -1 as its id, which is not a cursor row id.
        return position > 0 ? super.getItemId(position - 1) : -1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // For the camera cell this uses this class's getView rather than the parent's drop-down
        // view.
        return position > 0 ? super.getDropDownView(position - 1, convertView, parent) : getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera cell and type 1 is a photo, so the convertView handed back for
        // position 0 was built for the camera cell.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (position > 0) {
            v = super.getView(position - 1, convertView, parent);
        }else {
            if (convertView == null) {
                v = mInflater.inflate(R.layout.photopick_gridlist_item_camera, parent, false);
                // Three columns with four gaps make up the row, so a 1080 px screen with an 8 px
                // space gives (1080 - 32) / 3 = 349 px.
                int space = context.getResources().getDimensionPixelSize(R.dimen.pickimage_gridlist_item_space);
                v.getLayoutParams().height = (AppContext.getScreenWidth() - 4 * space) / 3;
                // The click listener is attached only on fresh inflation, and a recycled camera
                // view keeps the listener it already has.
                v.setOnClickListener(new CameraClickListener(AllPhotoAdapter.this));
            }else {
                v = convertView;
            }
        }
        return v;
    }
}
