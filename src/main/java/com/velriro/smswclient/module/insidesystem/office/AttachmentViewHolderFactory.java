/*
 * Supplies the item binder for a recycler adapter of UploadFileBean attachments on the
 * notification detail screen.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.support.annotation.NonNull;

import com.velriro.smswclient.base.adapter.BaseRecyclerAdapter;
import com.velriro.smswclient.base.adapter.ItemBinder;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.module.insidesystem.office.viewholder.PicViewHolder;

final class AttachmentViewHolderFactory extends BaseRecyclerAdapter<UploadFileBean> {
    final Office_Notification_DetailActivity activity;

    AttachmentViewHolderFactory(Office_Notification_DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public final ItemBinder getItemBinder() {
        // Each call builds a new PicViewHolder and hands it the detail activity.
        return new PicViewHolder(activity);
    }

}
