/*
 * Builds the settings screen. On start it hands CacheSizeTask to ThreadUtil.execute and fills the
 * version label. Its click handler starts ClearCacheTask the same way, runs an update check, or
 * opens the about screen. Both cache tasks receive this activity.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.update.UpdateChecker;
import com.velriro.smswclient.utils.ThreadUtil;

public class SettingsActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Package-visible, unlike the other views, so code in this package can reach it.
     */
    TextView fileSizeText;
    private TextView aboutText, versionText;
    private RelativeLayout clearCacheLayout, versionUpdateLayout;
    private SwitchCompat switchPic;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "设置");
    }

    @Override
    public final void initData() {

        switchPic = (SwitchCompat) findViewById(R.id.sw_ispic);

        clearCacheLayout = (RelativeLayout) findViewById(R.id.relay_clear_cache);
        versionUpdateLayout = (RelativeLayout) findViewById(R.id.relay_version_update);
        fileSizeText = (TextView) findViewById(R.id.tv_filesize);
        versionText = (TextView) findViewById(R.id.tv_version);
        aboutText = (TextView) findViewById(R.id.tv_about);
    }

    @Override
    public final void initListener() {

        clearCacheLayout.setOnClickListener(this);
        versionUpdateLayout.setOnClickListener(this);

        aboutText.setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {
        ThreadUtil.execute(new CacheSizeTask(this));

        // The version label is formatted from the version_name string resource with the literal
        // 1.2.0.
        versionText.setText(getString(R.string.version_name,
                "1.2.0"));
    }


    @Override
    public void onClick(View v) {
        // Only the three views registered in initListener reach this switch; any other id falls
        // through without action.
        switch (v.getId()) {
            case R.id.relay_clear_cache:
                ThreadUtil.execute(new ClearCacheTask(this));
                break;
            case R.id.relay_version_update:
                new UpdateChecker().checkUpdate(this, true);
                break;
            case R.id.tv_about:
                startActivity(new Intent(appContext, AboutActivity.class));
                break;

        }

    }

}
