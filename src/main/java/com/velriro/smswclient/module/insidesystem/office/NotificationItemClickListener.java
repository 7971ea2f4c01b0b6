/*
 * Opens the detail screen for a tapped notice. On the unread list, it also drops the row and
 * reports the change to the host.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.R;

final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationListFragment fragment;

    NotificationItemClickListener(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Detail opens before the row is removed because openDetail reads the item at this
        // position from the parent.
        fragment.openDetail(parent, position);

        //标记已读 ,未读删除本项，更新数量  ，已读忽略
        if (fragment.listType == 1) {

            //remove
            fragment.getAdapter().remove(position);

            //空状态
            if (fragment.getAdapter().getCount() <= 0) {
                fragment.statusView.showEmpty();
                fragment.statusView.showEmpty(fragment.getString(R.string.empty_null));
            }

            // The host receives -1 together with listType 1 through notifyUnreadCount.
            fragment.notifyUnreadCount(-1);
        }
    }
}
