package com.velriro.smswclient.module.insidesystem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.MemberNotifBean;
import com.velriro.smswclient.module.insidesystem.office.Office_InstructionDetialActivity;
import com.velriro.smswclient.module.insidesystem.office.Office_Meeting_Detail_Activity;
import com.velriro.smswclient.module.insidesystem.office.Office_Notification_DetailActivity;
import com.velriro.smswclient.module.insidesystem.office.resportform.ResportForm_Reply_Acrivity;
import com.velriro.smswclient.utils.DateUtils;

final class NotifAdapter extends AbsCommonAdapter<MemberNotifBean> {
    final NotifacationActivity activity;

    NotifAdapter(NotifacationActivity activity, Context context) {
        super(context, R.layout.listitem_member_notification);
        this.activity = activity;
    }

    @Override
    public void convert(ItemViewHolder holder, MemberNotifBean item, int position) {
        MemberNotifBean bean = item;
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title, null);
        TextView tvDate = (TextView) holder.findView(R.id.tv_date, null);
        ImageView ivRead = (ImageView) holder.findView(R.id.iv_point, null);

        int type = bean.getMsgType();
        String msg = "";
        if (type == 0) {//0是会议
            bean.setCls(Office_Meeting_Detail_Activity.class);
            bean.setToId(bean.getMeetingId());
            msg = "移动办公会议活动安排";
        } else if (type == 1) {//1是通知
            bean.setCls(Office_Notification_DetailActivity.class);
            bean.setToId(bean.getWorkNoticeId());
            msg = "移动办公工作通知";
        } else if (type == 2) {//2是请示
            bean.setCls(Office_InstructionDetialActivity.class);
            bean.setToId(bean.getWorkReqId());
            msg = "移动办公工作请示";
        }else if(type == 4){
            bean.setCls(Office_Notification_DetailActivity.class);
            bean.setToId(bean.getWorkNoticeId());
            msg = "党建工作通知";
        }else if(type == 3){
            bean.setCls(Office_Meeting_Detail_Activity.class);
            bean.setToId(bean.getMeetingId());
            msg = "党建活动安排";
        }else if(type == 5){
            bean.setCls(ResportForm_Reply_Acrivity.class);
            bean.setToId(bean.getStreetReportId());
            msg = "街道报表通知";
        }
        tvTitle.setText(String.format("您有一条%1$s", msg));
        tvDate.setText(DateUtils.getInstance().formatTime(DateUtils.minuteFormat, bean.getAddTime()));
        ivRead.setVisibility(bean.getIsRead() ? View.GONE : View.VISIBLE);
    }
}
