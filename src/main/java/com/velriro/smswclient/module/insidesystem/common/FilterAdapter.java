/*
 * Generic base adapter for dropdown-style lists, where subclasses fill each row in convert and
 * this class highlights one chosen row. getView obtains a reusable ItemViewHolder for the layout
 * id, lets the subclass bind the item, then colours tv_dropdown_item by checkItemPosition. The
 * add, remove and clear helpers edit mDatas directly, and most of them notify the list afterwards.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 抽象通用的Adapter
 */
public abstract class FilterAdapter<T> extends BaseAdapter {
    /**
     * 全局Context
     **/
    protected Context mContext;
    /**
     * 当前数据
     **/
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected AppContext app;
    /**
     * Item布局资源Id
     **/
    protected final int mItemLayoutId;
    /**
     * Index of the highlighted row, 0 by default; -1 turns off the background colouring.
     */
    private int checkItemPosition = 0;//头条默认

    public FilterAdapter(Context context, int mItemLayoutId, AppContext app) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mItemLayoutId = mItemLayoutId;
        this.app = app;
        mDatas = new ArrayList<>();
    }

    /**
     * Triggers a redraw so the highlight moves at once.
     */
    public void setCheckItem(int checkItemPosition) {
        this.checkItemPosition = checkItemPosition;
        notifyDataSetChanged();
    }

    public void addItemData(T data, boolean isUpdate) {
        mDatas.add(data);
        if (isUpdate)
            notifyDataSetChanged();
    }

    /**
     * index must be between 0 and the current size, or List.add throws; with isUpdate false the
     * caller must notify the list itself.
     */
    public void addItemData(T data, int index, boolean isUpdate) {
        mDatas.add(index, data);
        if (isUpdate)
            notifyDataSetChanged();
    }

    public void addItemData(Collection<? extends T> data, int index, boolean isUpdate) {
        mDatas.addAll(index, data);
        if (isUpdate)
            notifyDataSetChanged();
    }

    public void addItemData(Collection<? extends T> data, boolean isUpdate) {
        mDatas.addAll(data);
        if (isUpdate)
            notifyDataSetChanged();
    }

    /**
     * hasData true appends the given items, false replaces the current ones; a null list only adds
     * nothing, and a redraw is always requested.
     */
    public void addData(List<T> datas, boolean hasData) {
        if (hasData) {
            if (datas != null)
                this.mDatas.addAll(datas);
        } else {
            this.mDatas.clear();
            if (datas != null)
                this.mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears only when hasData is true and the list holds entries.
     */
    public void clearData(boolean hasData) {
        if (hasData && mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, including negative ones, return null rather than throwing, so
        // convert can receive a null item.
        return mDatas == null || position < 0 || position > mDatas.size() - 1 ?
                null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is obtained for mItemLayoutId, then convert runs before fillValue, so the
        // highlight colour is applied after the subclass has bound the row.
        ItemViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        convert(viewHolder, getItem(position), position);
        fillValue(position, viewHolder);
        return viewHolder.itemView;
    }

    /**
     * 不同的ItemType需要进行重写
     *
     * @param helper
     * @param item
     * @param position
     */
    public abstract void convert(ItemViewHolder helper, T item, int position);

    private ItemViewHolder getViewHolder(int position, View convertView,
                                         ViewGroup parent) {
        return ItemViewHolder.obtain(mContext, convertView, parent,
                mItemLayoutId, position);

    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * The highlighted row gets the listitem_dropdown_sel colour and every other row white; with
     * checkItemPosition -1 neither is set and rows keep whatever background convert or an earlier
     * binding gave them.
     */
    private void fillValue(int position, ItemViewHolder helper) {
        TextView dtvRound = helper.findView(R.id.tv_dropdown_item, null);
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                dtvRound.setBackgroundColor(app.getResources().getColor(R.color.listitem_dropdown_sel));
            } else {
                dtvRound.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
