/*
 * Shows one meeting arrangement in the inherited notification detail screen and lets the user
 * delete it or pass it on. requestDetail posts the meeting id to the detail endpoint. showToast
 * parses the returned JSON into a MeetingBean, fills the title and publisher line, and calls
 * showDetail for the inflated meeting section. The meeting field stays null until a reply parses,
 * and onClick ignores both title bar actions until then. A local receiver for OFFIC_MEETING_DETAIL
 * is registered in initView and released in onDestroy.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ContactBean;
import com.velriro.smswclient.bean.MeetingBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectDialogShowActivity;
import com.velriro.smswclient.ui.TripleActionTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.SpanBuilder;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

import java.text.Format;
import java.util.List;

public class Office_Meeting_Detail_Activity extends Office_Notification_DetailActivity implements View.OnClickListener {

    private TextView dateView, addressView, contentView2, joinView;
    private TripleActionTitleBar titleBar4;
    private MeetingBean meeting;

    @Override
    public void initView() {
        titleBar4 = new TripleActionTitleBar(this, "详情", "删除", "转办");
        // Both title bar actions go to onClick, which tells them apart by view id.
        titleBar4.getThirdText().setOnClickListener(this);
        titleBar4.getRightText().setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OFFIC_MEETING_DETAIL");
        // The receiver already exists here because its field initializer runs when the activity is
        // constructed.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData() {
        super.initData();
        ViewStub viewStub = (ViewStub) headView.findViewById(R.id.vs_meetingDetail);
        // An inflated ViewStub replaces itself in the layout, so a later lookup returns null and
        // the section is never inflated twice.
        if (viewStub != null) {
            viewStub.inflate();
        }
        // The inherited content view is hidden because the meeting content goes to contentView2
        // inside the inflated section.
        contentView.setVisibility(View.GONE);
        dateView = (TextView) headView.findViewById(R.id.tv_date);
        addressView = (TextView) headView.findViewById(R.id.tv_address);
        contentView2 = (TextView) headView.findViewById(R.id.tv_meetingContent);
        joinView = (TextView) headView.findViewById(R.id.tv_join);
    }

    @Override
    protected void requestDetail() {
        showLoading(null);
        // The id is sent as a string under the key meetingId.
        HttpParams params = new HttpParams("meetingId", noticeId + "");
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/meeting/meeting-detail"), params,
                ResultRoot.class, detailCallback, this);
    }

    @Override
    protected void showToast(String result) {
        // Only for type 1, the OFFIC_NOTIFICATION_READLIST local broadcast is sent once the detail
        // arrives.
        if (noticeType == 1) {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("OFFIC_NOTIFICATION_READLIST"));
        }
        meeting = JsonUtils.parseObject(result, MeetingBean.class);
        // A null parse result only shows the network failure toast, and meeting stays null, so
        // onClick keeps ignoring the actions.
        if (meeting != null) {
            titleView.setText(meeting.getTitle());
            final String meetingStateText = MeetingListFragment.getMeetingStateText(meeting.getMeetingState());
            DateUtils.getInstance();
            String dateStr = meeting.getAddUser() + " " + DateUtils.formatTime((Format) DateUtils.minuteFormat, meeting.getAddTime());
            // For example, adder "user" and a formatted add time give "user <time>\n<state>"; the
            // angle brackets around the state are the markers passed to mark, and both colors are
            // set before build.
            SpanBuilder spanBuilder = SpanBuilder.of(dateStr + "\n<" + meetingStateText + ">").mark("<>");
            spanBuilder.highlightColor = ContextCompat.getColor(appContext, R.color.blue_theme);
            spanBuilder.normalColor = ContextCompat.getColor(appContext, R.color.gray);
            publisherView.setText(spanBuilder.build());
            showDetail(meeting);
            showPictures(meeting.getMeetingPicList());
        } else {
            SoundToast.makeAndShow(appContext, getString(R.string.request_net_fail));
        }
    }

    private void showDetail(MeetingBean meeting) {
        StringBuilder stringBuilder = new StringBuilder();
        DateUtils.getInstance();
        stringBuilder.append(DateUtils.formatTime((Format) DateUtils.minuteFormat, meeting.getBeginTime()));
        final String endTime = meeting.getEndTime();
        DateUtils.getInstance();
        // The end time is appended only when it is non-empty, giving "begin 至 end"; otherwise only
        // the begin time shows.
        if (!DateUtils.isEmpty(endTime)) {
            DateUtils.getInstance();
            stringBuilder.append(" 至 ").append(DateUtils.formatTime((Format) DateUtils.minuteFormat, endTime));
        }
        dateView.setText(stringBuilder.toString());
        addressView.setText(meeting.getAddress());
        String str = meeting.getContent();
        DateUtils.getInstance();
        // Empty content is shown as "无".
        if (DateUtils.isEmpty(str)) {
            str = "无";
        }
        contentView2.setText(str);
        // The same builder is cleared and reused for the participant names.
        stringBuilder.setLength(0);
        final List<ContactBean> list = meeting.getMeetingUsers();
        for (ContactBean contactBean : list) {
            // The separator goes only between names, so users A and B give "A 、B", and an empty
            // list leaves the view blank.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" 、");
            }
            stringBuilder.append(contactBean.getUserName());
        }
        joinView.setText(stringBuilder.toString());
    }

    @Override
    public void onClick(View v) {
        if (meeting == null) {
            return;
        }
        // The state only picks the refusal text: 2 gives the in-progress message and any other
        // value gives the ended message.
        final int meetingState = meeting.getMeetingState();
        switch (v.getId()) {
            case R.id.tv_right:
                // When the server allows deletion, a confirmation is shown with code 2; otherwise
                // a closable refusal dialog appears.
                if (meeting.getUserCanDel()) {
                    showConfirmDialog("您是否确认删除该会议安排", 2);
                } else {
                    SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                            .setMessage(meetingState == 2 ? "该会议安排正在进行中无法转办" : "该会议安排已结束无法转办")
                            .setNegativeButtonText("关闭")
                            .show();
                }
                break;
            case R.id.tv_three:
                if (meeting.getUserCanTurnTo()) {
                    // Transfer opens the contact picker dialog and passes the meeting id as "id".
                    Intent intent = new Intent(appContext, ContactSelectDialogShowActivity.class);
                    intent.putExtra("id", noticeId);
                    startActivity(intent);
                } else {
                    SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                            .setMessage(meetingState == 2 ? "该会议安排正在进行中无法转办" : "该会议安排已结束无法转办")
                            .setNegativeButtonText("关闭")
                            .show();
                }
                break;
        }
    }

    @Override
    protected void deleteNotice() {
        HttpParams requestParams = new HttpParams();
        requestParams.put("meetingId", noticeId + "");
        // Deletion is sent with status "2" through requestData and deleteCallback, not through the
        // default helper used for the detail.
        requestParams.put("status", "2");
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/meeting/meeting-delete"), requestParams,
                ResultRoot.class, deleteCallback, this);
    }

    @Override
    protected void onDeleteSuccess() {
        SoundToast.makeAndShow(appContext, "删除会议安排成功");
        // This broadcast is sent whatever the notice type, and then the screen closes.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("OFFIC_NOTIFICATION_READLIST"));
        finish();
    }

    BroadcastReceiver receiver = new MeetingDetailReceiver(this);

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy and then clearing the field makes any later call
        // skip the unregister.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
