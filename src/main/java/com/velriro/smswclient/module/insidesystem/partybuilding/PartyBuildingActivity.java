package com.velriro.smswclient.module.insidesystem.partybuilding;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.velriro.smswclient.module.insidesystem.office.Office_NotificationActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;

/**
 * 党建活动: the party's notices, documents and attachments, each in its own tab.
 */
public class PartyBuildingActivity extends Office_NotificationActivity {

    @Override
    public final void initView() {
        new TitleOnlyBar(this, getTitleText());
    }

    /**
     * Positions start at 1 with the first tab. Every tab lists the items the user has not read yet.
     */
    @Override
    protected final Fragment createFragment(int position) {
        if (position == 1) {
            return PartyNotificationFragment.newInstance(1);
        }
        if (position == 2) {
            return PartyDocumentFragment.newInstance3(1);
        }
        return PartyAttachmentFragment.newInstance4(1);
    }

    /**
     * The tabs carry no badges: each list would report its unread count for the first tab.
     */
    @Override
    public final void onStateChanged(int position, int count) {
    }

    @NonNull
    @Override
    protected final String getTitleText() {
        return "党建活动";
    }

    @NonNull
    @Override
    protected final String[] getTabTitles() {
        return new String[]{"通知公告", "党建文件", "附件"};
    }
}
