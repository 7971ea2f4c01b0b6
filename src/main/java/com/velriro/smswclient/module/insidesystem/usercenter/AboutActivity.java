/*
 * A screen with a fixed layout and a title bar reading 关于. It loads no data and sets no listeners
 * or callbacks, and its hooks are final so a subclass cannot add any.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;

/**
 * About page: the app's name and version, opened from the settings screen.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "关于");
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void initCallbacks() {
    }
}
