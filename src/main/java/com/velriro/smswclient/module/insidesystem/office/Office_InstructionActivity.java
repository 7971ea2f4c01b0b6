package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Reuses the notification screen's tabbed layout. Each tab index is passed to its list fragment.
 */
public class Office_InstructionActivity extends Office_NotificationActivity
{

    @Override
    protected final Fragment createFragment(int tabIndex) {
        return InstructionListFragment.newInstance(tabIndex);
    }

    @Override
    protected final void onAddClick() {
        // Adding needs ROLE_APP_WORKREQ_INPUT, a separate role from the list role checked in the
        // office hub.
        PermissionsBean p = SQLite.select().from(PermissionsBean.class).where(PermissionsBean_Table.resourceName.eq("ROLE_APP_WORKREQ_INPUT")).querySingle();
        if (p != null) startActivity(new Intent(appContext, Office_Instruction_AddActivity.class));

        else SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage(getString(R.string.permission_error, "添加工作请示")).setNegativeButtonText("关闭").show();

    }

    @NonNull
    @Override
    protected final String getTitleText() {
        return "工作请示";
    }

    @NonNull
    @Override
    protected final String[] getTabTitles() {
        return new String[]{"我发布的","我审批的"};
    }

    @Override
    protected final void showBadge(int Position, int Count) {
        tabLayout.showMsg(Position, Count);
        // Every tab's badge gets the same fixed margin.
        tabLayout.setMsgMargin(Position, 36f, 10f);
    }
}
