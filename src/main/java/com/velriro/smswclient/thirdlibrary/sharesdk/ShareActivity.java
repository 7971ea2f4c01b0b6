/*
 * Screen that previews and edits a share to one ShareSDK platform before sending it. initData
 * takes a ShareBean from the intent (or keeps the restored one), fills the text box, and sets up
 * the preview image by the media's type. It also sets the target nickname and the title. doShare
 * saves a snapshot of the visible preview to a jpg in the external cache, picks a shareType code
 * from the params map, and hands the map to ShareHelper2.share. The platform callbacks post
 * messages to the DelayHandler, and handleMessage turns them into toasts and notifications, with
 * delayed messages that cancel those notifications later.
 */
package com.velriro.smswclient.thirdlibrary.sharesdk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.thirdlibrary.handler.DelayHandler;
import com.velriro.smswclient.ui.ColoredTitleBar;
import com.velriro.smswclient.utils.BitmapUtils;
import com.velriro.smswclient.utils.FileUtils;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.velriro.smswclient.widget.LoadingDialog;
import com.velriro.smswclient.widget.SoundToast;

import java.io.File;
import java.util.HashMap;

/**
 * 分享界面
 */
public class ShareActivity extends BaseActivity implements Handler.Callback,
        TextWatcher, View.OnClickListener, PlatformActionListener {

    /**
     * Saved and restored under the key "type"; it is separate from the local shareType values
     * computed in doShare and initData.
     */
    private int shareType;

    private ShareBean shareBean;

    /**
     * Read from the intent extra "id" and kept across instance state under "id".
     */
    private String shareId;
    // 分享数据参数
    HashMap<String, Object> shareParams;

    ImageView cancelImageView;
    ImageView pictureView;
    EditText contentEdit;
    TextView targetView;
    private TextView titleView;

    TextView countView;
    /**
     * Its visibility decides whether doShare snapshots the picture; hideImageViews sets it to
     * GONE.
     */
    View phoneFrameView;
    private String shareName;

    Platform platform;

    /**
     * Non-null means an image goes with the share; doShare branches on it when choosing shareType.
     */
    String imagePath;

    private DelayHandler handler = new DelayHandler(this);

    private ColoredTitleBar titleBar8;
    private int logoResId;
    private String appName;

    /**
     * 发送分享：保存预览图片、判断分享类型并调用分享
     */
    static void doShare(ShareActivity activity) {
        // Starts at 2 and keeps that value in any image branch that matches no other rule below.
        int shareType = 2;
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity);
        }
        activity.loadingDialog.setMessage("分享中.....");
        activity.loadingDialog.show();
        // A visible preview is copied from the ImageView's drawing cache rather than re-read from
        // its source, so a network image shown by ImageLoader can still be shared.
        if (activity.phoneFrameView.getVisibility() == View.VISIBLE) {
            BitmapUtils.InstanceHolder.getInstance();
            ImageView pictureView = activity.pictureView;
            Bitmap bitmap = null;
            if (pictureView != null) {
                pictureView.setDrawingCacheEnabled(true);
                if (pictureView.getDrawingCache() != null) {
                    // The cache must be copied before it is disabled on the next line, because
                    // turning the drawing cache off destroys that bitmap.
                    bitmap = Bitmap.createBitmap(pictureView.getDrawingCache());
                }
                pictureView.setDrawingCacheEnabled(false);
            }
            if (bitmap != null) {
                BitmapUtils.InstanceHolder.getInstance();
                Context context = activity.appContext;
                FileUtils.getInstance();
                String dirPath = FileUtils.makeDir(context.getExternalCacheDir().getPath() + "/share")
                        .getAbsolutePath();
                FileUtils.getInstance();
                // The fixed file name means each share overwrites the previous temp picture; its
                // path is stored both in the field and in params under "imagePath".
                activity.imagePath = FileUtils.saveBitmap(dirPath, "temp_share_pic_.jpg", bitmap).getAbsolutePath();
                activity.shareParams.put("imagePath", activity.imagePath);
            }
        } else if (activity.platform.getName().equals(WechatMoments.NAME)) {
            SoundToast.makeAndShow(activity.appContext, "微信朋友圈无法发送纯文字信息");
            activity.hideLoading();
            return;
        }
        Platform platform = activity.platform;
        HashMap<String, Object> params = activity.shareParams;
        // Clears the stored account on every share, then passes the ShareHelper2.isSsoEnabled
        // result for this platform name to SSOSetting.
        platform.removeAccount(true);
        platform.SSOSetting(ShareHelper2.isSsoEnabled(activity.platform.getName()));
        // Example: 150 characters gives 140 - 150 = -10, so the too-long warning shows and nothing
        // is sent; exactly 140 is allowed.
        if (140 - activity.contentEdit.length() < 0) {
            SoundToast.makeTooLongWarning(activity.appContext).show();
            activity.hideLoading();
        } else {
            String text = activity.contentEdit.getText().toString();
            activity.shareParams.put("text", text);
            // Type selection: with an existing local file, .gif gives 9, a non-empty "url" gives
            // 4, otherwise 2. With no local file, the same checks run on "imageUrl", and a missing
            // imageUrl gives 1. With no imagePath at all, the type is 1.
            if (activity.imagePath != null) {
                // String.valueOf turns a missing key into the text "null", so a missing local path
                // fails the exists check and falls through to imageUrl, whose "null" text is
                // rejected by equalsIgnoreCase.
                String localPath = String.valueOf(params.get("imagePath"));
                if (localPath != null && new File(localPath).exists()) {
                    if (localPath.endsWith(".gif")) {
                        shareType = 9;
                    } else if (params.containsKey("url")) {
                        Object url = params.get("url");
                        shareType = url != null && !TextUtils.isEmpty(url.toString()) ? 4 : 2;
                    }
                } else {
                    String imageUrl = String.valueOf(params.get("imageUrl"));
                    if (imageUrl != null && !imageUrl.equalsIgnoreCase("null") && !TextUtils.isEmpty(imageUrl)) {
                        if (String.valueOf(imageUrl).endsWith(".gif")) {
                            shareType = 9;
                        } else if (params.containsKey("url")) {
                            Object url = params.get("url");
                            if (url != null && !TextUtils.isEmpty(url.toString())) {
                                shareType = 4;
                            }
                        }
                    } else {
                        shareType = 1;
                    }
                }
            } else {
                shareType = 1;
            }
            params.put("shareType", shareType);
            // Shows a sending notification that cancels itself after 3000 ms.
            activity.showNotification(3000L, activity.getString(R.string.ssdk_sharing));
            // The listener is set before share so that onComplete, onError and onCancel reach this
            // activity.
            activity.platform.setPlatformActionListener(activity);
            new ShareHelper2();
            ShareHelper2.share(platform, params);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_share;
    }


    @Override
    public final void initView() {

        titleBar8 = new ColoredTitleBar(this, "分享", "发送");
        titleView = (TextView) findViewById(R.id.tv_title);

        titleBar8.setClickListener(new TitleBarListener(this));


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Keeping the bundle in savedState makes a later initData skip the intent extras.
            savedState = outState;
            outState.putString("name", shareName);
            outState.putString("id", shareId);
            outState.putInt("type", shareType);

            // The bean goes into the bundle only when present; on restore a missing key leaves
            // shareBean null.
            if (shareBean != null) {
                outState.putSerializable("bean", shareBean);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            shareId = savedInstanceState.getString("id");
            shareName = savedInstanceState.getString("name");
            shareType = savedInstanceState.getInt("type", 0);
            shareBean = (ShareBean) savedInstanceState.getSerializable("bean");
        }
    }

    @Override
    public final void initData() {
        // The SDK is initialised before ShareSDK.getPlatform is called further down.
        ShareSDK.initSDK(this.appContext);

        if (savedState == null) {
            shareId = getIntent().getStringExtra("id");
            shareBean = (ShareBean) getIntent().getSerializableExtra("bean");
        }
        cancelImageView = (ImageView) findViewById(R.id.btn_cancelimage);
        pictureView = (ImageView) findViewById(R.id.iv_pic);
        contentEdit = (EditText) findViewById(R.id.et_content);
        contentEdit.setFilters(UiUtils.InstanceHolder.getInstance().createInputFilter());
        contentEdit.setAutoLinkMask(Linkify.ALL);
        targetView = (TextView) findViewById(R.id.tv_target);
        countView = (TextView) findViewById(R.id.tv_live);
        phoneFrameView = findViewById(R.id.fl_phoneframe);
        // shareBean and its media must be non-null here, since the preview is sized from
        // media.width and media.height.
        final int scWidth = shareBean.media.width;
        final int scHeight = shareBean.media.height;
        pictureView.setLayoutParams(new FrameLayout.LayoutParams(scWidth, scHeight));

        appName = getResources().getString(R.string.app_name);
        logoResId = R.drawable.logo;

        cancelImageView.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        // shareParams is the bean's own map, so every later put and remove changes the map that
        // doShare sends.
        shareParams = shareBean.params;
        // The "platform" entry names the target platform.
        platform = ShareSDK.getPlatform(appContext,(String) shareParams.get("platform"));
        String isS = ShareHelper2.isSsoEnabled(platform.getName()) ? "true" : "false";
        LoggerHolder.getInstance().log("boolean--" + isS);
        Object text = shareParams.get("text");
        if (text != null) {
            StringBuilder builder = new StringBuilder();
            // For SMS and Sina Weibo the text is rebuilt as a title line plus an address line;
            // "titleUrl" must then be present, since toString is called on it.
            if (platform.getName().equals(ShortMessage.NAME) || platform.getName().equals(SinaWeibo.NAME)) {
                builder.append("文章：" + shareBean.media.title + "\n");
                builder.append("地址：" + shareParams.get("titleUrl").toString());
            } else {
                builder.append(text.toString());
            }
            contentEdit.setText(builder.toString());
        }
        // Sets the counter even when no text was put in the box.
        updateCharCount();
        if (shareBean.media != null) {
            int shareType = (shareBean.media.shareType);
            // media.shareType picks the image source: 1 is a local path or URL, 2 is raw bytes, 3
            // is a resource id, and 4 is a local path shown through ImageLoader.
            switch (shareType) {
                case 1: {    // 分享图片（本地路径或网络地址）
                    imagePath = shareBean.imagePath
                    ;
                    if (imagePath != null) {
                        // A path whose file cannot be decoded is treated like no image: the
                        // preview is hidden and both image keys are dropped.
                        Bitmap activeImageBitmap = BitmapFactory.decodeFile(imagePath);
                        // 仅在sdcard中存在该图片时才进行分享
                        if (activeImageBitmap != null) {
                            // 使用本地的特定图片分享
                            pictureView.setImageBitmap(activeImageBitmap);
                        } else {
                            hideImageViews();
                            imagePath = null;
                            shareParams.remove("imagePath");
                            shareParams.remove("imageUrl");
                        }
                    } else {

                        Object imageUrlValue = shareParams.get("imageUrl");
                        String imageUrl = imageUrlValue != null ? imageUrlValue.toString() : null;
                        if (imageUrl != null) {
                            ImageLoader.getInstance().display(this, imageUrl, pictureView);
                            // After the URL is displayed, both image keys are removed, so the
                            // shared image is only the snapshot that doShare takes from the
                            // preview.
                            shareParams.remove("imagePath");
                            shareParams.remove("imageUrl");
                        } else {
                            hideImageViews();
                        }
                    }
                }
                break;
                case 2: {    // 分享图片数据
                    byte[] imageBytes = shareBean.media.imageData;
                    Bitmap imageBitmap = null;
                    if (imageBytes != null && imageBytes.length > 0) {
                        imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    }
                    if (imageBitmap != null) {
                        pictureView.setImageBitmap(imageBitmap);
                    } else {
                        hideImageViews();
                        imagePath = null;
                        shareParams.remove("imagePath");
                        shareParams.remove("imageUrl");
                    }

                }
                break;
                case 3: {    // 分享图片资源
                    // A resource id of 0 means that no image was supplied.
                    int shareImgResId = shareBean.media.imageResId;
                    if (shareImgResId != 0) {
                        // 使用本地的特定图片分享
                        pictureView.setImageResource(shareImgResId);
                    } else {
                        hideImageViews();
                        imagePath = null;
                        shareParams.remove("imagePath");
                        shareParams.remove("imageUrl");
                    }
                }
                break;
                case 4: {
                    imagePath = shareBean.imagePath
                    ;
                    if (imagePath == null) {
                        hideImageViews();
                    } else {
                        String imageUri = !imagePath.contains("file://") ? "file://" + imagePath : imagePath;
                        ImageLoader.getInstance().display(this, imageUri, pictureView);
                    }
                }
                break;
                default:
                    break;
            }
        }

        // The nickname comes from the platform's stored account data; when it is null the target
        // view keeps its layout text.
        String nickName = platform.getDb().get("nickname");
        if (nickName != null) {
            targetView.setText(nickName);
        }

        // Platforms not matched below keep the bare "分享至" title.
        String plat = "分享至";

        if (platform.getName().equals(QZone.NAME)) {
            plat = "分享至" + "QQ空间";
        } else if (platform.getName().equals(SinaWeibo.NAME)) {
            plat = "分享至" + "新浪微博";
        } else if (platform.getName().equals(Wechat.NAME)) {
            plat = "分享至" + "微信好友";
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            plat = "分享至" + "微信朋友圈";
        } else if (platform.getName().equals(QQ.NAME)) {
            plat = "分享至" + "QQ";
        } else if (platform.getName().equals(ShortMessage.NAME)) {
            plat = "分享至" + "短信";
        }
        titleView.setText(plat);


    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initCallbacks() {

    }

    /**
     * Once the frame is hidden, doShare skips the snapshot and falls back to type 1, or refuses on
     * WeChat Moments.
     */
    private void hideImageViews() {
        phoneFrameView.setVisibility(View.GONE);
        cancelImageView.setVisibility(View.GONE);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Removes the image from the share: the preview is hidden, and both the field and the
            // params keys are cleared.
            case R.id.btn_cancelimage:
                hideImageViews();
                imagePath = null;
                shareParams.remove("imagePath");
                shareParams.remove("imageUrl");
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 shows obj as a toast, what 2 reports a share result with arg1 1, 2 or 3 for
        // success, failure or cancel, and what 3 cancels the notification whose id is in arg1.
        switch (msg.what) {
            case 1: {  // Toast
                String text = String.valueOf(msg.obj);
                SoundToast.makeAndShow(this.appContext, text);
            }
            break;
            case 2: { // 成功与失败的通知框
                switch (msg.arg1) {
                    case 1: { // 成功
                        showNotification(3000, getString(R.string.ssdk_share_completed));
                        // After the success notification, ShareCompletedRunnable is posted with a
                        // 50 ms delay.
                        handler.postDelayed(new ShareCompletedRunnable(this), 50);
                    }
                    break;
                    case 2: { // 失败
                        // The failure is matched by the exception's class simple name, so only the
                        // names need to match.
                        String expName = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)
                                || "WechatFavoriteNotSupportedException".equals(expName)) {
                            showNotification(2000, getString(R.string.ssdk_wechat_client_inavailable));
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            showNotification(2000, getString(R.string.ssdk_google_plus_client_inavailable));
                        } else if ("QQClientNotExistException".equals(expName)) {
                            showNotification(2000, getString(R.string.ssdk_qq_client_inavailable));
                        } else {
                            showNotification(2000, getString(R.string.ssdk_share_failed));
                        }
                    }
                    break;
                    case 3: { // 取消
                        showNotification(2000, getString(R.string.ssdk_share_canceled));
                    }
                    break;

                }
            }
            break;

            case 3: { // 取消通知
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
            }
            break;

        }
        return false;
    }

    /**
     * 显示一个Notification
     */
    private void showNotification(long cancelTime, String text) {
        try {


            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // One fixed id is used, and it is cancelled first, so each new notification replaces
            // the one before.
            final int id = 165191050;
            nm.cancel(id);
            long when = System.currentTimeMillis();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.appContext).setSmallIcon(logoResId);
            builder.setTicker(text);
            NotificationCompat.Builder timedBuilder = builder.setWhen(when);
            PendingIntent pi = PendingIntent.getActivity(this.appContext, 0, new Intent(), 0);
            timedBuilder.setContentText(text);
            timedBuilder.setContentTitle(appName);

            timedBuilder.setContentIntent(pi);
            timedBuilder.setAutoCancel(true);
            nm.notify(id, timedBuilder.build());

            // A positive cancelTime queues a what 3 message that cancels this notification later;
            // zero or less leaves it showing.
            if (cancelTime > 0) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = nm;
                msg.arg1 = id;
                handler.handler.sendMessageDelayed(msg, cancelTime);
            }
            // The same text is also shown as a toast.
            if (!TextUtils.isEmpty(text))
                SoundToast.makeAndShow(this.appContext, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The result is sent through the handler as what 2 with arg1 1, and arg2 carries the
        // action code from the callback.
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        handler.sendMessage(msg);
        hideLoading();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        throwable.printStackTrace();
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        handler.sendMessage(msg);
        ShareSDK.logDemoEvent(4, platform);
        hideLoading();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        handler.sendMessage(msg);
        hideLoading();
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        updateCharCount();
    }

    /**
     * Example: 130 characters gives "您还可以输入10字" in grey; 140 or more gives 0 or less, shown in
     * red.
     */
    private void updateCharCount() {
        int maxLength = 140;
        int residue = maxLength - contentEdit.length();
        countView.setText("您还可以输入" + String.valueOf(residue) + "字");
        countView.setTextColor(residue > 0 ? 0xffcfcfcf : 0xffff0000);
    }

    @Override
    public void onResume() {
        // Any loading dialog left open by doShare is dismissed whenever the activity resumes.
        hideLoading();
        super.onResume();
    }
}
