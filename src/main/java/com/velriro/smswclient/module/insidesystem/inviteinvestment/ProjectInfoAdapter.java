/*
 * Shows a project's details as name and content rows for InvestmentProjectInfoActivity, binding
 * each CommonBean to the row's two text views.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.CommonBean;

final class ProjectInfoAdapter extends AbsCommonAdapter {
    private final InvestmentProjectInfoActivity activity;
    ProjectInfoAdapter(InvestmentProjectInfoActivity activity, Context context) {
        super(context, R.layout.listitem_intviteinvestment_info);
        this.activity = activity;
    }
    @Override
    public void convert(final ItemViewHolder holder, final Object item, int position) {
        // The adapter is raw, so every item must be a CommonBean or this cast throws.
        CommonBean bean = (CommonBean) item;
        TextView tvItemNmae = (TextView) holder.findView(R.id.tv_item_name, null);
        TextView tvItemContent = (TextView) holder.findView(R.id.tv_item_content, null);
        //标题
        tvItemNmae.setText(bean.getName());
        //内容文本
        tvItemContent.setHint(bean.getContent());
    }
}
