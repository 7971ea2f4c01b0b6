/*
 * Binds each MeetingBean to a notification-style list row for the meeting list fragment. It fills
 * the unread badge, the title, a two-line time and address summary, and a source line ending with
 * the meeting state. The badge carries its row position as tag and uses the fragment as its click
 * listener, which is how the fragment later finds the meeting whose receivers it shows.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.MeetingBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.SpanBuilder;

final class MeetingListAdapter extends AbsCommonAdapter {
    final MeetingListFragment fragment;

    MeetingListAdapter(MeetingListFragment fragment, Context context) {
        super(context, R.layout.listitem_notification);
        this.fragment = fragment;
    }

    @Override
    public final void convert(ItemViewHolder helper, Object item, int position) {
        MeetingBean itemModel = (MeetingBean) item;

        TextView title = (TextView) helper.findView(R.id.tv_title, null);
        TextView content = (TextView) helper.findView(R.id.tv_content, null);
        TextView resourceMsg = (TextView) helper.findView(R.id.tv_resourceMsg, null);
        TextView unRead1 = (TextView) helper.findView(R.id.tv_unRead, null);

        int unReadCounts = itemModel.getUnReadCounts();
        // Both -1 and 0 hide the badge; a count of 3, for example, shows the badge with the text
        // 3人未读.
        if (unReadCounts != -1 && unReadCounts != 0) {
            unRead1.setVisibility(View.VISIBLE);
            unRead1.setText(unReadCounts + "人未读");
        } else {
            unRead1.setVisibility(View.GONE);
        }
        // Rows are recycled, so the tag is reset on every bind; the fragment reads it back as an
        // int to fetch the item.
        unRead1.setTag(position);
        unRead1.setOnClickListener(fragment);


        title.setText(itemModel.getTitle());

        // One builder owned by the fragment is reused for every row, and clearing it first keeps
        // text from the previous row out.
        StringBuilder infoBuilder = fragment.infoBuilder;
        infoBuilder.setLength(0);
        infoBuilder.append("会议时间：")
                .append(DateUtils.getInstance().formatTime(DateUtils.minuteFormat, itemModel.getBeginTime()));
        String endTime = itemModel.getEndTime();
        // Without an end time the line shows only the start; with one it reads start 至 end.
        if (!DateUtils.getInstance().isEmpty(endTime)) {
            infoBuilder.append(" 至 ")
                    .append(DateUtils.getInstance().formatTime(DateUtils.minuteFormat, endTime));
        }
        infoBuilder.append("\n会议地址：")
                .append(itemModel.getAddress());
        content.setText(infoBuilder.toString());

        // State codes 1 to 3 map to their own labels; any other code gets the same label as 3.
        String meetingStateText = MeetingListFragment.getMeetingStateText(itemModel.getMeetingState());
        // minuteFormat is a static field, so reaching it through the instance here names the same
        // format as the static access above.
        String sourceText = itemModel.getAddUser() + " " + DateUtils.getInstance().formatTime(DateUtils.getInstance().minuteFormat, itemModel.getAddTime());
        // The state label is wrapped in the < and > markers that are passed to mark(); the two
        // colours set below take effect when build() runs.
        SpanBuilder spanBuilder = SpanBuilder.of((CharSequence) (sourceText + "\n<" + meetingStateText + ">")).mark("<>");
        spanBuilder.highlightColor = ContextCompat.getColor(fragment.appContext, R.color.blue_theme);
        spanBuilder.normalColor = ContextCompat.getColor(fragment.appContext, R.color.gray);
        resourceMsg.setText(spanBuilder.build());
    }
}
