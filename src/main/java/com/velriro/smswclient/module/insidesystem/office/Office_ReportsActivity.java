/*
 * Reuses the notification screen's tab layout for internal reports. It sets a title-only bar,
 * names two tabs, and builds each tab's page with OfficeFileTwoFragment for that tab position. The
 * title text is given both to the bar and through getTitleText.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.velriro.smswclient.ui.TitleOnlyBar;

/*内部报表*/
public class Office_ReportsActivity extends Office_NotificationActivity {


    @Override
    public final void initView() {
        new TitleOnlyBar(Office_ReportsActivity.this, "内部报表");
    }

    @Override
    protected final Fragment createFragment(int position) {
        return OfficeFileTwoFragment.newInstance(position);
    }

    @Override
    @NonNull
    protected final String getTitleText() {
        return "内部报表";
    }

    @Override
    @NonNull
    protected final String[] getTabTitles() {
        return new String[]{"未读", "已读"};
    }


}
