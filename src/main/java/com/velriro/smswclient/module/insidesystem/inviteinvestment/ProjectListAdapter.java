/*
 * Binds each UnSureProject in the conduct list to a listitem_investment_invite row. The row shows
 * the company name as its title, the area and industry joined by one space, and the item
 * description after the fixed label 项目概况：.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.UnSureProject;

final class ProjectListAdapter extends AbsCommonAdapter<UnSureProject> {
    private final InvestmentConductActivity activity;

    ProjectListAdapter(InvestmentConductActivity activity, Context context) {
        super(context, R.layout.listitem_investment_invite);
        this.activity = activity;
    }

    @Override
    public final void convert(ItemViewHolder viewHolder, UnSureProject item, int position) {

        TextView tv_title= (TextView) viewHolder.findView(R.id.tv_title, null);
        TextView tv_address=(TextView)viewHolder.findView(R.id.tv_street_and_type, null);
        TextView tv_content=(TextView)viewHolder.findView(R.id.tv_content,null);

        tv_title.setText(item.getCompanyName());
        // A null name prints as "null" through string concatenation; for example, a null area with
        // industry X gives "null X".
        tv_address.setText(item.getAreaName()+" "+item.getIndustryName());
        tv_content.setText("项目概况："+item.getItemDisp());
    }
}
