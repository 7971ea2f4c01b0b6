/*
 * Binds StreetReportTaskBean rows for StreetReplyFragment into the listitem_announcement layout.
 * The area name goes in tv_title, the task and report counts go in tv_time, and the replier name
 * with the reply time goes in tv_content.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.utils.DateUtils;

final class ReplyListAdapter extends AbsCommonAdapter {

    final StreetReplyFragment host;

    ReplyListAdapter(StreetReplyFragment host, Context context) {
        super(context, R.layout.listitem_announcement);
        this.host = host;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        StreetReportTaskBean b = (StreetReportTaskBean) item;

        TextView tvTitle = (TextView) holder.findView(R.id.tv_title, null);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time, null);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content, null);
        tvTitle.setText(b.getAreaName() + "");
        tvTime.setText("任务数：" + b.getTask() + " 预报数：" + b.getReport());
        String initTime = "";
        // A replyTime of 0 is treated as no time and left blank; any other value is formatted with
        // DateUtils.minuteFormat.
        if (b.getReplyTime() != 0) {
            DateUtils instance = DateUtils.getInstance();
            initTime = instance.formatTime(instance.minuteFormat, b.getReplyTime());
        }
        // A null replier name becomes "", so with no time either the content is just a single
        // space.
        String userName = b.getReplyUserName() == null ? "" : b.getReplyUserName();
        tvContent.setText(userName + " " + initTime);
    }
}
