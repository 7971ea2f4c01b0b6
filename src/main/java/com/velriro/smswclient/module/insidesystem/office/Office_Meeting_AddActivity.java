/*
 * Collects a meeting's title, content, address, hour-precision begin and end times, participants
 * and up to five photos, then posts them to the meeting-add endpoint. Photos are chosen through a
 * picker, compressed, and each shown as a thumbnail in a flexbox row ahead of a fixed add button.
 * Each thumbnail's tag holds its ImageInfo, whose photoId is first the hash of the local path and,
 * after upload, the server id. onPicUploaded and addPicParams scan the flexbox children for those
 * tags. The static helpers take the activity explicitly, so listener classes can call them with
 * just a reference to it.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.velriro.smswclient.utils.ViewAlphaUtils;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.compress.ImageCompressor;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.e.upload.UploadManager;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.widget.SoundToast;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class Office_Meeting_AddActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    private Button btnOk;
    //会议主题
    private EditText edtTitle;
    //会议内容
    private EditText edtContent;
    //会议地点
    private EditText edtAddress;
    /**
     * Participant ids and names come back from ContactSelectActivity; the ids must be non-empty
     * before submitting.
     */
    private TextView tvNotificationPeople;
    private String selectedUserIds;
    private String selectedUserNames;

    private TimePickerDialog timePicker;
    //开始时间
    TextView tvBeginDate;
    //结束时间
    TextView tvEndDate;

    /**
     * Both are epoch millis cut to the hour by onTimePicked; 0 means not yet chosen, which is why
     * the checks test for values greater than 0.
     */
    long beginTime;
    long endTime;
    private int moduleType = 0;
    /**
     * Shared by every instance; its pattern stops at the hour, so a format-then-parse round trip
     * drops minutes and seconds.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());

    FlexboxLayout flexboxLayout;
    ImageView addPicView;
    private int picMargin;
    int picSize;
    /**
     * With the add button always counted as a flexbox child, this caps thumbnails so the flexbox
     * holds at most six views.
     */
    private final int maxPicCount = 5;
    RelativeLayout.LayoutParams picImageParams;
    private FlexboxLayout.LayoutParams picLayoutParams;

    SimpleResultListener callback;

    /**
     * The result listener is created once per activity and reused for every submit request.
     */
    public Office_Meeting_AddActivity() {
        callback = new MeetingAddCallback(this);
    }

    /**
     * Builds a thumbnail in the uploading state: half-dimmed image, visible progress wheel, and
     * its ImageInfo as tag so upload results can find it. The delete icon's tag is the whole
     * thumbnail view, which gives the remove listener the view to take out.
     */
    static View createPicView(Office_Meeting_AddActivity activity, ImageInfo info) {
        info.setUpload(true);
        // Until the server answers, the id is the path's hash; onPicUploaded matches on this, so
        // the same path string must be passed to uploadPic.
        info.photoId = info.absolutePath.hashCode();
        View view = LayoutInflater.from(activity.appContext).inflate(R.layout.all_item_pic, null);
        view.setLayoutParams(activity.getPicLayoutParams());
        view.setTag(info);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        ViewAlphaUtils.setViewAlpha(ivPic, 100);
        ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);
        ivDel.setTag(view);
        ((ProgressWheel) view.findViewById(R.id.mProgressWheel)).setVisibility(View.VISIBLE);
        // Created on first use and then shared by all thumbnail images, so every one is picSize
        // square.
        if (activity.picImageParams == null) {
            activity.picImageParams = new RelativeLayout.LayoutParams(activity.picSize, activity.picSize);
        }
        ivPic.setLayoutParams(activity.picImageParams);
        ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().display(activity, info.path, ivPic);
        ivDel.setOnClickListener(new ImageRemoveClickListener(activity));
        return view;
    }

    /**
     * Ids of 0 or less mean the photo never got a server id, so nothing is sent. The request
     * passes no result listener.
     */
    static void deleteUploadedPic(Office_Meeting_AddActivity activity, long attachmentId) {
        if (attachmentId > 0L) {
            HttpParams params = new HttpParams();
            params.put("attachmentId", String.valueOf(attachmentId));
            activity.requestData(ApiClient.ApiClientHolder.getInstance()
                    .buildUrl("/app/usermanager/picupload/deleteFile"), params, ResultRoot.class, null, activity);
        }
    }

    /**
     * For example, a pick at 14:37 becomes 14:00 of that day. A parse failure sets the time to 0.
     */
    static void onTimePicked(Office_Meeting_AddActivity activity, long millis, String tag) {
        long time;
        try {
            // cut the picked time down to the hour
            String formatted = dateFormat.format(new Date(millis));
            time = dateFormat.parse(formatted).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = 0L;
        }
        // A begin time equal to the end time is accepted, but an end time must be strictly later
        // than the begin time. While begin is unset (0), any positive end time passes. Rejected
        // picks leave the stored value and text unchanged.
        if (tag.equalsIgnoreCase("begin")) {
            if (activity.endTime > 0L && time > activity.endTime) {
                SoundToast.makeAndShow(activity.appContext, "开始时间不能大于结束时间");
            } else {
                activity.beginTime = time;
                activity.tvBeginDate.setText(DateUtils.getInstance()
                        .formatTime(DateUtils.getInstance().minuteFormat, time));
            }
        } else if (time <= activity.beginTime) {
            SoundToast.makeAndShow(activity.appContext, "结束时间必须大于开始时间");
        } else {
            activity.endTime = time;
            activity.tvEndDate.setText(DateUtils.getInstance()
                    .formatTime(DateUtils.getInstance().minuteFormat, time));
        }
    }

    /**
     * Uploads under form field urlfile with pathCode 4; the callback keeps the local path so the
     * result can be matched to its thumbnail by hash.
     */
    static void uploadPic(Office_Meeting_AddActivity activity, String path) {
        HttpParams params = new HttpParams("pathCode", "4");
        UploadManager.getInstance(activity.appContext)
                .upload(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/picupload/uploadFile"),
                        new File(path), "urlfile", params, new MeetingUploadCallback(activity, path));
    }

    /**
     * Success or failure, the view leaves the uploading state and loses its progress wheel. On
     * failure the fail label is shown. The path and id are replaced only when the server returned
     * a bean; without one the id is cleared to 0.
     */
    static void onPicUploaded(Office_Meeting_AddActivity activity, String path, UploadFileBean bean, boolean success) {
        // The minus one leaves the last child out of the scan.
        int count = activity.flexboxLayout.getChildCount() - 1;
        // Only the first thumbnail whose photoId still equals this hash is updated, after which
        // the loop stops.
        int hashCode = path.hashCode();
        for (int i = 0; i < count; i++) {
            View childView = activity.flexboxLayout.getChildAt(i);
            ImageInfo info = (ImageInfo) childView.getTag();
            if (info == null || info.photoId != hashCode) {
                continue;
            }
            info.setUpload(false);
            // The bean's name replaces the local path and its id replaces the hash, so
            // addPicParams later sends the server id. Without a bean the id is 0, which
            // addPicParams skips.
            if (bean != null) {
                info.path = bean.getName();
                info.photoId = bean.getId();
            } else {
                info.photoId = 0;
            }
            ImageView ivPic = (ImageView) childView.findViewById(R.id.iv_pic);
            ((TextView) childView.findViewById(R.id.tv_upload_fail)).setVisibility(success ? View.GONE : View.VISIBLE);
            ViewAlphaUtils.setViewAlpha(ivPic, 255);
            ((ProgressWheel) childView.findViewById(R.id.mProgressWheel)).setVisibility(View.GONE);
            break;
        }
    }

    static void pickPhotos(Office_Meeting_AddActivity activity) {
        if (EasyPermissions.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            // With 2 photos plus the add button, 5 + 1 - 3 leaves 3, passed as EXTRA_MAX so the
            // picker cannot exceed the cap. Nothing opens when no slots remain.
            int remaining = activity.getRemainingPicCount();
            if (remaining <= 0) {
                remaining = 0;
            }
            if (remaining > 0) {
                Intent intent = new Intent(activity.appContext, PhotoPickActivity.class);
                intent.putExtra("EXTRA_MAX", remaining);
                activity.startActivityForResult(intent, 1002);
            }
        } else {
            // Permission request code 201; the result arrives through onRequestPermissionsResult,
            // which passes it to EasyPermissions. The picker is not opened afterwards, so the user
            // must tap again.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.premission_hint_select_photo), 201,
                    "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_office_meeting_add;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "添加");
    }

    @Override
    public final void initData() {
        // Extra type is sent back as moduleType on submit; missing means 0.
        moduleType = getIntent().getIntExtra("type", 0);

        btnOk = (Button) findViewById(R.id.btn_ok);
        edtTitle = (EditText) findViewById(R.id.edt_title);
        edtContent = (EditText) findViewById(R.id.edt_content);
        edtAddress = (EditText) findViewById(R.id.edt_address);
        tvNotificationPeople = (TextView) findViewById(R.id.tv_notificationPeople);

        tvBeginDate = (TextView) findViewById(R.id.tv_beginDate);
        tvEndDate = (TextView) findViewById(R.id.tv_endDate);

        // Caps input length at 50, 120 and 3000 characters for title, address and content.
        edtTitle.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(50));
        edtAddress.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(120));
        edtContent.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(3000));

        //图片设置相关
        picSize = DensityUtils.dp2px(appContext, 70);
        picMargin = DensityUtils.dp2px(appContext, 8);
        flexboxLayout = (FlexboxLayout) findViewById(R.id.flexbox_layout);

        FlexboxLayout layout = flexboxLayout;
        ImageView mAddPicView;
        // The add button is created only once, so a second call reuses the same view.
        if (addPicView == null) {
            addPicView = mAddPicView = new ImageView(appContext);
            mAddPicView.setLayoutParams(getPicLayoutParams());
            mAddPicView.setScaleType(ImageView.ScaleType.CENTER);
            mAddPicView.setImageResource(R.drawable.ic_picture_add);
            mAddPicView.setBackgroundResource(R.drawable.shape_gray_stroke_nor);
            mAddPicView.setOnClickListener(new AddMeetingClickListener(this));
        }
        layout.addView(addPicView);
        // Set after the add button is inserted, so that insertion does not notify the listener;
        // later thumbnail adds and removals do.
        flexboxLayout.setOnHierarchyChangeListener(new ChildCountChangeListener(this));
    }

    @Override
    public final void initListener() {
        btnOk.setOnClickListener(this);
        tvNotificationPeople.setOnClickListener(this);
        tvBeginDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String title = edtTitle.getText().toString();
                // Checked in order: title, begin time, address, participants; the first missing
                // one shows its toast and stops the submit. End time and content are optional and
                // only sent when present.
                if (DateUtils.getInstance().isEmpty(title)) {
                    SoundToast.makeAndShow(appContext, "您还未输入会议主题");
                } else if (beginTime <= 0) {
                    SoundToast.makeAndShow(appContext, "您还未输入开始时间");
                } else {
                    String address = edtAddress.getText().toString();
                    if (DateUtils.getInstance().isEmpty(address)) {
                        SoundToast.makeAndShow(appContext, "您还未输入会议地址");
                    } else if (DateUtils.getInstance().isEmpty(selectedUserIds)) {
                        SoundToast.makeAndShow(appContext, "您还未选择参与人员");
                    } else {
                        String content = edtContent.getText().toString();

                        HttpParams params = new HttpParams();
                        addPicParams(params);
                        // status is always 1. Times go as millisecond strings, and meetingPics
                        // only when some upload finished with an id.
                        params.put("moduleType", moduleType + "");
                        params.put("status", "1");
                        params.put("title", title);
                        params.put("meetingBeginTime", beginTime + "");
                        params.put("address", address);
                        params.put("users", selectedUserIds);
                        if (endTime > 0) {
                            params.put("meetingEndTime", endTime + "");
                        }
                        if (!DateUtils.getInstance().isEmpty(content)) {
                            params.put("content", content);
                        }
                        showLoading("提交数据......");
                        requestData(ApiClient.ApiClientHolder.getInstance()
                                .buildUrl("/app/officemanager/meeting/meeting-add"), params, ResultRoot.class, callback, this);
                    }
                }
                break;
            case R.id.tv_notificationPeople:
                // The same number is both request code and expected result code in
                // onActivityResult.
                startActivityForResult(new Intent(appContext, ContactSelectActivity.class),
                        32769);
                break;
            case R.id.tv_beginDate:
                showDatePicker("begin");
                break;
            case R.id.tv_endDate:
                showDatePicker("end");
                break;
        }
    }

    private void showDatePicker(String tag) {
        // One dialog is built lazily and shared by both fields; the tag passed to show tells them
        // apart. Its min, max and current times come from the moment of the first build, spanning
        // 50 × 365 days ahead, with hour as the finest unit.
        if (timePicker == null) {
            TimePickerDialog.Builder fragmentBuilder = new TimePickerDialog.Builder();
            fragmentBuilder.setCallBack(new MeetingDateSetListener(this));
            timePicker = fragmentBuilder.setCancelStringId(getResources().getString(R.string.picker_cancel))
                    .setSureStringId(getResources().getString(R.string.picker_sure))
                    .setTitleStringId("时间选择")
                    .setYearText(getResources().getString(R.string.picker_year))
                    .setMonthText(getResources().getString(R.string.picker_month))
                    .setDayText(getResources().getString(R.string.picker_day))
                    .setHourText(getResources().getString(R.string.picker_hour))
                    .setMinuteText(getResources().getString(R.string.picker_minute))
                    .setCyclic(true)
                    .setMinMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365 * 50))
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(ContextCompat.getColor(appContext, R.color.blue_theme))
                    .setType(Type.YEAR_MONTH_DAY_HOUR)
                    .setWheelItemTextNormalColor(ContextCompat.getColor(appContext, R.color.gray))
                    .setWheelItemTextSelectorColor(ContextCompat.getColor(appContext, R.color.blue_theme))
                    .setWheelItemTextSize(DensityUtils.dp2px(appContext, 8)).build();
        }
        // The fragment tag is begin or end, which onTimePicked compares case-insensitively.
        timePicker.show(getSupportFragmentManager(), tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            // Cancelled or empty picker results are ignored.
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            List<ImageInfo> result = (List<ImageInfo>) data.getSerializableExtra("data");
            if (result != null && !result.isEmpty()) {
                for (ImageInfo info : result) {
                    if (info != null) {
                        String path = Uri.parse(info.path).getPath();
                        ImageCompressor compressor = ImageCompressor.with(appContext).load(path);
                        // Each photo is compressed on its own at level 3; the listener gets the
                        // original ImageInfo to carry into the thumbnail step.
                        compressor.level = 3;
                        compressor.listener = new MeetingPhotoCompressListener(this, info);
                        compressor.start();
                    }
                }
            }
        } else if (requestCode == 32769) {
            // ContactSelectActivity answers with result code 32769 rather than RESULT_OK.
            if (resultCode != 32769 || data == null) {
                return;
            }
            selectedUserIds = data.getStringExtra("selectId");
            selectedUserNames = data.getStringExtra("selectName");
            if (!DateUtils.getInstance().isEmpty(selectedUserNames)) {
                // Names longer than 24 characters are cut to 24 and end with an ellipsis so the
                // label stays short.
                if (selectedUserNames.length() > 24) {
                    tvNotificationPeople.setText(selectedUserNames.substring(0, 24) + "...");
                } else {
                    tvNotificationPeople.setText(selectedUserNames);
                }
            } else {
                tvNotificationPeople.setText("未选择");
            }
        }
    }

    private void addPicParams(HttpParams params) {
        // As in onPicUploaded, the last child is left out; with only the add button present count
        // is 0 and nothing is added.
        int count = flexboxLayout.getChildCount() - 1;
        boolean hasPic = count > 0;
        if (hasPic) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                View childView = flexboxLayout.getChildAt(i);
                ImageInfo info = (ImageInfo) childView.getTag();
                // Photos still uploading or with id 0 are skipped; e.g. ids 12 and 15 give 12,15.
                if (info != null && !info.isUpload() && info.photoId > 0) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(info.photoId);
                }
            }
            if (builder.length() > 0) {
                params.put("meetingPics", builder.toString());
            }
        }
    }

    final FlexboxLayout.LayoutParams getPicLayoutParams() {
        // A single instance serves the add button and every thumbnail: picSize square, 16dp as the
        // first setMargins argument (left) and picMargin at the bottom.
        if (picLayoutParams == null) {
            picLayoutParams = new FlexboxLayout.LayoutParams(picSize, picSize);
            int right = DensityUtils.dp2px(appContext, 16);
            picLayoutParams.setMargins(right, 0, 0, picMargin);
        }
        return picLayoutParams;
    }

    final int getRemainingPicCount() {
        // The plus one accounts for the add button among the children.
        return maxPicCount + 1 - flexboxLayout.getChildCount();
    }

    //支持权限
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //当权限被成功申请之后会回调此方法 int requestCode传递过来的参数
        LoggerHolder.getInstance().debug("requestCode--" + requestCode + "--权限授予成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // EasyPermissions shows the settings prompt only if the user denied the permission
        // permanently.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                "如果没有此权限，您将无法上传图片，请点击设置按钮，在应用信息界面里的权限管理内，允许读取手机存储权限；",
                R.string.setting, android.R.string.cancel, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
