/*
 * Binds the label/value rows that UnsureItemDetailFragment.fillDetailData builds to
 * listitem_intviteinvestment_info items.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.CommonBean;

final class ProjectInfoAdapter2 extends AbsCommonAdapter<CommonBean> {
    private final UnsureItemDetailFragment owner;

    ProjectInfoAdapter2(UnsureItemDetailFragment owner, Context context) {
        super(context, R.layout.listitem_intviteinvestment_info);
        this.owner = owner;
    }

    @Override
    public final void convert(ItemViewHolder viewHolder, CommonBean item, int position) {
        TextView tv_name= (TextView) viewHolder.findView(R.id.tv_item_name, null);
        TextView tv_content= (TextView) viewHolder.findView(R.id.tv_item_content,null);
        tv_name.setText(item.getName());
        // The content is set as the TextView's hint, not its text, so it is drawn in hint styling
        // and getText stays empty.
        tv_content.setHint(item.getContent());
    }
}
