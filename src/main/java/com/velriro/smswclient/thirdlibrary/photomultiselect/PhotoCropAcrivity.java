/*
 * Steps through a list of images one page at a time, showing a fresh CropFragment for each.
 * Pressing the crop button forwards the click to the fragment, which returns the cropped bitmap
 * through onBitmapReady. A non-null bitmap is saved on a background thread by SaveCropBitmapTask,
 * which is handed taskRunner so that CropResultHandler receives its result. A null bitmap only
 * increments failed. Pages advance until the last one, after which a loading state is shown.
 * initCallbacks calls showPage, which writes to cropNumView, so initData must run before
 * initCallbacks.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.listener.ViewValueBinder;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.ThreadUtil;
import com.velriro.smswclient.widget.SoundToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 单图裁剪类
 */
public class PhotoCropAcrivity extends BaseActivity implements View.OnClickListener, OnBitmapReadyListener {
    private TextView cropNumView;
    private TextView cropView;
    private long lastClickTime = 0;
    private Fragment currentFragment;
    private CropBaen cropBean;
    private List<ImageInfo> photoList = null;
    /**
     * The list is created empty in initData and is package-visible.
     */
    List<ImageInfo> cropResults = null;
    private int ratioX = 0;
    private int ratioY = 0;
    private int index = 0;
    /**
     * total is the photo count of the bean, and failed counts the pages that returned no bitmap.
     */
    int total = 0;
    int failed = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.photopick_activity_crop;
    }

    @Override
    public final void initView() {
        // When savedState is set, photoList, total and the ratios are not read here and stay at
        // their defaults.
        if (savedState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                cropBean = (CropBaen) intent.getSerializableExtra("bean");
                if (cropBean != null) {
                    photoList = cropBean.getmData();
                    total = photoList.size();
                    ratioX = cropBean.getRationX();
                    ratioY = cropBean.getRationY();
                }
            }
        }
        new TitleOnlyBar(this,"图片裁剪");
    }

    @Override
    public final void initData() {
        cropResults = new ArrayList<>();
        cropNumView = (TextView) findViewById(R.id.tv_crop_num);
        cropView = (TextView) findViewById(R.id.tv_crop);
    }

    @Override
    public final void initListener() {
        cropView.setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {
        showPage(index);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cropBean != null && outState != null) {
            // The bundle is also kept in savedState, which initView checks to decide whether to
            // read the intent.
            savedState = outState;
            outState.putSerializable("bean", cropBean);
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            cropBean = (CropBaen) savedInstanceState
                    .getSerializable("bean");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_crop:
                long currentTimeMillis = System.currentTimeMillis();
                // Clicks within 800 ms are rejected without updating lastClickTime. For example,
                // clicks at 1000 and 1500 ms trigger the toast on the second, and a third at 1900
                // ms passes because 900 > 800.
                if ((currentTimeMillis - lastClickTime) > 800) {
                    lastClickTime = currentTimeMillis;
                    // The crop itself is started by the fragment's binder, which is expected to
                    // call onBitmapReady.
                    if (currentFragment instanceof ViewValueBinder) {
                        ((ViewValueBinder) currentFragment).bind(view, null);
                    }
                } else {
                    SoundToast.makeAndShow(appContext, "点击太快了，休息一下");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fragment callbacks and save results are both routed through this handler, which wraps a
     * CropResultHandler bound to this activity.
     */
    protected DelayHandler taskRunner = new DelayHandler(new CropResultHandler(this));

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null) {
            // The save runs off the main thread and reports back through taskRunner.
            ThreadUtil.execute(new SaveCropBitmapTask(this,bitmap,taskRunner));
        } else {
            // A failed crop starts no save task.
            failed++;
        }
        // On the last page, show the loading state instead of advancing. With no save left to
        // report, the handler is asked to check at once.
        if (index < (total - 1)) {
            // With total 3, index moves 0 to 1 to 2, and at index 2 the test 2 < 2 fails, so the
            // loading branch runs.
            index++;
            showPage(index);
        } else {
            showLoading("截图保存中....");
            if (bitmap == null) {
                taskRunner.sendEmptyMessage(0);
            }
        }
    }

    private void showPage(int page) {
        // Each page gets a new fragment built from the whole bean. The page's image is passed
        // separately as uri to FragmentCallbackTask.
        currentFragment = CropFragment.newInstance(cropBean);
        Fragment lastFragment = currentFragment;
        String uri = cropBean.getmData().get(page).path;
        if (lastFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, lastFragment).commit();
            // commit() runs asynchronously, so the callback is posted 100 ms later instead of
            // being run directly.
            taskRunner.postDelayed(new FragmentCallbackTask(this,lastFragment,uri), 100L);
        }
        // Shows a 1-based position, so page 0 of 3 reads "1/3".
        cropNumView.setText(String.format("%1$d/%2$d", (page + 1), total));
    }
}
