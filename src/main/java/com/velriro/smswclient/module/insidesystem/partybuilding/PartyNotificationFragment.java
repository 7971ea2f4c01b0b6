/*
 * Shows party-building notifications through the notification list screen it extends: newInstance
 * stores the type argument, buildRequestParams sends moduleType 1 with 20 items per page and no
 * fileType, and onClick handles only taps on the unread-count view.
 */
package com.velriro.smswclient.module.insidesystem.partybuilding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.NotificationBean;
import com.velriro.smswclient.module.insidesystem.office.NotificationListFragment;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 党建通知列表
 */
public final class PartyNotificationFragment extends NotificationListFragment
{
    public static Fragment newInstance(int type)
    {
        PartyNotificationFragment fragment = new PartyNotificationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    @NonNull
    public final HttpParams buildRequestParams(final int pageNo)
    {
        HttpParams params = new HttpParams();
        params.put("moduleType", "1");
        params.put("isRead", (this.listType == 2) + "");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        return params;
    }
    
    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.tv_unRead) {
            // The tapped view's tag holds the row position, so it must have been set as an Integer
            // or the cast fails.
            int position = (Integer) view.getTag();
            NotificationBean item = this.adapter.getItem(position);
            // A null item for that position skips opening the receiver list.
            if (item != null) {
                openReceiverList(item.getId(), 1, 1);
            }
        }
    }
}
