/*
 * Reuses the notification screen's tab layout for superior files. It sets a title-only bar, names
 * two tabs, and builds each tab's page with OfficeFileOneFragment for that tab position. The title
 * text is given both to the bar and through getTitleText.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.velriro.smswclient.ui.TitleOnlyBar;

/*上级文件*/
public class Office_SuperiorActivity extends Office_NotificationActivity {


    @Override
    public final void initView() {
        new TitleOnlyBar(Office_SuperiorActivity.this, "上级文件");
    }

    @Override
    protected final Fragment createFragment(int position) {
        return OfficeFileOneFragment.newInstance(position);
    }


    @Override
    @NonNull
    protected final String getTitleText() {
        return "上级文件";
    }

    @Override
    @NonNull
    protected final String[] getTabTitles() {
        return new String[]{"未读", "已读"};
    }

}
