/*
 * On a click of the empty-state text (id tv_empty) in an instruction list fragment, starts the
 * state layout's auto refresh and shows the refresher's loading view; clicks on views with any
 * other id are ignored.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.R;

final class EmptyViewClickListener implements View.OnClickListener {
    final InstructionListFragment owner;

    EmptyViewClickListener(InstructionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_empty) {
            owner.stateLayout.autoRefresh();
            owner.refresher.showLoading();
        }
    }
}
