/*
 * Shows the meeting-arrangement screen as two tabs of meeting lists, built from the base
 * notification activity through its template hooks. Tapping add opens the add-meeting screen only
 * when the local permission table holds the meeting-input role; otherwise a dialog reports the
 * missing permission.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Office_MeetingActivity extends Office_NotificationActivity {

    @Override
    protected final Fragment createFragment(int position) {
       // The position is the tab index, matching the order of getTabTitles: 0 is the first tab, 1
       // the second.
       return MeetingListFragment.newInstance(position);
    }

    @Override
    protected final void onAddClick() {
        // Permission is decided from the local DBFlow table alone: any row whose resourceName is
        // the input role counts as granted, and no row means the error dialog with only a close
        // button.
        PermissionsBean data = SQLite.select().from(PermissionsBean.class)
                .where(PermissionsBean_Table.resourceName.eq("ROLE_APP_MEETING_INPUT"))
                .querySingle();
        if (data != null) {
            startActivity(new Intent(appContext, Office_Meeting_AddActivity.class));
        } else {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                    .setMessage(getString(R.string.permission_error, "添加会议活动安排"))
                    .setNegativeButtonText("关闭")
                    .show();
        }
    }

    @NonNull
    @Override
    protected final String getTitleText() {
        return "会议活动安排";
    }

    @NonNull
    @Override
    protected final String[] getTabTitles() {
        return new String[]{"未读","已读"};
    }
}
