/*
 * Shows one work notice. Its id and list type come from the launching intent, and a detail request
 * fills a header view with the title, a publisher line and the content. The notice's pictures
 * become attachment rows that share a vertical RecyclerView with that header. The title bar's
 * right action leads to a delete confirmation; confirming posts a delete request, and
 * onDeleteSuccess toasts, broadcasts a read-list refresh and closes the screen. The detail reply
 * writes into header views that initData creates, so those views must exist before the reply
 * arrives.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.base.adapter.BaseRecyclerAdapter;
import com.velriro.smswclient.base.adapter.HeaderFooterAdapter;
import com.velriro.smswclient.base.adapter.ItemClickTouchListener;
import com.velriro.smswclient.bean.NotificationBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.ui.TripleActionTitleBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.widget.SoundToast;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/*通知详情*/
public class Office_Notification_DetailActivity extends BaseActivity implements IPositiveButtonDialogListener {
    /**
     * Replaced on every showPictures call with a non-null list, one entry per attachment.
     */
    List<com.lzy.ninegrid.ImageInfo> imageInfos;
    protected TripleActionTitleBar titleBar3;//标题栏
    /**
     * Read from the id extra, -1 when it is missing; sent as workNoticeId in both the detail and
     * the delete request.
     */
    protected int noticeId;//通知ID
    /**
     * Read from the type extra with a default of 1; only the value 1 makes a loaded detail
     * broadcast the read-list refresh.
     */
    protected int noticeType = 1;
    /**
     * Both callbacks are created by the field initialisers and reused for every request of their
     * kind.
     */
    SimpleResultListener detailCallback = new NotificationDetailCallback(this);
    SimpleResultListener deleteCallback = new NotificationStatusCallback(this);
    /**
     * The last parsed notice; null until a detail reply parses successfully.
     */
    NotificationBean notification;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<UploadFileBean> imageAdapter;
    protected TextView titleView;
    protected TextView publisherView;
    protected TextView contentView;

