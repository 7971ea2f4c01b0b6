/*
 * Pages full screen through one fixed list of photo paths, with a check box for the shown photo
 * and a done button. initData builds the path list once, from ALL_DATA or from a MediaStore query
 * matching the picker's grid, and copies the incoming selection, which selectPhoto and
 * deselectPhoto then edit. Every page change runs refreshState, which also resets the activity
 * result, so the caller receives the current selection however the screen is left.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览: pages through ALL_DATA when given, else through the photos of FOLDER_NAME ("" for
 * every photo) from PHOTO_BEGIN, letting the user change the selection PICK_DATA up to
 * EXTRA_MAX. The selection goes back as PICK_DATA; FINISH is true when the user confirmed it.
 */
public class PhotoPickDetailActivity extends BaseActivity implements View.OnClickListener {
    ViewPager viewPager;
    /**
     * A copy of PICK_DATA, so changes made here reach the caller only through the result.
     */
    ArrayList<ImageInfo> selectedPhotos;
    int maxCount;
    /**
     * Filled once in initData; pager positions index it, and PHOTO_BEGIN is a position in it.
     */
    private final List<String> paths = new ArrayList<>();
    private TitleOnlyBar titleBar;
    private View titleView;
    private View bottomView;
    private CheckBox checkView;
    private TextView doneView;
    private PageChangeListener pageListener;

    @Override
    public int getLayoutId() {
        return R.layout.photopick_activity_detail;
    }

    @Override
    public void initView() {
        titleBar = new TitleOnlyBar(this, "预览");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("EXTRA_MAX", 9);
        ArrayList<ImageInfo> picked = (ArrayList<ImageInfo>) intent.getSerializableExtra("PICK_DATA");
        // A missing PICK_DATA starts with an empty selection.
        selectedPhotos = picked == null ? new ArrayList<ImageInfo>() : new ArrayList<>(picked);
        ArrayList<ImageInfo> all = (ArrayList<ImageInfo>) intent.getSerializableExtra("ALL_DATA");
        // ALL_DATA wins over FOLDER_NAME when both are given, and only its paths are kept.
        if (all != null) {
            for (ImageInfo info : all) {
                paths.add(info.path);
            }
        } else {
            queryPaths(intent.getStringExtra("FOLDER_NAME"));
        }
        viewPager = (ViewPager) findViewById(R.id.vp_photo);
        titleView = findViewById(R.id.fl_title);
        bottomView = findViewById(R.id.rl_bottom);
        checkView = (CheckBox) findViewById(R.id.cb_check);
        doneView = (TextView) findViewById(R.id.tv_done);
        viewPager.setAdapter(new PhotoListAdapter(this, paths));
    }

    /** The same photos, in the same order, as the picker's grid shows for the folder. */
    private void queryPaths(String folder) {
        // A null or empty name means every photo; any other name becomes the bucket filter's
        // argument.
        boolean all = TextUtils.isEmpty(folder);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PhotoPickActivity.PROJECTION, all ? null : PhotoPickActivity.FOLDER_SELECTION,
                all ? null : new String[]{folder}, PhotoPickActivity.SORT_ORDER);
        // A null cursor leaves the path list, and so the pager, empty.
        if (cursor == null) {
            return;
        }
        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // A fresh cursor stands before its first row, so moveToNext reads from row 0.
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(column));
        }
        cursor.close();
    }

    @Override
    public void initListener() {
        checkView.setOnClickListener(new PhotoCheckListener(this));
        doneView.setOnClickListener(this);
        pageListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void initCallbacks() {
        int begin = getIntent().getIntExtra("PHOTO_BEGIN", 0);
        // A PHOTO_BEGIN below 0 is raised to 0; the jump to that page runs 50 ms later through
        // delayHandler, while the refreshState below shows page 0 right away.
        delayHandler.postDelayed(new PageSelectTask(this, pageListener, Math.max(0, begin)), 50L);
        refreshState();
    }

    String getPathAt(int position) {
        return paths.get(position);
    }

    static void selectPhoto(PhotoPickDetailActivity activity, String path) {
        ImageInfo info = new ImageInfo(path);
        // A path already selected is not added twice.
        if (!activity.selectedPhotos.contains(info)) {
            activity.selectedPhotos.add(info);
        }
    }

    static void deselectPhoto(PhotoPickDetailActivity activity, String path) {
        // Removing a path that is not selected changes nothing.
        activity.selectedPhotos.remove(new ImageInfo(path));
    }

    /**
     * Shows the current page's number and check state and the selection count, and keeps the
     * selection as the result handed back when the screen closes.
     */
    void refreshState() {
        int position = viewPager.getCurrentItem();
        // An empty path list has no page 0, so the title and check box are left as they are.
        if (position < paths.size()) {
            // The third of twelve photos shows 3/12.
            titleBar.setTitle((position + 1) + "/" + paths.size());
            checkView.setChecked(selectedPhotos.contains(new ImageInfo(getPathAt(position))));
        }
        doneView.setText(String.format("完成(%d/%d)", selectedPhotos.size(), maxCount));
        // Set on every refresh, so leaving with back returns RESULT_OK and the selection but no
        // FINISH.
        setResult(RESULT_OK, new Intent().putExtra("PICK_DATA", selectedPhotos));
    }

    /**
     * A tap on the photo shows or hides the bars, to see it whole.
     */
    void clickPhotoItem(View v) {
        // The title's visibility decides for both bars, so they always change together.
        int visibility = titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        titleView.setVisibility(visibility);
        bottomView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_done) {
            // FINISH makes PhotoPickActivity return the selection at once.
            setResult(RESULT_OK, new Intent().putExtra("PICK_DATA", selectedPhotos).putExtra("FINISH", true));
            finish();
        }
    }

    final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            refreshState();
        }
    }
}
