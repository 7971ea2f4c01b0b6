/*
 * Binds follow-up records to list rows for FollowUpFragment. For each row, convert finds the item
 * views, loads the avatar through ImageLoader and fills the name, time and content texts. It then
 * attaches a long-click listener that holds that row's record and reaches the fragment through
 * this adapter's field.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.FollowUpBean;
import com.velriro.smswclient.utils.glide.ImageLoader;

final class FollowUpAdapter extends AbsCommonAdapter<FollowUpBean> {
    final FollowUpFragment fragment;
    FollowUpAdapter(FollowUpFragment fragment, Context context) {
        super(context, R.layout.listitem_follow_up);
        this.fragment = fragment;
    }
    @Override
    public void convert(ItemViewHolder holder, FollowUpBean item, int position) {
        final FollowUpBean bean = item;
        RelativeLayout relayItem = (RelativeLayout) holder.findView(R.id.relay_msg, null);
        holder.findView(R.id.iv_status, null);
        ImageView ivHead = (ImageView) holder.findView(R.id.iv_head, null);
        TextView tvName = (TextView) holder.findView(R.id.tv_name, null);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time, null);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content, null);
        //用户头像
        String headUrl = "http://pic.host.example/" + bean.getHeadPic();
        ImageLoader.getInstance().display(fragment, headUrl, ivHead, ImageLoader.avatarOptions);
        //用户名称
        tvName.setText("" + bean.getAddUser());
        //发布时间
        tvTime.setText("" + bean.getModTime());
        //跟进内容
        tvContent.setText("" + bean.getFollowUpDisp());
        //长按事件
        relayItem.setOnLongClickListener(new FollowUpLongClickListener(this, bean));
    }
}