    /**
     * Set from the status bar height in initCallbacks, not from any image measurement.
     */
    int imageWidth;
    private HeaderFooterAdapter headerAdapter;
    protected View headView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_office_notification_detail;
    }

    @Override
    public void initView() {
        // The right action (删除) deletes; the third action (转办) is created but hidden.
        titleBar3 = new TripleActionTitleBar(Office_Notification_DetailActivity.this, "详情", "删除", "转办");
        titleBar3.setThirdVisible(false);
        titleBar3.getRightText().setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * 显示对话框。
     *
     * @param statusDesc 对话框标题。
     */
    protected final void showConfirmDialog(String statusDesc, int requestCode) {
        // The positive and negative buttons use the platform's ok and cancel strings.
        final SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(Office_Notification_DetailActivity.this, getSupportFragmentManager());
        builder.setTitle(statusDesc)
                .setPositiveButtonText(getString(android.R.string.ok))
                .setNegativeButtonText(getString(android.R.string.cancel));
        // In this class onPositiveButtonClicked deletes whatever the request code is, so a
        // positive answer to any dialog shown here starts a delete.
        builder.setRequestCode(requestCode).show();
    }

    @Override
    public void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.mRecycleView);
        // The attachment adapter is created with this activity and gets its data later, from
        // showPictures.
        imageAdapter = new AttachmentViewHolderFactory(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(appContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);//设置RecyclerView 布局
        recyclerView.setLayoutManager(linearLayoutManager1);
        // HeaderFooterAdapter wraps the attachment adapter so the notice header and the
        // attachments share one list.
        headerAdapter = new HeaderFooterAdapter(imageAdapter, recyclerView.getLayoutManager());
        // Inflated with a null parent, so the inflater applies no layout params from the header's
        // root.
        headView = LayoutInflater.from(appContext).inflate(R.layout.activity_officenotification_detail_head, null);
        titleView = (TextView) headView.findViewById(R.id.tv_contentTitle);
        publisherView = (TextView) headView.findViewById(R.id.tv_resourceMsg);
        contentView = (TextView) headView.findViewById(R.id.tv_content);
        // add header
        headerAdapter.setHeaderView(headView);
        recyclerView.setAdapter(headerAdapter);

        // Taps are detected by a touch listener on the whole list rather than by per-row click
        // listeners.
        recyclerView.addOnItemTouchListener(new ItemClickTouchListener(appContext, new AttachmentItemClickListener(this)));
    }

    @Override
    public final void initListener() {


    }

    @Override
    public final void initCallbacks() {
        // Both extras are read before requestDetail, because the request uses noticeId and the
        // reply handling reads noticeType.
        noticeType = getIntent().getIntExtra("type", 1);
        noticeId = getIntent().getIntExtra("id", -1);
        requestDetail();

        int statusHeight = UiUtils.getStatusBarHeight(appContext);
        // imageWidth takes the status bar height value as it is.
        imageWidth = statusHeight;
    }

    protected void requestDetail() {
        showLoading(null);
        // noticeId is sent as text, so a missing id goes out as -1.
        HttpParams httpParams = new HttpParams("workNoticeId", noticeId + "");
        requestDataDefault(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/orgbuildmanager/worknotice/work-notice-detail"), httpParams, ResultRoot.class, detailCallback, this);
    }

    /**
     * Takes the detail JSON, parses it into notification, fills the header and hands the picture
     * list to showPictures; if parsing yields null, only the failure toast is shown.
     */
    protected void showToast(String jsonValue) {
        // This broadcast is sent before parsing, so it goes out even when the JSON fails to parse.
        if (noticeType == 1) {
            //刷新列表
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("OFFIC_NOTIFICATION_READLIST"));
        }
        notification = JsonUtils.parseObject(jsonValue, NotificationBean.class);
        if (notification != null) {
            titleView.setText(notification.getTitle());
            // The publisher line is the adding user followed by the add time in minute format.
            publisherView.setText(notification.getAddUser() + " " + DateUtils.getInstance().formatTime(DateUtils.getInstance().minuteFormat, notification.getAddTime()));
            contentView.setText(notification.getContent());
            //显示图片
            List<UploadFileBean> workNoticePicList = notification.getWorkNoticePicList();
            showPictures(workNoticePicList);
        } else {
            SoundToast.makeAndShow(appContext, getString(R.string.request_net_fail));
        }
    }

    protected final void showPictures(List<UploadFileBean> list) {
        // A null list leaves both the adapter and imageInfos as they were.
        if (list != null) {
            //显示附件
            if (list.size() > 0) {
                // An empty list is not pushed to the adapter, so earlier rows stay, while
                // imageInfos is still reset to empty.
                imageAdapter.updateData(list, false);
            }

            imageInfos = new ArrayList<>();
            for (UploadFileBean uploadFileBean : list) {
                com.lzy.ninegrid.ImageInfo image = new com.lzy.ninegrid.ImageInfo();
                // The thumbnail and full-size URLs are the same address, built from the stored
                // picture path.
                image.thumbnailUrl = image.bigImageUrl = ImageLoader.getInstance().buildUrl(uploadFileBean.getPic());
                imageInfos.add(image);
            }
        }
    }


    @Override
    public void onPositiveButtonClicked(int i) {
        deleteNotice();
    }

    protected void deleteNotice() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("workNoticeId", noticeId + "");//通知编号
        // The delete call sends the notice id together with a fixed status of 2.
        httpParams.put("status", "2");
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/worknotice/work-notice-delete"), httpParams, ResultRoot.class, deleteCallback, this);
    }

    /**
     * Broadcasts the read-list refresh whatever noticeType is, then finishes the activity.
     */
    protected void onDeleteSuccess() {
        SoundToast.makeAndShow(appContext, "删除工作通知成功");
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("OFFIC_NOTIFICATION_READLIST"));
        finish();
    }


}
