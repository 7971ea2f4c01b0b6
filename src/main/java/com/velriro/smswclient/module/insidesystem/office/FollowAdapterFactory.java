/*
 * Recycler adapter for WorkReqFollow items whose rows are bound by InstructionDetailViewHolder.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.support.annotation.NonNull;

import com.velriro.smswclient.base.adapter.BaseRecyclerAdapter;
import com.velriro.smswclient.base.adapter.ItemBinder;
import com.velriro.smswclient.bean.WorkReqFollow;
import com.velriro.smswclient.module.insidesystem.office.viewholder.InstructionDetailViewHolder;

final class FollowAdapterFactory extends BaseRecyclerAdapter<WorkReqFollow> {
    final Office_InstructionDetialActivity activity;

    FollowAdapterFactory(Office_InstructionDetialActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new InstructionDetailViewHolder tied to the detail activity, so no binder
     * instance is shared between calls.
     */
    @Override
    @NonNull
    public ItemBinder getItemBinder() {
        return new InstructionDetailViewHolder(activity);
    }

}
