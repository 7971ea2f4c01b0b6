/*
 * Binds StreetReportBean rows into the listitem_streetreport layout. The title goes in tv_title,
 * and the real name with the modification time goes in the subtitle. The read marker iv_read_tag
 * is shown only when the host list is of type 2 and the item's isRead flag is true; in every other
 * case it is hidden.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.StreetReportBean;

final class StreetReportAdapter extends AbsCommonAdapter {

    final StreetReportListFragment host;

    StreetReportAdapter(StreetReportListFragment host, Context context) {
        super(context, R.layout.listitem_streetreport);
        this.host = host;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        StreetReportBean b = (StreetReportBean) item;

        ImageView ivRead = (ImageView) holder.findView(R.id.iv_read_tag, null);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title, null);
        TextView tvManagerInfo = (TextView) holder.findView(R.id.tv_subtitle, null);

        // Both branches set visibility explicitly, because a recycled row view may still carry the
        // previous row's marker state.
        if (host.type == 2) {
            if (b.getIsRead()) {
                ivRead.setVisibility(View.VISIBLE);
            } else {
                ivRead.setVisibility(View.GONE);
            }
        } else {
            ivRead.setVisibility(View.GONE);
        }
        tvTitle.setText(b.getTitle());
        tvManagerInfo.setText(b.getRealName() + " " + b.getModTime());
    }
}
