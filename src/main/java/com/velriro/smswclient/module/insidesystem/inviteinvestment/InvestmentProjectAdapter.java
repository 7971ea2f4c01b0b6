/*
 * Renders each EnSureProject of the project list into a listitem_investment_invite row.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.EnSureProject;

final class InvestmentProjectAdapter extends AbsCommonAdapter {
    final InvestmentProjectActivity activity;

    InvestmentProjectAdapter(InvestmentProjectActivity investmentProjectActivity, Context context) {
        super(context, R.layout.listitem_investment_invite);
        this.activity = investmentProjectActivity;
    }

    /**
     * The item arrives untyped and is cast to EnSureProject, so only that type may be placed in
     * the data. Area and industry share one line, separated by four spaces, and the summary gets a
     * fixed '项目概况：' prefix.
     */
    public final void convert(ItemViewHolder itemViewHolder, Object obj, int i) {
        EnSureProject enSureProject = (EnSureProject) obj;
        TextView textView = (TextView) itemViewHolder.findView(R.id.tv_title,null);
        TextView streetTypeText = (TextView) itemViewHolder.findView(R.id.tv_street_and_type,null);
        TextView contentText = (TextView) itemViewHolder.findView(R.id.tv_content,null);
        textView.setText(enSureProject.getCompanyName());
        streetTypeText.setText(enSureProject.getAreaName() + "    " + enSureProject.getIndustryName());
        contentText.setText(new StringBuilder("项目概况：").append(enSureProject.getItemDisp()).toString());
    }
}
