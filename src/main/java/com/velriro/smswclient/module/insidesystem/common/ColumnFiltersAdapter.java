/*
 * A checkbox list adapter over CommonBean rows; each row shows the bean's name and a tick taken
 * from its select flag. mFilterObjects starts as the same list object as mOriginalValues, so
 * addData appends to the list that getCount and getItem read. Tapping a row's checkbox flips that
 * bean's flag and toggles the bean in mUnSelectPeople, which callers read or replace through the
 * getter and setter. The private helpers split a comma-separated tag string into a lowercase array
 * or a set.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ColumnFiltersAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;

    // Original filter values.
    private List<CommonBean> mOriginalValues;
    // Filtered objects.
    private List<CommonBean> mFilterObjects;
    // Unselected people.
    private List<CommonBean> mUnSelectPeople;

    private final Object mLock = new Object();
    /**
     * Converts 50 dp to pixels for this device, once, at construction.
     */
    private final int pic_w;

    public ColumnFiltersAdapter(Context context, List<CommonBean> objects) {
        this.context = context;
        pic_w = DensityUtils.dp2px(context, 50.0F);
        mUnSelectPeople = new ArrayList<>();
        // A null list becomes a new empty list, so addData can append without a null check.
        if (objects == null) {
            mOriginalValues = new ArrayList<>();
        } else {
            mOriginalValues = objects;
        }
        mFilterObjects = mOriginalValues;
    }

    public List<CommonBean> getmUnSelectPeople() {
        return mUnSelectPeople;
    }

    public void setmUnSelectPeople(List<CommonBean> mUnSelectPeople) {
        this.mUnSelectPeople = mUnSelectPeople;
    }

    public void addData (List<CommonBean> items) {
        if (items != null) {
            // Appends to the list given to the constructor, which the caller also holds; a null
            // argument is ignored.
            mOriginalValues.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public List<CommonBean> getmFilterObjects() {
        return mFilterObjects;
    }

    public List<CommonBean> getmOriginalValues() {
        return mOriginalValues;
    }

    @Override
    public int getCount() {
        // Rows come from mFilterObjects, not mOriginalValues.
        return mFilterObjects == null ? 0 : mFilterObjects.size();
    }

    @Override
    public Object getItem(int i) {
        return mFilterObjects == null ? null : mFilterObjects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated only when none is passed in, and its ViewHolder is
        // kept as the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_column_filters, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommonBean people = (CommonBean) getItem(i);
        holder.nameView.setText(people.getName());
        holder.checkBox.setChecked(people.isSelect());
        // The position is rewritten on every bind, because a recycled checkbox may have belonged
        // to another row; onClick reads it back.
        holder.checkBox.setTag(i);
        holder.checkBox.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // Looks up the bean in mFilterObjects using the position stored in getView.
        final CommonBean people = mFilterObjects.get(position);
        if (people != null) {
            people.setSelect(!people.isSelect());
        }
        if (view instanceof SmoothCheckBox) {
            ((SmoothCheckBox) view).setChecked(people.isSelect());
        }
        if (!people.isSelect()) {
            //全选取消
            setAllCheckBox(false);
        }
        //未选择的选择人
        setUnAllCheck(people);
    }

    /**
     * Toggles the bean's membership: a listed bean is removed and any other bean is added, so a
     * second tap undoes the first. If removing it leaves the list empty, setAllCheckBox(true) is
     * called. Matching uses List.contains, so CommonBean equality decides what counts as the same
     * bean. Example: deselecting A adds A, and reselecting A removes it, which empties the list.
     */
    public void setUnAllCheck(CommonBean p) {
        if (mUnSelectPeople.contains(p)) {
            mUnSelectPeople.remove(p);
            if (mUnSelectPeople.size() == 0) {
                setAllCheckBox(true);
            }
        } else {
            mUnSelectPeople.add(p);
        }
    }

    private void setAllCheckBox (boolean isChecked) {

    }

    // 按逗号分割
    @NonNull
    private String[] getTagArray (String tags) {
        DateUtils.getInstance();
        // Example: "Red,blue" gives ["red", "blue"], and an input that DateUtils.isEmpty accepts
        // gives an empty array.
        return DateUtils.isEmpty(tags) ? new String[0] : tags.toLowerCase().split(",");
    }

    // String --> Set
    @NonNull
    private Set<String> getFilterTagSet (String tags) {
        DateUtils.getInstance();
        return DateUtils.isEmpty(tags) ? new HashSet<String>(0) : getFilterTagSet(getTagArray(tags));
    }

    @NonNull
    private Set<String> getFilterTagSet (@NonNull String[] tagArray) {
        // Duplicates collapse, so the tags "a,A,b" become the set {a, b} after the lowercasing in
        // getTagArray.
        return new HashSet<String>(Arrays.asList(tagArray));
    }

    final class ViewHolder {
        SmoothCheckBox checkBox;
        TextView nameView;

        public ViewHolder(View view) {
            checkBox = (SmoothCheckBox) view.findViewById(R.id.smthCbox);
            nameView = (TextView) view.findViewById(R.id.tv_column_name);
        }
    }
}
