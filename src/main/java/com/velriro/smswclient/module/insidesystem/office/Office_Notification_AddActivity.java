/*
 * Composes and publishes a work notice with a title, content, recipients chosen in a contact
 * picker and optional pictures. Pictures chosen in the photo picker are compressed one at a time.
 * createPicView builds an item view for each picture, uploadPic sends the file, and onPicUploaded
 * finds the view again by its path hash. Each item view's ImageInfo tag holds the upload flag and
 * the id, first a path hash and then the server id. The flex container's last child is treated as
 * the add button by the counting code. On OK the inputs are checked in order, putPicIds collects
 * finished uploads, and the notice is posted with the chosen recipient ids and the type from the
 * intent.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectActivity;
import com.velriro.smswclient.thirdlibrary.flexboxlayout.FlexboxLayout;
import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoPickActivity;
import com.velriro.smswclient.thirdlibrary.progressbar.ProgressWheel;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.ViewAlphaUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.e.upload.UploadManager;
import com.velriro.smswclient.utils.compress.ImageCompressor;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Office_Notification_AddActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private int itemMargin;
    private TextView peopleView;
    private Button okButton;
    private EditText titleEdit, contentEdit;
    /**
     * Set from the contact picker result; publishing needs a non-empty id string.
     */
    private String selectedIds = null;
    private String selectedNames = null;
    /**
     * Read from the intent extra "type", default 0, and sent as moduleType.
     */
    private int noticeType = 0;
    FlexboxLayout picContainer;
    private FlexboxLayout.LayoutParams itemParams;
    int picSize;
    ImageView addPicView;
    /**
     * Created once in createPicView and shared by every picture image.
     */
    RelativeLayout.LayoutParams picLayoutParams;

    View createPicView(ImageInfo info) {
        info.setUpload(true);
        // until the upload finishes, the photo is identified by the hash of its local path
        info.photoId = info.absolutePath.hashCode();
        View view = LayoutInflater.from(appContext).inflate(R.layout.all_item_pic, null);
        view.setLayoutParams(getItemParams());
        view.setTag(info);
        ImageView picView = (ImageView) view.findViewById(R.id.iv_pic);
        // Alpha 100 and a visible progress wheel mark a pending upload; onPicUploaded sets alpha
        // back to 255 and hides the wheel.
        ViewAlphaUtils.setViewAlpha(picView, 100);
        ImageView delView = (ImageView) view.findViewById(R.id.iv_del);
        // The delete icon carries its item view as tag, so the item view can be reached from the
        // clicked icon.
        delView.setTag(view);
        ((ProgressWheel) view.findViewById(R.id.mProgressWheel)).setVisibility(View.VISIBLE);
        if (picLayoutParams == null) {
            picLayoutParams = new RelativeLayout.LayoutParams(picSize, picSize);
        }
        picView.setLayoutParams(picLayoutParams);
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().display(this, info.path, picView);
        delView.setOnClickListener(new ImageRemoveListener(this));
        return view;
    }

    void deletePicFile(long attachmentId) {
        // Ids of zero or below are not sent, and no result listener is passed.
        if (attachmentId > 0L) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("attachmentId", String.valueOf(attachmentId));
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/picupload/deleteFile"), httpParams,
                    ResultRoot.class, null, this);
        }
    }

    void uploadPic(String path) {
        // The file is posted under the field name urlfile with pathCode "2", and the callback
        // keeps the local path so the result can be matched to its view by hash.
        HttpParams httpParams = new HttpParams("pathCode", "2");
        UploadManager.getInstance(appContext)
                .upload(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/picupload/uploadFile"), new File(path),
                        "urlfile", httpParams, new NotificationUploadCallback(this, path));
    }

    /**
     * Only the first view whose photoId equals the path hash is updated. The uploading flag stays
     * set on failure, so the picture is not sent. A server bean replaces the local path and the
     * temporary id.
     */
    void onPicUploaded(String path, UploadFileBean bean, boolean success) {
        // the last child is the add button
        final int childCount = picContainer.getChildCount() - 1;
        // For example, the result for path p updates the view whose temporary id is p.hashCode();
        // after a bean arrives, putPicIds sends the server id instead.
        final int hashCode = path.hashCode();
        for (int i = 0; i < childCount; i++) {
            View child = picContainer.getChildAt(i);
            ImageInfo tag = (ImageInfo) child.getTag();
            if (tag == null || tag.photoId != hashCode) {
                continue;
            }
            // The failure label shows only when the upload failed, while the alpha and the
            // progress wheel are reset either way.
            tag.setUpload(!success);
            if (bean != null) {
                tag.path = bean.getName();
                tag.photoId = bean.getId();
            }
            ImageView picView = (ImageView) child.findViewById(R.id.iv_pic);
            ((TextView) child.findViewById(R.id.tv_upload_fail)).setVisibility(success ? View.GONE : View.VISIBLE);
            ViewAlphaUtils.setViewAlpha(picView, 255);
            ((ProgressWheel) child.findViewById(R.id.mProgressWheel)).setVisibility(View.GONE);
            break;
        }
    }

    void selectPhotos() {
        // Without storage read permission it asks with request code 201; a grant only logs, so the
        // picker opens on the next tap.
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            // For example, three pictures plus the add button are four children, which leaves 5 as
            // the picker's EXTRA_MAX.
            int remaining = getRemainingPicCount();
            if (remaining <= 0) {
                remaining = 0;
            }
            if (remaining > 0) {
                Intent intent = new Intent(appContext, PhotoPickActivity.class);
                intent.putExtra("EXTRA_MAX", remaining);
                startActivityForResult(intent, 1002);
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.premission_hint_select_photo), 201,
                    "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_notification_add;
    }

    @Override
    public void initView() {
        new TitleOnlyBar(this, "发通知");
    }

    @Override
    public void initData() {
        noticeType = getIntent().getIntExtra("type", 0);
        // Both sizes are converted from dp once here. picSize must be set before getItemParams or
        // createPicView first run, because both cache params built from it.
        picSize = DensityUtils.dp2px(appContext, 70);
        itemMargin = DensityUtils.dp2px(appContext, 8);
        peopleView = (TextView) findViewById(R.id.tv_notificationPeople);
        okButton = (Button) findViewById(R.id.btn_ok);
        titleEdit = (EditText) findViewById(R.id.edt_title);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        picContainer = (FlexboxLayout) findViewById(R.id.flexbox_layout);
        // The input filters limit the title to 50 characters and the content to 3000.
        titleEdit.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(50));
        contentEdit.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(3000));
    }

    @Override
    public void initListener() {
        peopleView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The listener is called whenever a child is added to or removed from the picture
        // container.
        picContainer.setOnHierarchyChangeListener(new ImageCountVisibilityListener(this));
    }

    @Override
    public void initCallbacks() {
        final FlexboxLayout picContainer = this.picContainer;
        // The add button is built once and added when the container is set up; the picture
        // counting code treats the last child as this button.
        if (addPicView == null) {
            addPicView = new ImageView(appContext);
            addPicView.setLayoutParams(getItemParams());
            addPicView.setScaleType(ImageView.ScaleType.CENTER);
            addPicView.setImageResource(R.drawable.ic_picture_add);
            addPicView.setBackgroundResource(R.drawable.shape_gray_stroke_nor);
            addPicView.setOnClickListener(new SelectPhotosClickListener(this));
        }
        picContainer.addView(addPicView);
    }

    /**
     * One LayoutParams instance is built lazily and shared by the add button and every picture
     * view: picSize square, with a 16dp left margin and an itemMargin bottom margin.
     */
    final FlexboxLayout.LayoutParams getItemParams() {
        FlexboxLayout.LayoutParams params = itemParams;
        if (params == null) {
            int m16 = DensityUtils.dp2px(appContext, 16);
            itemParams = params = new FlexboxLayout.LayoutParams(picSize, picSize);
            params.setMargins(m16, 0, 0, itemMargin);
        }
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                final String title = titleEdit.getText().toString();
                final String content = contentEdit.getText().toString();
                DateUtils.getInstance();
                // Checks run in the order title, content, recipients; the first empty one shows
                // its toast and nothing is sent.
                if (DateUtils.isEmpty(title)) {
                    SoundToast.makeAndShow(appContext, "您还未填写标题");
                    return;
                }
                DateUtils.getInstance();
                if (DateUtils.isEmpty(content)) {
                    SoundToast.makeAndShow(appContext, "您还未填写通知内容");
                    return;
                }
                DateUtils.getInstance();
                if (DateUtils.isEmpty(selectedIds)) {
                    SoundToast.makeAndShow(appContext, "您还未选择通知人员");
                    return;
                }
                HttpParams httpParams = new HttpParams();
                // Picture ids are added only when at least one upload has finished.
                putPicIds(httpParams);
                httpParams.put("title", title);
                httpParams.put("content", content);
                httpParams.put("moduleType", "" + noticeType);
                // status is always "1", and the reply goes to uploadCallback.
                httpParams.put("status", "1");
                httpParams.put("workNoticeUsers", selectedIds);//通知人
                showLoading("提交数据......");
                requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/worknotice/work-notice-add"), httpParams,
                        ResultRoot.class, uploadCallback, this);
                break;
            case R.id.tv_notificationPeople:
                // The contact picker uses 32769 as both the request code and the result code, and
                // onActivityResult checks both.
                startActivityForResult(new Intent(appContext, ContactSelectActivity.class), 32769);
                break;
        }
    }

    final int getRemainingPicCount() {
        // The add button counts as a child here too.
        return 9 - picContainer.getChildCount();
    }

    SimpleResultListener uploadCallback = new PublishCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) { //图片多选
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns ImageInfo objects under "data"; null entries are skipped.
                List<ImageInfo> list = (List<ImageInfo>) data.getSerializableExtra("data");
                if (list != null && !list.isEmpty()) {
                    for (ImageInfo path : list) {
                        if (path != null) {
                            final Uri uri = Uri.parse(path.path);
                            final String filePath = uri.getPath();
                            ImageCompressor compressor = ImageCompressor.with(appContext).load(filePath);
                            compressor.level = 3;
                            // Each picture is compressed separately, and its callback receives the
                            // original ImageInfo.
                            compressor.listener = new NotificationImageCompressCallback(this, path);
                            compressor.start();
                        }
                    }
                }
            }
        } else if (requestCode == 32769) {
            if (resultCode == 32769 && data != null) {
                // Ids and names are stored as returned, and only the names drive the label.
                selectedIds = data.getStringExtra("selectId");
                selectedNames = data.getStringExtra("selectName");
                DateUtils.getInstance();
                if (!DateUtils.isEmpty(selectedNames)) {
                    // Names longer than 24 characters are cut to their first 24 plus "...".
                    if (selectedNames.length() > 24) {
                        peopleView.setText(selectedNames.substring(0, 24) + "...");
                    } else {
                        peopleView.setText(selectedNames);
                    }
                } else {
                    peopleView.setText("未选择");
                }
            }
        }
    }

    private void putPicIds(HttpParams httpParams) {
        // The last child is left out because it is the add button.
        final int childCount = picContainer.getChildCount() - 1;
        final boolean ok = childCount > 0;
        if (ok) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < childCount; i++) {
                ImageInfo tag = (ImageInfo) picContainer.getChildAt(i).getTag();
                // Null tags and pictures still flagged as uploading are skipped; for example,
                // finished ids 11 and 12 plus one failed upload give "11,12".
                if (tag == null || tag.isUpload()) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(tag.photoId);
            }
            // The parameter is left out when no picture qualifies.
            if (builder.length() > 0) {
                httpParams.put("workNoticePics", builder.toString());
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LoggerHolder.getInstance().log("requestCode--" + requestCode + "--权限授予成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When a permission was denied with never ask again, EasyPermissions shows this text in a
        // dialog that leads to the app settings.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, "如果没有此权限，您将无法上传图片，请点击设置按钮，在应用信息界面里的权限管理内，允许读取手机存储权限；",
                R.string.setting, android.R.string.cancel, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
