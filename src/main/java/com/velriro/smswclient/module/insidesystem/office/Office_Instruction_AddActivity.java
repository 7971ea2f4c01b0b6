/*
 * Form for creating a new instruction from text, a list of chosen recipients and optional photos.
 * Recipients come back from the contact picker as comma-joined ids and names. Photos come back
 * from the photo picker and are compressed one by one, and the compress and upload callbacks
 * update the image grid. Submitting first checks that content and recipients are present, then
 * sends the content, ids and uploaded photo ids. On success, onAddSuccess broadcasts a list
 * refresh and closes the screen.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.module.insidesystem.common.ContactSelectActivity;
import com.velriro.smswclient.thirdlibrary.flexboxlayout.FlexboxLayout;
import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.thirdlibrary.photomultiselect.PhotoPickActivity;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.compress.ImageCompressor;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.e.upload.UploadManager;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Office_Instruction_AddActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{
    protected EditText contentEdit;
    protected Button okButton;
    protected TextView notifyPeopleText;
    /**
     * Filled only by the contact picker result; userIds is what submit checks and sends, and
     * userNames is only displayed.
     */
    protected String userIds, userNames;
    protected TitleOnlyBar loadingDialog2;

    // 删除服务器上已上传的附件
    void deleteFile(long attachmentId) {
        // Ids of 0 or below are ignored; the delete request is sent without a result listener, so
        // its outcome is not handled here.
        if (attachmentId > 0L) {
            HttpParams params = new HttpParams();
            params.put("attachmentId", String.valueOf(attachmentId));
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/picupload/deleteFile"), params,
                    ResultRoot.class, null, this);
        }
    }

    void uploadFile(String path) {
        // Sends one file in the form field "urlfile" with pathCode "5", and the callback is given
        // the local path so it can match the result to its grid cell.
        HttpParams params = new HttpParams("pathCode", "5");
        UploadManager.getInstance(appContext).upload(
                ApiClient.ApiClientHolder.getInstance().buildUrl("/app/usermanager/picupload/uploadFile"), new File(path),
                "urlfile", params, new ImageUploadCallback(this, path));
    }

    // 有存储权限时打开相册选图，否则先申请权限
    void selectPhotos() {
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            // The picker is capped at the grid's remaining slots and is not opened at all once no
            // slots are left.
            int max = imageGridManager.remainingSlots();
            if (max <= 0) {
                max = 0;
            }
            if (max > 0) {
                Intent intent = new Intent(appContext, PhotoPickActivity.class);
                intent.putExtra("EXTRA_MAX", max);
                startActivityForResult(intent, 1002);
            }
        } else {
            // Request code 201; the result reaches EasyPermissions through
            // onRequestPermissionsResult below.
            EasyPermissions.requestPermissions(this, getString(R.string.premission_hint_select_photo), 201,
                    "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_office_instruction_add;
    }

    @Override
    public void initView() {
         loadingDialog2=new TitleOnlyBar(this,"添加请示");
    }

    @Override
    public final void initData() {
        notifyPeopleText = (TextView) findViewById(R.id.tv_notificationPeople);
        okButton = (Button) findViewById(R.id.btn_ok);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        // Limits the typed content to 120 characters.
        contentEdit.setFilters(UiUtils.InstanceHolder.getInstance().createLengthInputFilter(120));

        FlexboxLayout flexboxLayout = (FlexboxLayout) findViewById(R.id.flexbox_layout);
        imageGridManager = new ImageGridView(flexboxLayout);
        // The same click listener is stored on the manager and also attached to the add button
        // directly when that button exists.
        imageGridManager.addClickListener = new InstructionAddClickListener(this);
        if (imageGridManager.addButton != null) {
            imageGridManager.addButton.setOnClickListener(imageGridManager.addClickListener);
        }
        imageGridManager.listener = new InstructionAddSelectListener(this);
    }

    @Override
    public final void initListener() {
        okButton.setOnClickListener(this);
        notifyPeopleText.setOnClickListener(this);
    }

    @Override
    public void initCallbacks() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // Checks run in order (content, then recipients), and the first failure shows a
                // toast and stops without sending anything.
                String msg=contentEdit.getText().toString();
                if(DateUtils.getInstance().isEmpty(msg)){
                    SoundToast.makeAndShow(appContext,"您还未填写请示内容");
                    return;
                }

                if(DateUtils.getInstance().isEmpty(userIds)){
                    SoundToast.makeAndShow(appContext,"您还未选择请示人员");
                    return;
                }

                HttpParams params=new HttpParams();
                // Photo ids go into params first, so submitting with no photos simply leaves out
                // "workReqPics".
                addPictureParams(params);
                params.put("content",msg);
                params.put("userIds",userIds);
                showLoading("提交数据......");
                requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/workreq/workreq-add"),params,ResultRoot.class,uploadCallback,this);
            break;
            // Request and result code 32769 must match what onActivityResult checks for the
            // picker's answer.
            case R.id.tv_notificationPeople://选择通知人
                Intent selectPeopleIntent=new Intent(appContext,ContactSelectActivity.class);
                startActivityForResult(selectPeopleIntent, 32769);
                break;
        }
    }
    ImageGridView imageGridManager;
    private void addPictureParams(HttpParams params){
        // Every child except the last counts as a photo cell, and a tagged cell is included when
        // isUpload() returns false. For example, cells with photoIds 7 and 9 followed by one more
        // child give count 2 and "7,9".
        int count= imageGridManager.container.getChildCount() - 1;
        boolean canUpload=count>0;
        if(canUpload){
            StringBuilder sb=new StringBuilder();
            for (int i = 0; i < count; i++) {
                View child = imageGridManager.container.getChildAt(i);
                ImageInfo tag = (ImageInfo)child.getTag();
                if(tag!=null&&!tag.isUpload()){
                    if(sb.length()>0){
                        sb.append(",");
                    }
                    sb.append(tag.photoId);
                }
            }
            if(sb.length()>0){
                params.put("workReqPics",sb.toString());
            }
        }

    }

    SimpleResultListener uploadCallback = new InstructionAddCallback(this);

    protected void onAddSuccess() {
        //发送广播
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("OFFIC_INSTRUCTION_REPORTLIST"));
        SoundToast.makeAndShow(appContext, "添加请示成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // An empty or missing list is ignored; each picked image is compressed on its
                    // own, and ImageCompressCallback receives the grid and the picked item to
                    // update its cell.
                    List<ImageInfo> list = (List<ImageInfo>) data.getSerializableExtra("data");
                    if(list==null||list.isEmpty()){
                        return;
                    }
                    for(ImageInfo imageInfo:list){
                        if(imageGridManager!=null){
                            if(imageInfo!=null){
                                // The picker returns URI strings, and only their path part is
                                // passed to the compressor.
                                String path = Uri.parse(imageInfo.path).getPath();
                                ImageCompressor compressor = ImageCompressor.with(AppContext.getInstance()).load(path);
                                compressor.level = 3;
                                compressor.listener = new ImageCompressCallback(imageGridManager, imageInfo);
                                compressor.start();
                            }
                        }
                    }
                }
                break;
            case 32769:
                // Only result code 32769 is accepted, and the new selection replaces the old ids
                // and names entirely.
                if (resultCode == 32769) {
                    if(data==null){
                        return;
                    }
                    userIds=data.getStringExtra("selectId");
                    userNames=data.getStringExtra("selectName");
                    if(!DateUtils.getInstance().isEmpty(userNames)){
                        // Long name lists are cut for display: a 30-character string shows its
                        // first 24 characters plus "...". An empty selection shows "未选择".
                        if(userNames.length()>24)
                            notifyPeopleText.setText(userNames.substring(0,24)+"...");
                        else
                            notifyPeopleText.setText(userNames);
                    }else{
                        notifyPeopleText.setText("未选择");
                    }
                }
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LoggerHolder.getInstance().log("requestCode--"+requestCode+"--权限授予成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the denial is permanent, EasyPermissions shows this explanation with a settings
        // button.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,"如果没有此权限，您将无法上传图片，请点击设置按钮，在应用信息界面里的权限管理内，允许读取手机存储权限；",R.string.setting,android.R.string.cancel,perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets EasyPermissions call onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
