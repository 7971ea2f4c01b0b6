/*
 * Lists meetings inside the notification list framework it extends. Each refresh state change
 * builds request parameters and posts them to the meeting-list endpoint. The reply's meetingList
 * array is parsed into MeetingBean items for adapter2, and tapping a row opens the meeting detail
 * with its id and list type. Clicks on a row's unread badge also arrive here, where the badge's
 * position tag selects the meeting whose receiver list is opened.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.bean.MeetingBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.lzy.okhttputils.model.HttpParams;

import java.util.List;

public class MeetingListFragment extends NotificationListFragment implements View.OnClickListener {
    /**
     * Scratch buffer that MeetingListAdapter clears and refills for each row it binds.
     */
    StringBuilder infoBuilder = new StringBuilder();
    public AbsCommonAdapter<MeetingBean> adapter2;

    /**
     * The type is stored in the arguments under the key type, so it survives fragment re-creation.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new MeetingListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onStateChanged(int state, int action) {
        // The state feeds the shared parameter builder; action is handed on to requestData
        // unchanged, along with listCallback.
        HttpParams httpParams = buildRequestParams(state);
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/meeting/meeting-list"), httpParams, ResultRoot.class, listCallback, this, action);
    }

    @Override
    protected final void initAdapter() {
        adapter2 = new MeetingListAdapter(this, getActivity());
        listView.setAdapter(adapter2);
    }

    @Override
    protected final void openDetail(AdapterView<?> adapterView, int position) {
        Object o = adapterView.getItemAtPosition(position);
        MeetingBean itemModel = (MeetingBean) o;
        Intent intent = new Intent(appContext, Office_Meeting_Detail_Activity.class);
        intent.putExtra("id", itemModel.getId());
        // listType is passed to the detail screen as the type extra, next to the meeting id.
        intent.putExtra("type", listType);
        startActivity(intent);
    }

    public static String getMeetingStateText(int state) {
        String stateDesc;
        switch (state) {
            case 1:
                stateDesc = "未开始";
                break;
            case 2:
                stateDesc = "进行中";
                break;
            case 3:
                stateDesc = "已结束";
                break;
            default:
                // Unknown states, including 0 or negative ones, show the same label as state 3.
                stateDesc = "已结束";
        }

        return stateDesc;
    }

    @Override
    protected final AbsCommonAdapter getAdapter() {
        return adapter2;
    }

    @Override
    protected final List parseList(String value) {
        return JsonUtils.parseList(value, "meetingList", MeetingBean.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_unRead) {
            // The tag was set to the row position by MeetingListAdapter; unboxing throws if the
            // view carries no Integer tag.
            int tag = (int) v.getTag();

            MeetingBean itemModel = adapter2.getItem(tag);
            //传递会议ID参数
            if (itemModel != null) {
                // The meeting id goes as the first argument; the two zeros are passed as given.
                openReceiverList(itemModel.getId(), 0, 0);
            }
        }
    }
}
