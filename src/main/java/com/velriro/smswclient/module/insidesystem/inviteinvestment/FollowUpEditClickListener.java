/*
 * Edits a follow-up record from the long-press menu by closing the menu dialog and opening the
 * editor with that record.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.app.Dialog;
import android.view.View;

import com.velriro.smswclient.bean.FollowUpBean;

final class FollowUpEditClickListener implements View.OnClickListener {
    private final FollowUpFragment fragment;
    private final Dialog dialog;
    private final FollowUpBean bean;
    FollowUpEditClickListener(FollowUpFragment fragment, Dialog dialog, FollowUpBean bean) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A non-null bean makes openEditor attach it as the bean extra; the permission check in
        // openEditor still applies.
        fragment.openEditor(bean);
    }
}
