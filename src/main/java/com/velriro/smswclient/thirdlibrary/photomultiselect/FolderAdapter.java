/*
 * Backs a list of photo folders. Each row shows the folder name, the photo count from index and a
 * thumbnail loaded from the folder's image path. The selection is kept as a folder name, not as a
 * position, and the row whose folder equals that name shows a check mark. setSelect stores the
 * name and redraws the list.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

public  class FolderAdapter extends BaseAdapter {

    /**
     * Because rows are matched by name, two folders with the same name would both show the check.
     */
    private String mSelect = "";// 已经选择的目录名

    ArrayList<SelectedPhoto> mFolderData = new ArrayList<>();

    /**
     * The given list replaces the field's initial empty list, and it is kept by reference rather
     * than copied.
     */
    public FolderAdapter( ArrayList<SelectedPhoto> mFolderData) {
        this.mFolderData = mFolderData;
    }

    public String getSelect() {
        return mSelect;
    }

    public void setSelect(int i) {
        // Indices at or past the end are ignored, and in that case no redraw happens.
        if (i < getCount()) {
            mSelect = mFolderData.get(i).folder;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mFolderData.size();
    }

    @Override
    public Object getItem(int position) {
        return mFolderData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photopick_list_item, parent, false);
            vh = new ViewHolder();
            // The looked-up views are cached in the tag so recycled rows skip findViewById.
            vh.icon = (ImageView) convertView.findViewById(R.id.foldIcon);
            vh.name = (TextView) convertView.findViewById(R.id.foldName);
            vh.count = (TextView) convertView.findViewById(R.id.photoCount);
            vh.checkMark = convertView.findViewById(R.id.check);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        SelectedPhoto folderInfo = mFolderData.get(position);
        String path = folderInfo.image.path;
        int count = folderInfo.index;

        vh.name.setText(folderInfo.folder);
        // A count of 12 is shown as "12张".
        vh.count.setText(String.format(Locale.getDefault(), "%d张", count));
        ImageLoader.getInstance().display(AppContext.getInstance(),ImageInfo.pathAddPreFix(path),vh.icon);

        boolean check = folderInfo.folder.equals(mSelect);
        // Both branches set visibility because a recycled row may still carry the previous row's
        // state. INVISIBLE keeps the mark's space so the layout does not shift.
        if (check) {
            vh.checkMark.setVisibility(View.VISIBLE);
        } else {
            vh.checkMark.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static final class ViewHolder {

        ImageView icon;

        TextView name;

        TextView count;

        View checkMark;
    }
}
