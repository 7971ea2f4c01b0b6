package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.view.View;

import com.velriro.smswclient.R;

final class EmptyRetryClickListener implements View.OnClickListener {

    final StreetReplyFragment host;

    EmptyRetryClickListener(StreetReplyFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Only tv_empty retries. The loader shows loading first, then stateLayout reloads the
        // reply list.
        switch (v.getId()) {
            case R.id.tv_empty:
                host.loader.showLoading();
                host.stateLayout.autoRefresh();
                break;
        }
    }
}
