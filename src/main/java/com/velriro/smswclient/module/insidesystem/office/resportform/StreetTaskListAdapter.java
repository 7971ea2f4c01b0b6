/*
 * Adapter for the street task rows of the create screen; each getItemBinder call makes a new
 * TaskItemHolder, and the adapter keeps its owning ResportForm_Add_Acrivity in activity.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.support.annotation.NonNull;

import com.velriro.smswclient.base.adapter.BaseRecyclerAdapter;
import com.velriro.smswclient.base.adapter.ItemBinder;
import com.velriro.smswclient.bean.StreetReportTaskBean;

/**
 * 创建任务-街道任务 适配器
 */
 final class StreetTaskListAdapter extends BaseRecyclerAdapter<StreetReportTaskBean> {
    final ResportForm_Add_Acrivity activity;

    StreetTaskListAdapter(ResportForm_Add_Acrivity act) {
        activity = act;
    }

    @NonNull
    @Override
    public final ItemBinder getItemBinder() {
        return new TaskItemHolder();
    }

}
