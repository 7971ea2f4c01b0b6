/*
 * Shows one instruction (a work request) with its follow-up records and the actions the server
 * allows on it. The header view holds the submitter, time, content, status and picture grid, and
 * sits above a paged follow-up list. initCallbacks reads the record id from the intent and
 * registers a local broadcast receiver, and each paged request built in onStateChanged carries
 * that id and goes to DetailCallback. showButtons maps up to two server buttons onto the bottom
 * bar, and each button's tag carries its action code into onActionSelected. Revoke and delete pass
 * through a confirm dialog whose request code is that action code; approve and resend open other
 * screens.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity2;
import com.velriro.smswclient.base.adapter.BaseRecyclerAdapter;
import com.velriro.smswclient.base.adapter.HeaderFooterAdapter;
import com.velriro.smswclient.bean.BtnBean;
import com.velriro.smswclient.bean.InstructionBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.bean.WorkReqFollow;
import com.velriro.smswclient.ui.TitleOnlyBar;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okhttputils.model.HttpParams;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

public class Office_InstructionDetialActivity extends BaseActivity2 implements View.OnClickListener, IPositiveButtonDialogListener{
    private RecyclerView recyclerView;
    LinearLayout bottomLayout;
    TextView timeText, nameText, contentText, statusText;
    private Button preButton, norButton;
    ImageView headImage;
    /**
     * Only read when approving or resending, and both of those actions do nothing while it is
     * null.
     */
    InstructionBean instruction;
    private NineGridView nineGrid;
    /**
     * Request id from the intent extra "id", or -1 if it is absent; the list, revoke and delete
     * requests all send this value.
     */
    private int instructionId;
    /**
     * Intent extra "type" (-1 if absent), passed unchanged to the approval screen.
     */
    int type;
    /**
     * Held so showInstruction can retitle the bar once the submitter is known.
     */
    TitleOnlyBar loadingDialog3;
    BaseRecyclerAdapter<WorkReqFollow> followAdapter;

    // 显示请示详情的头部信息
    void showInstruction(InstructionBean bean) {
        // A null bean leaves the header unchanged.
        if (bean != null) {
            if (loadingDialog3 != null) {
                // The title becomes the submitter's name followed by "审批", so a submitter named X
                // gives "X审批".
                loadingDialog3.setTitle(bean.getAddUser() + "审批");
            }
            ImageLoader.getInstance().display(this, ImageLoader.getInstance().buildUrl(bean.getHeadPic()), headImage,
                    ImageLoader.avatarOptions);
            nameText.setText(bean.getAddUser());
            timeText.setText(DateUtils.getInstance().formatTime((Format) DateUtils.minuteFormat, bean.getAddTime()));
            contentText.setText(bean.getContent());
            String statusStr = bean.getStatusStr();
            // Only the exact status string "已撤销" is shown as it is; every other status, including
            // an empty one, is displayed as "发起请示".
            if (!DateUtils.getInstance().isEmpty(statusStr) && statusStr.equals("已撤销")) {
                statusText.setText("已撤销");
            } else {
                statusText.setText("发起请示");
            }
            showPictures(bean.getWorkReqPicList());
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_instruction_detial;
    }

    @Override
    public final void initView() {
        loadingDialog3=new TitleOnlyBar(this,"审批");
    }

    @Override
    public final void initData() {
        bottomLayout = (LinearLayout) this.findViewById(R.id.linLay_bottom);
        // The bar stays hidden until showButtons receives at least one button.
        bottomLayout.setVisibility(View.GONE);
        preButton = (Button) findViewById(R.id.btn_pre);
        norButton = (Button) findViewById(R.id.btn_nor);
        preButton.setText("审批");
        norButton.setText("删除");
        recyclerView = (RecyclerView) findViewById(R.id.mRecycleView);
        // The follow-up rows come from this adapter, and the header view is placed in front of
        // them below.
        followAdapter = new FollowAdapterFactory(this);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        HeaderFooterAdapter hfAdapter=new HeaderFooterAdapter(followAdapter, recyclerView.getLayoutManager());
        // Inflated with no parent, so the header's own root view gets no layout params from this
        // call.
        View headerView= LayoutInflater.from(this).inflate(R.layout.listitem_head_instruction_detial,null);
        nineGrid = (NineGridView) headerView.findViewById(R.id.nineGrid);
        headImage=(ImageView)headerView.findViewById(R.id.iv_head);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)headImage.getLayoutParams();
        // When the avatar has RelativeLayout params, they are forced to a 50dp square; the null
        // check skips resizing if there are none.
        if(params!=null){
            params.width=params.height=DensityUtils.dp2px(context,50f);
        }
        nameText=(TextView)headerView.findViewById(R.id.tv_name);
        statusText=(TextView)headerView.findViewById(R.id.tv_statusTxt);
        timeText=(TextView)headerView.findViewById(R.id.tv_time);
        contentText=(TextView)headerView.findViewById(R.id.tv_content);

        hfAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(hfAdapter);
    }

    @Override
    public final void initListener() {
        preButton.setOnClickListener(this);
        norButton.setOnClickListener(this);
    }

    @Override
    public final void initCallbacks() {
        // Both extras fall back to -1, so a missing id is sent to the server as "-1".
        instructionId=getIntent().getIntExtra("id",-1);
        type=getIntent().getIntExtra("type",-1);
        // Called again by refreshReceiver, so the same base-class state call serves both the first
        // display and every refresh.
        showErrorState();
        IntentFilter filter=new IntentFilter();
        filter.addAction("OFFIC_INSTRUCTION_REPORDETAILTLIST");
        // Must be matched by the unregister in onDestroy, which also nulls the field so it is only
        // unregistered once.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver,filter);
    }

    @Override
    public final void onStateChanged(int nextpageindex, int loadtype) {
        HttpParams params=new HttpParams();
        // Pages hold 20 rows each; for example, nextpageindex 3 sends workReqId=<id>, pageNo=3,
        // pageSize=20, and loadtype is passed through to requestData.
        params.put("workReqId", ""+instructionId);
        params.put("pageNo",String.valueOf(nextpageindex));
        params.put("pageSize","20");
        requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/workreq/workreq-detail"),
                params,ResultRoot.class,listCallback,this,loadtype);
    }
    /**
     * Field initializers run during construction, so this listener exists before any request can
     * be issued.
     */
    SimpleResultListener listCallback=new DetailCallback(this);

    private void showPictures(List<UploadFileBean> imgs) {
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        // With a null or empty list the grid is hidden, so an earlier set of pictures does not
        // stay on screen.
        if(imgs!=null&&imgs.size()>0){
            for (UploadFileBean image : imgs) {
                ImageInfo info = new ImageInfo();
                // The same built URL serves as both thumbnail and full-size image, so the preview
                // shows the stored picture as it is.
                info.bigImageUrl= info.thumbnailUrl= ImageLoader.getInstance().buildUrl(image.getPic());
                imageInfo.add(info);
            }
            if(nineGrid!=null){
                nineGrid.setVisibility(View.VISIBLE);
                NineGridViewClickAdapter nineAdapter = new NineGridViewClickAdapter(context, imageInfo);
                nineGrid.setAdapter(nineAdapter);
            }
        }else{
            if(nineGrid!=null) nineGrid.setVisibility(View.GONE);
        }
    }

    private void setActionButton(int actionId, String actionName) {
        // Code 1 (delete) always goes to the right-hand "nor" button and every other code to the
        // "pre" button; the tag holds the code for onClick.
        if (actionId != 1) {
            preButton.setVisibility(View.VISIBLE);
            preButton.setText(actionName);
            preButton.setTag(actionId);
        }else{
            norButton.setVisibility(View.VISIBLE);
            norButton.setText(actionName);
            norButton.setTag(actionId);
        }
    }

    protected static InstructionBean parseInstruction(String json) {
        InstructionBean entity = JsonUtils.parseObject(json, InstructionBean.class);
        return entity;
    }

    @Override
    public void onClick(View v) {
        // The tag comes from setActionButton, and both buttons route through the same handler, so
        // the behaviour depends on the tag and not on which button was pressed.
        int tag= (int) v.getTag();
        switch (v.getId()) {
            case R.id.btn_pre:
                onActionSelected(tag);
                break;
            case R.id.btn_nor:
                onActionSelected(tag);
                break;
        }
    }

    // 点击动作的回调
    private void onActionSelected(int actionId) {
        // Codes 0 and 1 ask for confirmation first; the chosen code becomes the dialog request
        // code and is handled in onPositiveButtonClicked.
        if(actionId==0){//撤销
            showConfirmDialog("您是否确认撤销该请示",actionId);
        }else if(actionId==1){//删除
            showConfirmDialog("您是否确认删除该请示",actionId);
        }else if(actionId==2){//审批
            if(instruction!=null){
                Intent intent=new Intent(context,Office_Instruction_DealActivity.class);
                intent.putExtra("id",instruction.getId());
                intent.putExtra("type",type);
                startActivity(intent);
            }
        }else if(actionId==4){//重发
            if(instruction!=null){
                Intent intent=new Intent(context,Office_Instrction_ReSendActivity.class);
                intent.putExtra("id",instruction.getId());
                // Request code 36864 is the one onActivityResult checks to decide whether to close
                // this screen after a resend.
                startActivityForResult(intent, 36864);
            }
        }
    }
    /**
     * requestCode comes back unchanged in onPositiveButtonClicked, so it must be the action code
     * (0 revoke, 1 delete).
     */
    private void showConfirmDialog(String title, int requestCode) {
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setTitle(title)
                .setPositiveButtonText(getString(android.R.string.ok))
                .setNegativeButtonText(getString(android.R.string.cancel))
                .setRequestCode(requestCode)
                .show();
    }

    BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showErrorState();
        }
    };
    @Override
    public void onDestroy() {
        if(refreshReceiver!=null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver=null;
        }
        super.onDestroy();
    }

    SimpleResultListener deleteCallback=new DeleteCallback(this);
    SimpleResultListener cancelCallback= new RevokeCallback(this);
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Both requests send the id from the intent, not instruction.getId(), and show a loading
        // indicator until the matching callback runs.
        if(requestCode==0){//撤销
            HttpParams params=new HttpParams();
            params.put("id", ""+instructionId);
            showLoading("提交数据......");
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/workreq/workreq-cancel"),params,ResultRoot.class,cancelCallback,this);
        }else if(requestCode==1){//删除
            HttpParams params=new HttpParams();
            params.put("id", ""+instructionId);
            showLoading("提交数据......");
            requestData(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/officemanager/workreq/workreq-delete"),params,ResultRoot.class,deleteCallback,this);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when request code and result code are both 36864 and the result
        // carries the extra "boolean" set to true; any other result leaves it open.
        if(requestCode==36864){
            if(resultCode==36864){
                if(data!=null&&data.getBooleanExtra("boolean",false)){
                    finish();
                }
            }
        }
    }

    // 根据返回的按钮列表显示底部操作按钮
    void showButtons(List<BtnBean> buttons) {
        // A null or empty list hides the whole bar.
        if (buttons != null && buttons.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            // At most the first two buttons are used. For example, [{2,"审批"},{1,"删除"}] puts 审批
            // with tag 2 on the pre button and 删除 with tag 1 on the nor button, while two non-1
            // codes would both land on the pre button and the second would overwrite the first.
            if (buttons.size() > 1) {
                BtnBean first = buttons.get(0);
                BtnBean second = buttons.get(1);
                setActionButton(first.getButtonCode(), first.getButtonName());
                setActionButton(second.getButtonCode(), second.getButtonName());
            } else {
                BtnBean first = buttons.get(0);
                setActionButton(first.getButtonCode(), first.getButtonName());
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }
}
