package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.view.View;

import com.velriro.smswclient.R;

final class EmptyViewClickListener implements View.OnClickListener {

    final StreetReportListFragment host;

    EmptyViewClickListener(StreetReportListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Only tv_empty reacts. It shows the loading state first, then reloads the list through
        // stateLayout.
        switch (v.getId()) {
            case R.id.tv_empty:
                host.refreshHelper.showLoading();
                host.stateLayout.autoRefresh();
                break;
        }
    }
}
