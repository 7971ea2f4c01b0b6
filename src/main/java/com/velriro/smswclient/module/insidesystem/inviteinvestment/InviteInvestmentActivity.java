/*
 * Entry menu with two targets: a tap opens either the conduct list or the established-project
 * list, but only if the local permission table has a row for the matching resource name. The check
 * is a single DBFlow query on PermissionsBean by resourceName. A found row grants access; when
 * there is none, a dialog shows the permission error text and a close button.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.bean.PermissionsBean_Table;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class InviteInvestmentActivity extends BaseActivity implements View.OnClickListener {

    private TextView conductText;
    private TextView projectText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_invite_investment;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "招商引资");
    }

    @Override
    public final void initData() {
        conductText = (TextView) findViewById(R.id.tv_investment_conduct);
        projectText = (TextView) findViewById(R.id.tv_investment_project);
    }

    @Override
    public final void initListener() {
        conductText.setOnClickListener(this);
        projectText.setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {

    }

    @Override
    public void onClick(View v) {
        // Both stay null for any other view id, and the click then does nothing.
        Intent start = null;
        String resourceName = null;
        switch (v.getId()) {
            case R.id.tv_investment_conduct:
                start = new Intent(appContext, InvestmentConductActivity.class);
                resourceName = "ROLE_APP_UNSUREITEM_LIST";
                break;
            case R.id.tv_investment_project:
                start = new Intent(appContext, InvestmentProjectActivity.class);
                resourceName = "ROLE_APP_ENSUREITEM_LIST";
                break;
        }
        if (start != null) {
            //判断权限
            PermissionsBean bean = SQLite.select().from(PermissionsBean.class).where(PermissionsBean_Table.resourceName.eq(resourceName)).querySingle();
            if (bean != null) {
                startActivity(start);
            } else {
                SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                        .setMessage(InviteInvestmentActivity.this.getString(R.string.permission_error,"访问该模块的"))
                        .setNegativeButtonText("关闭")
                        .show();
            }
        }
    }
}
