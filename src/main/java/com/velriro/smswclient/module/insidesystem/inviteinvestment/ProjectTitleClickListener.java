package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

import com.velriro.smswclient.R;

/**
 * Title bar: left closes the activity, right opens the search; other ids do nothing.
 */
final class ProjectTitleClickListener implements View.OnClickListener {
    private final InvestmentProjectActivity activity;

    ProjectTitleClickListener(InvestmentProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId()== R.id.tv_left){
            activity.finish();
        }else if (v.getId()==R.id.tv_right){
            activity.openSearch();
        }
    }
}
