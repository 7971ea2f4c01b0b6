/*
 * A CursorAdapter for the photo picker grid. newView inflates a cell, sets its height, and makes
 * this adapter the check box's click listener. bindView reads the file path from the DATA column,
 * stores it as the box's tag, sets the box from the activity's selection and loads the image. A
 * tap goes to PhotoPickActivity.checkPhoto along with the box.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.utils.glide.ImageLoader;

/**
 * Grid of one folder's photos over the MediaStore cursor; each cell shows the photo and a check
 * box that selects it in the picker.
 */
public class PhotoCursorAdapter extends CursorAdapter implements View.OnClickListener {
    final PhotoPickActivity mActivity;
    final LayoutInflater mInflater;
    private final int itemHeight;

    public PhotoCursorAdapter(Context context, Cursor c, boolean autoRequery, PhotoPickActivity activity) {
        super(context, c, autoRequery);
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(context);
        int space = context.getResources().getDimensionPixelSize(R.dimen.pickimage_gridlist_item_space);
        // Square cells: three columns with four gaps.
        this.itemHeight = (AppContext.getScreenWidth() - 4 * space) / 3;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.photopick_gridlist_item, parent, false);
        v.getLayoutParams().height = itemHeight;
        // The listener is set once per new view. Cells are recycled, so bindView must refresh the
        // tag every time for a box to point at its current photo.
        v.findViewById(R.id.cb_check).setOnClickListener(this);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor's projection must include MediaStore.Images.Media.DATA for this lookup to
        // find a column.
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        CheckBox check = (CheckBox) view.findViewById(R.id.cb_check);
        check.setTag(path);
        // The checked state is recomputed on every bind, so a recycled cell does not keep the
        // previous photo's tick.
        check.setChecked(mActivity.isSelected(path));
        ImageLoader.getInstance().display(context, ImageInfo.pathAddPreFix(path), (ImageView) view.findViewById(R.id.iv_photo));
    }

    /**
     * A tap on a cell's check box; the box carries its photo's path as tag.
     */
    @Override
    public void onClick(View v) {
        mActivity.checkPhoto((CheckBox) v);
    }
}
