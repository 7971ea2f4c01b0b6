/*
 * Binds a list of ContactBean entries into contact rows showing name, phone number and avatar,
 * reusing each row through a ViewHolder stored in the view's tag. The list given to the
 * constructor is held by reference, so addData, remove and clearData change the caller's list and
 * then ask the ListView to redraw.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.glide.ImageLoader;

import java.util.List;

public class ContactLetterAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactBean> datas;
    /**
     * Written by every new ViewHolder, so it only ever holds the layout params of the most
     * recently inflated head image.
     */
    private ViewGroup.LayoutParams mParams;
    /**
     * Avatar side length in pixels, 50dp converted once for the device density and applied to
     * every inflated head image.
     */
    private final int pic_w;//高宽

    public ContactLetterAdapter(Context context, List<ContactBean> data) {
        mContext = context;
        this.datas = data;
        pic_w = DensityUtils.dp2px(mContext, 50);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_contact, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        ContactBean bean = datas.get(position);

        holder.nameView.setText(bean.getRealName());
        String mobile = bean.getMobile();
        // A missing or empty mobile shows a dash placeholder and the inactive phone icon;
        // otherwise the number and the active icon are shown.
        boolean isEmp = DateUtils.getInstance().isEmpty(mobile);
        holder.phoneView.setText(isEmp ? "— —" : mobile);
        holder.phoneIcon.setImageResource(isEmp ? R.drawable.ic_contact_phone_nor : R.drawable.ic_contact_phone_pre);
        ImageLoader.getInstance().display(AppContext.getInstance(), ImageLoader.buildUrl(bean.getHeadPic()), holder.headView, ImageLoader.avatarOptions);

        return convertView;
    }

    /**
     * With isAdd true the items are appended; with false the list is emptied and refilled, e.g. 5
     * rows followed by addData(3 rows, false) leaves 3 rows.
     */
    public void addData(List<ContactBean> datas, boolean isAdd) {
        if (isAdd)
            this.datas.addAll(datas);
        else {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * position must lie inside the list or List.remove throws; a null or empty list is left alone
     * and no redraw is requested.
     */
    public void remove(int position) {
        if (datas != null && datas.size() > 0) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears only when hasData is true and the list holds entries, so a call with false never
     * changes the adapter.
     */
    public void clearData(boolean hasData) {
        if (hasData && datas != null && datas.size() > 0) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    private final class ViewHolder {
        ImageView headView, phoneIcon;
        TextView nameView;
        TextView phoneView;

        public ViewHolder(View v) {
            nameView = (TextView) v.findViewById(R.id.tv_name);
            phoneView = (TextView) v.findViewById(R.id.tv_phone);
            headView = (ImageView) v.findViewById(R.id.iv_head);
            phoneIcon = (ImageView) v.findViewById(R.id.iv_phone);

            // Resizing happens once per inflated row, so recycled rows keep the square 50dp size
            // without redoing it.
            mParams = headView.getLayoutParams();
            if (mParams != null) {
                mParams.height = pic_w;
                mParams.width = pic_w;
            }

        }
    }

}
