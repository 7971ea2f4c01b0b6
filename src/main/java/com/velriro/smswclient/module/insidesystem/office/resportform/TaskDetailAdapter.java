/*
 * Binds StreetReportTaskBean rows for StreetDetailInfoFragment into the
 * listitem_street_report_detail layout, showing each area name beside its task value.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Context;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.StreetReportTaskBean;

final class TaskDetailAdapter extends AbsCommonAdapter {

    final StreetDetailInfoFragment host;

    TaskDetailAdapter(StreetDetailInfoFragment host, Context context) {
        super(context, R.layout.listitem_street_report_detail);
        this.host = host;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item, int position) {
        StreetReportTaskBean b = (StreetReportTaskBean) item;
        TextView tvName = (TextView) holder.findView(R.id.tv_name, null);
        TextView tvTask = (TextView) holder.findView(R.id.tv_task, null);

        tvName.setText(b.getAreaName() + "");
        // Appending "" turns the numeric task into text for setText, and a null area name above
        // shows as null.
        tvTask.setText(b.getTask() + "");
    }
}
