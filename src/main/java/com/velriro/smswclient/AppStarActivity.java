/*
 * Splash screen that fades a full-screen image from full to 30 percent opacity over three seconds.
 * While it fades, it saves the display's pixel width and height to shared preferences for
 * AppContext's screen size getters. When the fade ends, SplashAnimationListener calls showFragment
 * or openMain.
 */
package com.velriro.smswclient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.module.MainActivity;
import com.velriro.smswclient.utils.SharedPrefsHelper;

public class AppStarActivity extends BaseActivity {
    /**
     * Length of the fade in milliseconds.
     */
    private final int splashDuration = 3000;
    ImageView splashImage;

    // Used by the splash animation listener to show the welcome pages.
    void showFragment(Fragment fragment) {
        // The fragment is placed in android.R.id.content, the window's content container.
        switchFragment(fragment, null, android.R.id.content);
    }

    // Used by the splash animation listener to open the main screen.
    void openMain() {
        startActivity(new Intent(appContext, MainActivity.class));
        // Finishing keeps the splash screen off the back stack once the main screen is open.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // The splash view is built in code and added over the content; 0 is returned in place of a
        // layout resource.
        splashImage = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashImage.setLayoutParams(params);
        addContentView(splashImage, params);
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        splashImage.setImageResource(R.color.transparent_aa);

        splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Opacity goes from 1 to 0.3; the listener hides the view when the fade ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.3f);
        alphaAnimation.setDuration(splashDuration);
        splashImage.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
        DisplayMetrics dm = new DisplayMetrics();
        // Width and height are read in pixels from the default display and saved under
        // SCREEN_WIDTH and SCREEN_HEIGHT.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        SharedPrefsHelper.getInstance();
        SharedPrefsHelper.getInstance();
        SharedPrefsHelper.putInt(SharedPrefsHelper.getPreferences(getApplicationContext()), "SCREEN_WIDTH", screenWidth);
        SharedPrefsHelper.getInstance();
        SharedPrefsHelper.getInstance();
        SharedPrefsHelper.putInt(SharedPrefsHelper.getPreferences(getApplicationContext()), "SCREEN_HEIGHT", screenHeight);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initCallbacks() {

    }
}
