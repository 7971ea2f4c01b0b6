/*
 * Reuses the office notification tab screen for party building: it has its own title bar, six tab
 * titles and fragments chosen by position, and it ignores badge counts. The fragment for each tab
 * comes from its position, and odd positions get list type 1 while even ones get type 2.
 */
package com.velriro.smswclient.module.insidesystem.partybuilding;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.velriro.smswclient.module.insidesystem.office.Office_NotificationActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;

/**
 * 党建活动: the party's notices, documents and attachments, each kind in an unread and a read tab.
 */
public class PartyBuildingActivity extends Office_NotificationActivity {

    @Override
    public final void initView() {
        // The title bar takes its text from getTitleText, so the two cannot disagree.
        new TitleOnlyBar(this, getTitleText());
    }

    /**
     * Positions start at 1 with the first tab. Each kind has two tabs, as the office notices do:
     * its unread items (list type 1), then its read items (list type 2).
     */
    @Override
    protected final Fragment createFragment(int position) {
        // Position 3 gives 2 - 1 = 1, the unread documents, and position 6 gives 2 - 0 = 2, the
        // read attachments. Any position above 6 falls through to attachments.
        int type = 2 - position % 2;
        if (position <= 2) {
            return PartyNotificationFragment.newInstance(type);
        }
        if (position <= 4) {
            return PartyDocumentFragment.newInstance3(type);
        }
        return PartyAttachmentFragment.newInstance4(type);
    }

    /**
     * The tabs carry no badges: each list reports its count under its list type, 1 or 2, which
     * would badge only the first two tabs.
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
        return new String[]{"未读通知", "已读通知", "未读文件", "已读文件", "未读附件", "已读附件"};
    }
}
