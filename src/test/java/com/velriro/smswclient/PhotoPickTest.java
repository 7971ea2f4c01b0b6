/*
 * Runs the photo picker, its preview and its crop screen in Robolectric against a fake image
 * store. Before each test, MediaProvider is registered as the "media" authority and filled with
 * three images in two folders, so the picker's queries through the content resolver read one
 * in-memory table. Tests open the picker with a selection limit and wait for its grid to load.
 * They then click cells or checkboxes and read the returned ImageInfo list from the finished
 * activity's result. The crop tests write real PNG files to the cache directory and decode what
 * the crop screen saves.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.thirdlibrary.photomultiselect.CropBaen;
import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoCropAcrivity;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoPickActivity;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoPickDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickTest extends AppTestBase {
    /** The device's image store as the host holds it: rows in SQLite, queried as asked. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * In-memory table created in onCreate. Robolectric makes a new provider on each
         * setupContentProvider call, so every test starts from an empty table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory SQLite database. The column names follow
            // MediaStore.Images, so a projection, selection or sort order written against
            // MediaStore runs on this table unchanged.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored: any query on this authority reads the images table, with the
            // caller's projection, selection, arguments and sort order passed to SQLite as given.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the new row id appended to the request uri, as a media uri for one image
            // would look. db.insert yields -1 on failure, and that value would then become the id.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // Deletes and updates change nothing; returning 0 reports that no rows were touched.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void fillMediaStore() {
        // "media" is the authority MediaStore.Images.Media.EXTERNAL_CONTENT_URI points at, so the
        // inserts below and the picker's queries both reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // date_added runs 1 to 3, so c.jpg is newest and a.jpg oldest. The Camera folder holds two
        // images and the other folder holds one; the folder and cell counts in the tests follow
        // from this.
        addImage("/sdcard/DCIM/Camera/a.jpg", "Camera", 1);
        addImage("/sdcard/WeiXin/b.jpg", "WeiXin", 2);
        addImage("/sdcard/DCIM/Camera/c.jpg", "Camera", 3);
    }

    /**
     * Inserts through the application's content resolver rather than the provider object, so each
     * row takes the same route the picker's queries do.
     */
    private static void addImage(String path, String folder, int date) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("bucket_display_name", folder);
        values.put("date_added", date);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static PhotoPickActivity openPicker(int max) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class).putExtra("EXTRA_MAX", max);
        // The photos load asynchronously after setup. The wait below keeps tests from reading a
        // grid with no adapter yet, or with only the camera cell.
        final PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, intent).setup().get();
        final GridView grid = picker.findViewById(R.id.gv_photo);
        // The camera tile plus the three photos.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        return picker;
    }

    private static CheckBox checkBoxOf(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv_photo);
        // Builds a fresh cell view instead of finding an on-screen child. The tests rely on that
        // view's checkbox listener still changing the picker's selection, which the done label
        // then reflects.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.cb_check);
    }

    @SuppressWarnings("unchecked")
    private static List<ImageInfo> picked(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Fails unless the screen finished with RESULT_OK. The "data" extra comes back as a plain
        // Serializable, hence the unchecked cast to the ImageInfo list.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (List<ImageInfo>) shadow.getResultIntent().getSerializableExtra("data");
    }

    @Test
    public void picksFromAFolderAndHandsBackThePaths() throws Exception {
        PhotoPickActivity picker = openPicker(2);
        ListView folders = picker.findViewById(R.id.lv_folder);
        // Three entries for two image folders. The header starts on the label for the combined
        // listing, and position 2 is the folder holding b.jpg.
        assertEquals(3, folders.getAdapter().getCount());
        TextView folderName = picker.findViewById(R.id.tv_folder_name);
        assertEquals("所有图片", folderName.getText().toString());

        folderName.performClick();
        folders.performItemClick(null, 2, 2);
        assertEquals("WeiXin", folderName.getText().toString());
        final GridView grid = picker.findViewById(R.id.gv_photo);
        // This folder's grid has no camera cell: its count is 1, so index 0 below is b.jpg itself.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);

        checkBoxOf(picker, 0).performClick();
        TextView done = picker.findViewById(R.id.tv_done);
        // The label counts picked photos against EXTRA_MAX: one of two here, and 1/1 in the limit
        // test.
        assertEquals("完成(1/2)", done.getText().toString());
        done.performClick();
        assertTrue(picker.isFinishing());
        assertEquals("file:///sdcard/WeiXin/b.jpg", picked(picker).get(0).path);
    }

    @Test
    public void selectionStopsAtTheLimit() throws Exception {
        PhotoPickActivity picker = openPicker(1);
        // With a limit of 1, cell 1 (the newest photo) fills the selection. Cell 2 is then
        // refused: its box stays unchecked, a toast names the limit and the count stays at 1/1.
        checkBoxOf(picker, 1).performClick();
        CheckBox second = checkBoxOf(picker, 2);
        second.performClick();
        assertEquals(false, second.isChecked());
        assertEquals("最多只能选择1张", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", ((TextView) picker.findViewById(R.id.tv_done)).getText().toString());
    }

    @Test
    public void cameraTileAsksForThePermissionFirst() throws Exception {
        PhotoPickActivity picker = openPicker(1);
        GridView grid = picker.findViewById(R.id.gv_photo);
        // Cell 0 is the camera tile. Without CAMERA granted, the click asks for the permission
        // with request code 203 instead of opening the camera.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(203, shadowOf(picker).getLastRequestedPermission().requestCode);
        // Robolectric records a permission request as a started activity with this action. Popping
        // it leaves the queue empty, which shows no camera intent was started before the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(picker).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(picker).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the same tile starts the image capture intent for a
        // result.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void previewChangesTheSelectionAndConfirmsIt() throws Exception {
        PhotoPickActivity picker = openPicker(2);
        GridView grid = picker.findViewById(R.id.gv_photo);
        // Grid cell 2 is the second newest photo.
        grid.performItemClick(null, 2, grid.getAdapter().getItemId(2));
        // Clicking the cell body, not its checkbox, opens the preview for a result. Cell 0 is the
        // camera, cell 1 is c.jpg and cell 2 is b.jpg.
        ShadowActivity.IntentForResult opened = shadowOf(picker).getNextStartedActivityForResult();
        // The preview is built from the exact intent the picker started, then given 100 ms for its
        // posted work. Its title 2/3 shows it opened on the second of the three photos.
        PhotoPickDetailActivity detail = Robolectric.buildActivity(PhotoPickDetailActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2/3", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // The preview's checkbox picks the photo on screen, b.jpg, and its done button finishes
        // with that selection.
        detail.findViewById(R.id.cb_check).performClick();
        detail.findViewById(R.id.tv_done).performClick();
        assertTrue(detail.isFinishing());

        // Delivers the preview's result to the picker as Android would. The picker then ends with
        // RESULT_OK and b.jpg without its own done button being pressed.
        shadowOf(picker).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("file:///sdcard/WeiXin/b.jpg", picked(picker).get(0).path);
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixel storage, so the colours survive setPixel, PNG
     * encoding, the crop and decoding.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropCutsThePictureToTheFrame() throws Exception {
        // 200x100: red left half, blue right half.
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                source.setPixel(x, y, Color.BLUE);
            }
        }
        // The PNG is lossless and written to the app's cache directory. The crop screen gets its
        // plain file path inside an ImageInfo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageInfo> list = new ArrayList<>();
        list.add(new ImageInfo(file.getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCropAcrivity.class)
                .putExtra("bean", new CropBaen(list, 1, 1, 3));
        final PhotoCropAcrivity crop = Robolectric.buildActivity(PhotoCropAcrivity.class, intent).setup().get();
        // 1/1 is the first of a list of one image.
        assertEquals("1/1", ((TextView) crop.findViewById(R.id.tv_crop_num)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The crop view must show the loaded picture before the crop button is pressed; the image
        // is decoded off the test thread, so the test waits for it.
        waitFor(() -> ((android.widget.ImageView) crop.findViewById(R.id.crop_image)).getDrawable() != null);

        crop.findViewById(R.id.tv_crop).performClick();
        waitFor(crop::isFinishing);
        // The result path is a file uri; Uri.getPath strips the scheme to reach the saved file.
        byte[] saved = Files.readAllBytes(new File(Uri.parse(picked(crop).get(0).path).getPath()).toPath());
        Bitmap cut = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        // The square frame sits in the middle: its left half red, its right half blue.
        assertEquals(100, cut.getWidth());
        assertEquals(100, cut.getHeight());
        assertTrue(Color.red(cut.getPixel(10, 50)) > 200 && Color.blue(cut.getPixel(10, 50)) < 50);
        assertTrue(Color.blue(cut.getPixel(90, 50)) > 200 && Color.red(cut.getPixel(90, 50)) < 50);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadStillEndsTheCrop() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "damaged.png");
        // Three bytes that no image decoder accepts.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<ImageInfo> list = new ArrayList<>();
        list.add(new ImageInfo(file.getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCropAcrivity.class)
                .putExtra("bean", new CropBaen(list, 1, 1, 3));
        final PhotoCropAcrivity crop = Robolectric.buildActivity(PhotoCropAcrivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        crop.findViewById(R.id.tv_crop).performClick();
        waitFor(crop::isFinishing);
        // The crop still finishes with RESULT_OK and hands back an empty list, rather than
        // stalling or failing.
        assertTrue(picked(crop).isEmpty());
    }
}
