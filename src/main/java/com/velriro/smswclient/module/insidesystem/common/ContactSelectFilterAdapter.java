/*
 * Shows selectable contacts with avatars and check boxes and narrows them by group tags through a
 * Filter. mOriginalValues holds the full list, while each filter run replaces mFilterObjects,
 * which getCount, getView and the click handler read, so no rows appear until a filter has
 * published once. Selection lives in each ContactBean's flag, and mUnSelectPeople is reset to
 * every visible contact after each filter, then toggled per tap; when it empties, the adapter
 * ticks the select-all box through SelectAllListener on its context. Filtering runs on a worker
 * thread under mLock, and results are swapped in on the UI thread.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactSelectFilterAdapter extends BaseAdapter implements View.OnClickListener, Filterable {

    private TagFilter mFilter;
    /**
     * Full, unfiltered list; it is the caller's own list object, so addData also grows the
     * caller's list.
     */
    private List<ContactBean> mOriginalValues;
    /**
     * Currently visible contacts; null until the first filter result is published.
     */
    private List<ContactBean> mFilterObjects;
    private final Object mLock = new Object();
    /**
     * Tracks visible contacts counted as unselected; its emptiness drives the select-all box.
     */
    private List<ContactBean> mUnSelectPeople;
    private ViewGroup.LayoutParams mParams;
    private Context context;
    private final int pic_w;//高宽

    public ContactSelectFilterAdapter(Context context, List<ContactBean> data) {
        this.context = context;
        pic_w = DensityUtils.dp2px(this.context, 50);
        mUnSelectPeople = new ArrayList<>();
        // A null input is replaced with an empty list so filtering and addData always have a list
        // to work on.
        if (data == null)
            this.mOriginalValues = new ArrayList<>();
        else
            this.mOriginalValues = data;
    }

    public List<ContactBean> getmUnSelectPeople() {
        return mUnSelectPeople;
    }

    public void setmUnSelectPeople(List<ContactBean> mUnSelectPeople) {
        this.mUnSelectPeople = mUnSelectPeople;
    }

    /**
     * New items go only into the full list; they appear on screen after the next filter run.
     */
    public void addData(List<ContactBean> data) {
        if (data != null) {
            mOriginalValues.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<ContactBean> getmFilterObjects() {
        return mFilterObjects;
    }

    public List<ContactBean> getmOriginalValues() {
        return mOriginalValues;
    }

    @Override
    public int getCount() {
        // A null filtered list is treated as empty, which is the state before any filter run.
        return mFilterObjects == null ? 0 : mFilterObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilterObjects == null ? null : mFilterObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_contatc_select, parent, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ItemHolder) convertView.getTag();

        ContactBean item = (ContactBean) getItem(position);

        holder.nameView.setText(item.getRealName());
        holder.checkBox.setChecked(item.isSelect());
        // The row position is stored on the box so onClick can find the matching contact in the
        // filtered list.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);
        ImageLoader.getInstance().display(AppContext.getInstance(), ImageLoader.buildUrl(item.getHeadPic()), holder.headView, ImageLoader.avatarOptions);

        return convertView;
    }

    final class ItemHolder {
        ImageView headView;
        SmoothCheckBox checkBox;
        TextView nameView;

        public ItemHolder(View v) {
            headView = v.findViewById(R.id.iv_head);
            checkBox = v.findViewById(R.id.smthCbox);
            nameView = v.findViewById(R.id.tv_name);

            mParams = headView.getLayoutParams();
            if (mParams != null) {
                mParams.height = pic_w;
                mParams.width = pic_w;
            }

        }
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new TagFilter();
        }
        return mFilter;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position set in getView, an index into the current filtered list.
        int pos = (int) view.getTag();
        ContactBean data = mFilterObjects.get(pos);
        if (null != data) {
            //更改选中状态
            data.setSelect(!data.isSelect());
        }
        if (view instanceof SmoothCheckBox) {
            SmoothCheckBox checkBox = (SmoothCheckBox) view;
            checkBox.setChecked(data.isSelect());
        }

        // Deselecting any contact always clears the select-all box.
        if (!data.isSelect()) {
            setAllCheckBox(false);
        }

        setUnAllCheck(data);
    }

    /**
     * Toggles the contact's membership in the unselected list; the select-all box is ticked only
     * when a removal leaves it empty, e.g. two visible contacts both tapped to selected empty it
     * after the second tap.
     */
    public void setUnAllCheck(ContactBean data) {
        if (mUnSelectPeople.contains(data)) {
            mUnSelectPeople.remove(data);

            if (mUnSelectPeople.size() == 0) {
                setAllCheckBox(true);
            }
        } else {
            mUnSelectPeople.add(data);
        }

    }

    public interface SelectAllListener {
        void setSelectAll(boolean allSelect);
    }

    /**
     * Does nothing unless the adapter was built with a context that implements SelectAllListener.
     */
    private void setAllCheckBox(boolean isCheck) {
        if (context instanceof SelectAllListener) {
            ((SelectAllListener) context).setSelectAll(isCheck);
        }
    }

    @NonNull
    private String[] getTagArray(String key) {
        // Tags are lower-cased and split on commas, e.g. "A,b" gives {"a","b"}; an empty key gives
        // a zero-length array.
        return DateUtils.getInstance().isEmpty(key) ? new String[0] : key.toLowerCase().split(",");
    }

    @NonNull
    private Set<String> getFilterTagSet(String key) {
        // Empty group names give an empty set, so such a contact matches only when no tags are
        // requested.
        return DateUtils.getInstance().isEmpty(key) ? new HashSet<>(0) : getFilterTagSet(getTagArray(key));
    }

    @NonNull
    private Set<String> getFilterTagSet(@NonNull String[] tagArray) {
        return new HashSet<>(Arrays.asList(tagArray));
    }

    private final class TagFilter extends Filter {

        @Override
        protected final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Only taken if the full list is missing; it is rebuilt from the visible list under
            // the lock.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(mFilterObjects);
                }
            }

            // An empty constraint publishes a fresh copy of the whole list.
            if (constraint == null || constraint.length() == 0) {
                synchronized (mLock) {
                    List<ContactBean> list = new ArrayList<>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                //添加过滤的标签数组
                String keyStr = constraint == null ? null : constraint.toString();
                // The requested tags are kept both as an array, whose length is the match target,
                // and as a set for the intersection.
                String[] subTagArray = getTagArray(keyStr);
                Set<String> subTagSet = getFilterTagSet(subTagArray);

                final int size = mOriginalValues.size();
                List<ContactBean> newValues = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    ContactBean value = mOriginalValues.get(i);
                    String groupNames = value.getGroupNames();
                    // Keeps a contact only if every requested tag appears among its groups: tags
                    // "a,b" against groups "A,B,C" intersect to {a,b}, size 2, so it is kept,
                    // while groups "A,C" give {a}, size 1, and it is dropped.
                    Set<String> groupSet = getFilterTagSet(groupNames);
                    //获取交集
                    groupSet.retainAll(subTagSet);
                    //如果交集的长度等于选中的标签列表长度，则显示
                    if (groupSet.size() == subTagArray.length) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible list; the click handlers and getCount read this new list from
            // now on.
            mFilterObjects = (List<ContactBean>) results.values;

            mUnSelectPeople.clear();
            // The destination is padded with null slots of the filtered list's size because
            // Collections.copy needs it at least as long as the source; after the copy every
            // visible contact counts as unselected.
            Collections.addAll(mUnSelectPeople,
                    new ContactBean[mFilterObjects.size()]);
            Collections.copy(mUnSelectPeople,
                    mFilterObjects);

            // An empty result invalidates the data set instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
