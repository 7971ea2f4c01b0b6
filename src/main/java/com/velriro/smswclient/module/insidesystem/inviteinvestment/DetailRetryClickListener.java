/*
 * Retry handler for the detail fragment. A click on tv_empty reruns initListeners, which resends
 * the request when an id argument exists, and then shows loading.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.view.View;

import com.velriro.smswclient.R;

final class DetailRetryClickListener implements View.OnClickListener {
    private final UnsureItemDetailFragment owner;

    DetailRetryClickListener(UnsureItemDetailFragment proxy) {
        owner = proxy;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId()== R.id.tv_empty){
            owner.initListeners();
            owner.statusHelper.showLoading();
        }
    }
}
