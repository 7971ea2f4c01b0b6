/*
 * Shows the signed-in user's profile and sends each row to its editor. initData finds the views
 * and sets up a LoadingHelper, and initCallbacks then requests the user detail, whose callback
 * stores userInfo and binds the labels. The phone and email editors receive userInfo and return
 * the new value under "string", which onActivityResult writes to both the label and userInfo. A
 * head picture change runs pick, crop, file upload, then submitHeadPic. Sign-out goes through a
 * confirm dialog first.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.module.login.LoginActivity;
import com.velriro.smswclient.thirdlibrary.photomultiselect.CropBaen;
import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoCropAcrivity;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoPickActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.LoadingHelper;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.ResultListener;
import com.velriro.smswclient.utils.e.upload.UploadManager;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用户中心
 */

public class UsercenterActivity extends BaseActivity implements View.OnClickListener, IPositiveButtonDialogListener, EasyPermissions.PermissionCallbacks {

    /**
     * Row containers found in initData. initListener wires the head, mobile, email, password and
     * setting rows.
     */
    private RelativeLayout headLayout, usernameLayout, signinNameLayout, tagsLayout,
            mobileLayout, emailLayout, passwordLayout, settingLayout;

    /**
     * These are package-visible so the callbacks in this package can bind the fetched profile into
     * them.
     */
    ImageView headImage;
    TextView accountNameText, usernameText, tagsText, mobileText, emailText;

    /**
     * Status cover that shows loading at start, content once UserInfoCallback binds a user, and
     * the empty state with retry otherwise.
     */
    LoadingHelper statusView;

