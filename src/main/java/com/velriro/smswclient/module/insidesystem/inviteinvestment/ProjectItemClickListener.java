/*
 * Opens the detail screen for a tapped project row, passing the project id as the 'id' extra that
 * InvestmentProjectInfoActivity sends as ensureItemId.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.EnSureProject;

final class ProjectItemClickListener implements AdapterView.OnItemClickListener {
    final InvestmentProjectActivity activity;

    ProjectItemClickListener(InvestmentProjectActivity investmentProjectActivity) {
        this.activity = investmentProjectActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Positions with no item (null) are ignored; the id is turned into a string, so a null id
        // is sent as 'null'.
        Object itemAtPosition = adapterView.getItemAtPosition(i);
        if (itemAtPosition != null) {
            EnSureProject detailBean = (EnSureProject) itemAtPosition;
            Intent intent = new Intent(this.activity.context, InvestmentProjectInfoActivity.class);
            intent.putExtra("id", new StringBuilder("").append(detailBean.getId()).toString());
            this.activity.startActivity(intent);
        }
    }
}
