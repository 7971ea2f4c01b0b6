/*
 * Lets the user pick up to maxCount photos from the device's image store and returns them to the
 * caller. initCallbacks starts loader 0, whose full, newest-first cursor both fills the grid and
 * rebuilds the folder list through buildFolders. A folder's loader id is its position in that
 * list, and onCreateLoader turns that id into a bucket-name filter. Check boxes, the preview
 * screen (request 20) and the camera (request 21) all edit the shared selectedList, after which
 * refreshState updates the done and preview buttons; returnSelection ends the screen with a copy
 * of the list.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 图片多选: the device's photos by folder, newest first. EXTRA_MAX caps the selection (9 when
 * absent); the picked photos go back as "data", a list of ImageInfo with file:// paths.
 */
public class PhotoPickActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    /**
     * PhotoPickDetailActivity reuses the projection, folder selection and sort order, so its query
     * returns the same photos in the same order as this grid.
     */
    static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    static final String SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";
    static final String FOLDER_SELECTION = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
    /** Name of folder 0, which holds every photo. */
    static final String ALL_FOLDER = "所有图片";

    /**
     * Replaced by EXTRA_MAX in initData; every limit check and the 完成(n/max) label read it.
     */
    int maxCount = 9;
    /**
     * The selection in tap order; membership relies on ImageInfo equality with a new instance
     * built from the path, and returnSelection hands back a copy of it.
     */
    ArrayList<ImageInfo> selectedList = new ArrayList<>();
    FolderAdapter folderList;
    TextView folderNameView;
    View folderPanel;
    /** The loader id is the folder's position in the folder list; 0 is every photo. */
    int currentLoaderId = 0;
    Uri cameraUri;
    /**
     * Rebuilt by buildFolders on each load of loader 0 and shared with folderList, which is
     * notified after each rebuild; onCreateLoader reads a folder's name from it by loader id.
     */
    private final ArrayList<SelectedPhoto> folders = new ArrayList<>();
    private GridView gridView;
    private ListView folderListView;
    private TextView previewView;
    private TextView doneView;

    @Override
    public int getLayoutId() {
        return R.layout.photopick_activity;
    }

    @Override
    public void initView() {
        new TitleOnlyBar(this, "选择图片");
    }

    @Override
    public void initData() {
        maxCount = getIntent().getIntExtra("EXTRA_MAX", 9);
        gridView = (GridView) findViewById(R.id.gv_photo);
        folderPanel = findViewById(R.id.fl_folder_panel);
        folderListView = (ListView) findViewById(R.id.lv_folder);
        folderNameView = (TextView) findViewById(R.id.tv_folder_name);
        previewView = (TextView) findViewById(R.id.tv_preview);
        doneView = (TextView) findViewById(R.id.tv_done);
        folderList = new FolderAdapter(folders);
        folderListView.setAdapter(folderList);
    }

    @Override
    public void initListener() {
        gridView.setOnItemClickListener(new PhotoGridItemClickListener(this));
        folderListView.setOnItemClickListener(new FolderItemClickListener(this));
        ToggleFolderClickListener toggle = new ToggleFolderClickListener(this);
        folderNameView.setOnClickListener(toggle);
        // A tap on the dimmed space around the list closes the panel.
        folderPanel.setOnClickListener(toggle);
        previewView.setOnClickListener(new PickDetailClickListener(this));
        doneView.setOnClickListener(this);
    }

    @Override
    public void initCallbacks() {
        // Sets the buttons for the empty selection before the first load arrives.
        refreshState();
        // initLoader reuses an existing loader with this id, so its data is delivered again rather
        // than queried anew.
        getLoaderManager().initLoader(currentLoaderId, null, this);
    }

    /**
     * Only the camera header grid (every photo) has the camera tile at position 0.
     */
    boolean hasCameraHeader() {
        return currentLoaderId == 0;
    }

    boolean isSelected(String path) {
        // Relies on ImageInfo equality, since a new instance for the same path has to match the
        // stored one.
        return selectedList.contains(new ImageInfo(path));
    }

    /**
     * A grid cell's check box was tapped: selects or drops its photo, refusing a selection past
     * maxCount.
     */
    void checkPhoto(CheckBox box) {
        // The box's tag is read as the photo path.
        ImageInfo info = new ImageInfo((String) box.getTag());
        if (box.isChecked()) {
            // The box is already checked when this runs, so a full selection has to uncheck it
            // again; with maxCount 9 and nine picked, the tenth tap is undone and the toast shown.
            if (selectedList.size() >= maxCount) {
                box.setChecked(false);
                Toast.makeText(this, String.format("最多只能选择%d张", maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            // Keeps a second entry for the same path out of the list.
            if (!selectedList.contains(info)) {
                selectedList.add(info);
            }
        } else {
            // Removing a path that is not selected changes nothing.
            selectedList.remove(info);
        }
        refreshState();
    }

    void refreshState() {
        doneView.setText(String.format("完成(%d/%d)", selectedList.size(), maxCount));
        // An empty selection disables both done and preview; two picks out of nine show 完成(2/9)
        // and enable them.
        doneView.setEnabled(!selectedList.isEmpty());
        previewView.setEnabled(!selectedList.isEmpty());
    }

    static void showFolderPanel(PhotoPickActivity activity) {
        activity.folderPanel.setVisibility(View.VISIBLE);
        // Slides the list up from one list-height below its place to its place over 200 ms; the
        // panel is made visible first so the slide can be seen.
        Animation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        show.setDuration(200);
        activity.folderListView.startAnimation(show);
    }

    static void hideFolderPanel(PhotoPickActivity activity) {
        // The reverse slide, down by the list's own height; HideAnimationListener gets the end of
        // it, and the panel itself is not hidden here.
        Animation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hide.setDuration(200);
        hide.setAnimationListener(new HideAnimationListener(activity));
        activity.folderListView.startAnimation(hide);
    }

    @Override
    public void onClick(View v) {
        // The empty check repeats what refreshState does by disabling the button.
        if (v.getId() == R.id.tv_done && !selectedList.isEmpty()) {
            returnSelection();
        }
    }

    private void returnSelection() {
        Intent data = new Intent();
        // A new ArrayList is put, so the result is a separate list from selectedList; the cast
        // picks the Serializable putExtra overload.
        data.putExtra("data", (Serializable) new ArrayList<>(selectedList));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        // Ids outside 1..folders.size()-1, including 0 and any id asked for before the folder list
        // is built, load every photo; id 2 with five folders filters on the third folder's bucket
        // name.
        if (id > 0 && id < folders.size()) {
            selection = FOLDER_SELECTION;
            selectionArgs = new String[]{folders.get(id).folder};
        }
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection,
                selectionArgs, SORT_ORDER);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only the unfiltered load rebuilds folders, so the folder counts always cover every
        // photo; other folders get PhotoCursorAdapter, and the cursor stays owned by the loader.
        if (loader.getId() == 0) {
            buildFolders(data);
            gridView.setAdapter(new AllPhotoAdapter(this, data, false, this));
        } else {
            gridView.setAdapter(new PhotoCursorAdapter(this, data, false, this));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader closes its cursor, so the grid lets go of it until the next load.
        gridView.setAdapter(null);
    }

    /**
     * Folder 0 holds every photo; the others follow in the order their newest photo appears,
     * each with that photo as cover and its photo count.
     */
    private void buildFolders(Cursor cursor) {
        // Folders are rebuilt from scratch each time; the cursor is left open because the grid
        // adapter gets the same one.
        folders.clear();
        // Keeps folders in the order their names first appear, which with the newest-first sort is
        // the order of their newest photos.
        LinkedHashMap<String, SelectedPhoto> byName = new LinkedHashMap<>();
        ImageInfo newest = null;
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int folderColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            do {
                ImageInfo image = new ImageInfo(cursor.getString(pathColumn));
                String name = cursor.getString(folderColumn);
                // Given SORT_ORDER the first row is the newest photo, and it becomes the cover of
                // the all-photos folder.
                if (newest == null) {
                    newest = image;
                }
                count++;
                // Rows without a bucket name still count toward all photos but make no folder of
                // their own.
                if (name != null) {
                    SelectedPhoto folder = byName.get(name);
                    if (folder == null) {
                        byName.put(name, new SelectedPhoto(name, image, 1));
                    } else {
                        // index holds the folder's photo count here; rows A, B, A give 所有图片 (3), A
                        // (2, cover the first row) and B (1).
                        folder.index++;
                    }
                }
            } while (cursor.moveToNext());
        }
        // With no photos at all the list stays empty rather than showing an empty all-photos
        // folder.
        if (newest != null) {
            folders.add(new SelectedPhoto(ALL_FOLDER, newest, count));
            folders.addAll(byName.values());
        }
        folderList.notifyDataSetChanged();
        // An empty selected name means no folder was chosen yet; folder 0 is then chosen and its
        // name shown.
        if (folderList.getSelect().isEmpty()) {
            folderList.setSelect(0);
            folderNameView.setText(folderList.getSelect());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is taken from the preview whatever its result code; only the final return
        // depends on RESULT_OK.
        if (requestCode == 20 && data != null) {
            // The preview hands back the selection as changed there; FINISH means it was confirmed.
            ArrayList<ImageInfo> picked = (ArrayList<ImageInfo>) data.getSerializableExtra("PICK_DATA");
            if (picked != null) {
                // Copied first so selectedList shares no list with the returned extra.
                picked = new ArrayList<>(picked);
                selectedList.clear();
                selectedList.addAll(picked);
            }
            // The grid redraws so its check boxes follow the new selection; before the first load
            // it has no adapter.
            if (gridView.getAdapter() != null) {
                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
            refreshState();
            // PhotoPickDetailActivity sets RESULT_OK with PICK_DATA on every refresh, so leaving
            // it with back only updates the selection, while its done button adds FINISH and ends
            // the pick here.
            if (resultCode == RESULT_OK && data.getBooleanExtra("FINISH", false)) {
                returnSelection();
            }
        } else if (requestCode == 21 && resultCode == RESULT_OK && cameraUri != null) {
            // The new shot is announced to the media scanner and handed back as a pick.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraUri));
            // At the limit the shot is scanned but not selected, and the screen stays open.
            if (selectedList.size() >= maxCount) {
                Toast.makeText(this, String.format("最多只能选择%d张", maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            // The camera Uri's file path is stored, the same form as the grid's paths.
            selectedList.add(new ImageInfo(cameraUri.getPath()));
            returnSelection();
        }
    }
}
