/*
 * Binds the task-entry rows of the add form. bindView looks up the street name and the number
 * field, and limits the field to decimal input through UiUtils. bindData then fills both from a
 * StreetReportTaskBean, so bindView must run first. The bean is stored as the EditText's tag, so
 * it can be fetched back from the field later with getTag.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.ItemBinder;
import com.velriro.smswclient.bean.StreetReportTaskBean;
import com.velriro.smswclient.utils.UiUtils;

public final class TaskItemHolder implements ItemBinder {

    private TextView tvStreetName;// 街道名称
    private EditText edtNum;

    @Override
    public void bindData(Object item) {
        StreetReportTaskBean bean = (StreetReportTaskBean) item;
        tvStreetName.setText(bean.getAreaName());
        edtNum.setTag(bean);
        double task = bean.getTask();
        // A task of 0 or less shows an empty field. Otherwise String.valueOf receives a double, so
        // a task of 5 shows as "5.0".
        edtNum.setText(task > 0 ? String.valueOf(task) : "");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.resportform_add_task_item;
    }

    @Override
    public void bindView(View convertView) {
        tvStreetName = (TextView) convertView.findViewById(R.id.tv_streetName);
        edtNum = (EditText) convertView.findViewById(R.id.edt_num);
        UiUtils instance = UiUtils.InstanceHolder.getInstance();
        instance.addDecimalLimit(edtNum);
    }
}
