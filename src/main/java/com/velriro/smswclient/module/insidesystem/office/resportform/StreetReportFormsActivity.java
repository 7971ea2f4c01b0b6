/*
 * Lists street reports in two tabs on top of Office_NotificationActivity. This class supplies the
 * title, the tab titles, one StreetReportListFragment per tab index, and the badge placement. The
 * add action opens ResportForm_Add_Acrivity only if the local DBFlow permission table holds a row
 * for the input role.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Table;
import com.velriro.smswclient.module.insidesystem.office.Office_NotificationActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * 街道表单上报
 */
public class StreetReportFormsActivity extends Office_NotificationActivity {


    @Override
    protected final Fragment createFragment(int position) {
        return StreetReportListFragment.newInstance(position);
    }

    @Override
    protected final void onAddClick() {
        //创建权限判断
        PermissionsBean permissionsBean = SQLite.select().from(PermissionsBean.class)
                .where(PermissionsBean_Table.resourceName.eq("ROLE_APP_STREET_REPORT_INPUT"))
                .querySingle();

        if (null == permissionsBean) {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).
                    setMessage(getString(R.string.permission_error, "添加街道报表"))
                    .setNegativeButtonText("关闭").show();
        } else {
            Intent intent = new Intent(appContext, ResportForm_Add_Acrivity.class);
            startActivity(intent);
        }
    }

    @NonNull
    @Override
    protected final String getTitleText() {
        return "街道报表";
    }

    @NonNull
    @Override
    protected final String[] getTabTitles() {
        return new String[]{"我发布的", "我处理的"};
    }

    @Override
    protected final void showBadge(int position, int count) {
        // Positions follow the getTabTitles order: 0 for the first tab and 1 for the second.
        tabLayout.showMsg(position, count);
        tabLayout.setMsgMargin(position, 36, 10);
    }
}