    /**
     * Stays null until a user-detail reply parses. The phone and email rows won't open while it is
     * null, and their edit results write back into it.
     */
    UserInfo userInfo = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_usercenter;
    }

    @Override
    public final void initView() {
        new TitleOnlyBar(this, "个人中心");
    }

    @Override
    public final void initData() {

        headLayout = ((RelativeLayout) findViewById(R.id.rl_head));
        signinNameLayout = ((RelativeLayout) findViewById(R.id.rl_singin_name));
        usernameLayout = ((RelativeLayout) findViewById(R.id.rl_username));
        tagsLayout = ((RelativeLayout) findViewById(R.id.rl_tags));
        mobileLayout = ((RelativeLayout) findViewById(R.id.rl_mobile));
        emailLayout = ((RelativeLayout) findViewById(R.id.rl_email));
        passwordLayout = ((RelativeLayout) findViewById(R.id.rl_password));
        settingLayout = ((RelativeLayout) findViewById(R.id.rl_setting));

        headImage = (ImageView) findViewById(R.id.iv_head);
        accountNameText = (TextView) findViewById(R.id.tv_accountname);
        usernameText = (TextView) findViewById(R.id.tv_username);
        tagsText = (TextView) findViewById(R.id.tv_tags);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        emailText = (TextView) findViewById(R.id.tv_email);


        // Built on the window's content root (android.R.id.content). Its retry listener reruns
        // initCallbacks.
        statusView = new LoadingHelper(getWindow().findViewById(android.R.id.content), appContext);
        statusView.setOnRetryClickListener(new EmptyViewClickListener(this));

        statusView.showLoading();
    }

    @Override
    public final void initListener() {

        // These layouts are assigned in initData, so this must run after it.
        headLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        findViewById(R.id.btn_signout).setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {
        showLoading("加载用户数据......");
        // Sends no params. The reply goes to userInfoCallback, and EmptyViewClickListener calls
        // this method again for a retry.
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/sysuser/sys-user-detail"), null, ResultRoot.class, userInfoCallback, this);
    }

    @Override
    public void onClick(View v) {

        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_head:

                // Without storage read permission, the request goes out with code 201 and the
                // method returns. Granting only logs, so the user must tap the row again to pick a
                // photo.
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this, getString(R.string.premission_hint_select_photo), 201, Manifest.permission.READ_EXTERNAL_STORAGE);
                    return;
                }

                // EXTRA_MAX 1 limits the picker to one photo, and its result comes back as request
                // 1002.
                intent = new Intent(appContext, PhotoPickActivity.class);
                intent.putExtra("EXTRA_MAX", 1);
                startActivityForResult(intent, 1002);

                break;
            case R.id.rl_mobile:

                intent = new Intent(appContext, EditPhoneActivity.class);
                // Both editors need the loaded profile, and before it arrives a tap only toasts
                // the parse-failure text. Their replies come back as 0x9001 and 0x9002.
                if (null != userInfo) {
                    intent.putExtra("bean", userInfo);
                } else {
                    SoundToast.makeAndShow(appContext, getString(R.string.request_json_fail));
                    return;
                }

                startActivityForResult(intent, 0x9001);
                break;
            case R.id.rl_email:

                intent = new Intent(appContext, EditEmailActivity.class);
                if (null != userInfo) {
                    intent.putExtra("bean", userInfo);
                } else {
                    SoundToast.makeAndShow(appContext, getString(R.string.request_json_fail));
                    return;
                }
                startActivityForResult(intent, 0x9002);

                break;
            case R.id.rl_password:

                // The password and settings screens return nothing to this screen, so plain
                // startActivity is enough.
                startActivity(new Intent(appContext, EditPwdActivity.class));
                break;
            case R.id.rl_setting:

                startActivity(new Intent(appContext, SettingsActivity.class));
                break;
            case R.id.btn_signout:

                // Request code 1 is set on the dialog, but onPositiveButtonClicked ignores the
                // code and signs out.
                SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                        .setTitle("您是否确认退出登录")
                        .setPositiveButtonText("确认")
                        .setNegativeButtonText("取消")
                        .setRequestCode(1)
                        .show();
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Step two of the head change hands the picked photo to the cropper, whose result returns
        // as 1001. A cancelled or empty pick stops here.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                List<ImageInfo> lists = (List<ImageInfo>) data.getSerializableExtra("data");

                if (null != lists && !lists.isEmpty()) {
                    Intent intent = new Intent(appContext, PhotoCropAcrivity.class);
                    intent.putExtra("bean", new CropBaen(lists, 1, 1, 3));
                    startActivityForResult(intent, 1001);
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                List<ImageInfo> lists = (List<ImageInfo>) data.getSerializableExtra("data");
                if (null != lists && !lists.isEmpty()) {
                    for (ImageInfo img : lists) {
                        // Uri.getPath turns the crop result's URI into a filesystem path for the
                        // upload File, while the original string still drives the preview.
                        String path = Uri.parse(img.path).getPath();
                        img.absolutePath = path;

                        // The new avatar is shown from the local file at once, before the server
                        // confirms it.
                        ImageLoader.getInstance().display(this, img.path, headImage, ImageLoader.avatarOptions);
                        showLoading("上传头像中......");
                        //上传头像 pathCode=3
                        HttpParams params = new HttpParams("pathCode", "3");
                        // Sends the file in multipart field urlfile with pathCode 3.
                        // HeadPicUploadCallback hides the loading and, on code 1, calls
                        // submitHeadPic.
                        UploadManager.getInstance(appContext).upload(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/picupload/uploadFile"), new File(path), "urlfile", params, new HeadPicUploadCallback(this));
                    }
                }
            }
        } else if (requestCode == 36865) {
            // 36865 is 0x9001, the code the mobile row launches with. The number arrives unmasked
            // and is masked only for the label.
            if (resultCode == Activity.RESULT_OK && null != data) {
                //手机号码
                if (data.hasExtra("string")) {
                    String phone = data.getStringExtra("string");
                    mobileText.setText(DateUtils.getInstance().maskPhone(phone));
                    // userInfo is non-null here because the mobile row opens the editor only after
                    // it has loaded.
                    userInfo.setMobile(phone);
                }
            }
        } else if (requestCode == 0x9002) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                //邮箱
                if (data.hasExtra("string")) {
                    String email = data.getStringExtra("string");
                    emailText.setText(email);
                    userInfo.setEmail(email);
                }
            }
        }
    }

    //提交上传后的头像地址
    void submitHeadPic(UploadFileBean fileBean) {
        // Second request of the head change: it saves the uploaded file's address as headPic, and
        // HeadPicEditCallback reports the result.
        HttpParams params = new HttpParams();
        params.put("headPic", fileBean.getAddress());
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/sysuser/sys-user-head-pic-edit"), params, ResultRoot.class, headPicEditCallback, this);
    }

    @Override
    public void onPositiveButtonClicked(int request) {

        // Logs out first, then returns result code 0x8001 with boolean true to the caller,
        // finishes, and opens the login screen.
        LoginHelper.InstanceHolder.getInstance().logout();
        Intent data = new Intent();
        data.putExtra("boolean", true);
        setResult(0x8001, data);
        finish();
        startActivity(new Intent(appContext, LoginActivity.class));

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LoggerHolder.getInstance().log("requestCode--" + requestCode + "--权限授予成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // For permissions denied with never-ask-again, EasyPermissions shows this rationale with
        // settings and cancel buttons.
        String r = "如果没有此权限，您将无法上传图片，请点击设置按钮，在应用信息界面里的权限管理内，允许读取手机存储权限；";
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, r,
                R.string.setting, android.R.string.cancel, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what calls onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }


    /**
     * Created when the activity is constructed, so it exists before initCallbacks uses it. It
     * keeps a reference to this activity.
     */
    ResultListener userInfoCallback = new UserInfoCallback(this);

    ResultListener headPicEditCallback = new HeadPicEditCallback(this);
}
