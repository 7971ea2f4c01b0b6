/*
 * Deletes a follow-up record chosen from the long-press menu. It closes the menu dialog, posts the
 * record id with a status of 2 to the delete endpoint and shows the fragment's loading view. The
 * reply goes to the fragment's statusCallback, which restores the content view and broadcasts the
 * list refresh on success.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.app.Dialog;
import android.view.View;

import com.velriro.smswclient.bean.FollowUpBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.lzy.okhttputils.model.HttpParams;

final class FollowUpDeleteClickListener implements View.OnClickListener {
    private final FollowUpFragment fragment;
    private final Dialog dialog;
    private final FollowUpBean bean;
    FollowUpDeleteClickListener(FollowUpFragment fragment, Dialog dialog, FollowUpBean bean) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        // The dialog closes even when bean is null; in that case no request is sent.
        dialog.dismiss();
        //删除跟进记录
        if (bean != null) {
            HttpParams params = new HttpParams();
            params.put("itemFollowUpId", bean.getId() + "");
            params.put("status", "2");
            String url = ApiClient.ApiClientHolder.getInstance().buildUrl("/app/investmanager/unsureitem/item-followup-delete");
            ApiClient.post(url, params,
                    ResultRoot.class, fragment.statusCallback, fragment, fragment, fragment);
            fragment.refreshHelper.showLoading();
        }
    }
}
