/*
 * Binds work notices to rows of listitem_notification: title, content, a source line and an unread
 * counter. The counter carries its row position as a tag and uses the list fragment as its click
 * listener. That lets the fragment's onClick look up which notice's counter was tapped.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.NotificationBean;
import com.velriro.smswclient.utils.DateUtils;

import java.text.Format;

final class NotificationAdapter extends AbsCommonAdapter {
    final NotificationListFragment fragment;

    NotificationAdapter(NotificationListFragment fragment, Context context) {
        super(context, R.layout.listitem_notification);
        this.fragment = fragment;
    }

    @Override
    public final void convert(ItemViewHolder holder, Object objitem, final int position) {
        NotificationBean bean = (NotificationBean) objitem;
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title, null);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content, null);
        TextView tvAddUser = (TextView) holder.findView(R.id.tv_resourceMsg, null);
        TextView tvUnRead = (TextView) holder.findView(R.id.tv_unRead, null);

        //未读数量设置
        int unReadCounts = bean.getUnReadCounts();
        // Both -1 and 0 hide the counter. Any other count, for example 3, is shown as the number
        // followed by a fixed suffix.
        if (unReadCounts == -1 || unReadCounts == 0) {
            tvUnRead.setVisibility(View.GONE);
        } else {
            String str = unReadCounts + "\u4eba\u672a\u8bfb";
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(str);
        }
        // Tag and listener are set on every bind, whether the counter is shown or not, so a reused
        // row always carries its current position.
        tvUnRead.setTag(position);
        tvUnRead.setOnClickListener(fragment);

        //标题
        tvTitle.setText(bean.getTitle());
        //内容
        tvContent.setText(bean.getContent());
        //来源
        String s = bean.getAddUser() + " " + DateUtils.getInstance().formatTime((Format) DateUtils.getInstance().minuteFormat, bean.getAddTime());
        // The source line is the adding user, one space, then addTime formatted with the shared
        // minuteFormat.
        tvAddUser.setText(s);
    }
}
