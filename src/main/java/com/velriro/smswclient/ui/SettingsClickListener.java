/*
 * Click handler for SettingsTitleBar: only tv_right reacts, showing a fixed toast through the
 * application instance; that bar inflates no left button anyway.
 */
package com.velriro.smswclient.ui;

import android.view.View;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.widget.SoundToast;

final class SettingsClickListener implements View.OnClickListener {
    final SettingsTitleBar titleBar;

    SettingsClickListener(SettingsTitleBar settingsTitleBar) {
        this.titleBar = settingsTitleBar;
    }

    @Override
    public final void onClick(View view) {
        if (R.id.tv_right == view.getId()) {
            SoundToast.makeAndShow(AppContext.getInstance(), "seting--click");
        }
    }
}
