/*
 * Binds one follow-up record to a list row. bindView looks up the views and resizes the avatar;
 * bindData then fills the name, the minute-formatted time, the text, the status and the avatar
 * image. bindData uses the views that bindView stored, so bindView must run first on each row.
 */
package com.velriro.smswclient.module.insidesystem.office.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.ItemBinder;
import com.velriro.smswclient.bean.WorkReqFollow;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.utils.glide.ImageLoader;

import java.lang.ref.WeakReference;

public final class InstructionDetailViewHolder implements ItemBinder {

    /**
     * Avatar side in pixels for 50dp, computed once; at density 2 this is 100.
     */
    private final int imageSize;

    /**
     * Held weakly, so the holder does not keep the activity alive; the avatar load receives
     * whatever get returns.
     */
    private WeakReference<FragmentActivity> contextRef = null;
    private RelativeLayout.LayoutParams layoutParams;
    private ImageView headView;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private TextView statusText;


    @Override
    public final void bindData(Object data) {
        WorkReqFollow bean = (WorkReqFollow) data;
        nameText.setText(bean.getAddUser());
        timeText.setText(DateUtils.getInstance().formatTime(DateUtils.minuteFormat, bean.getAddTime()));
        contentText.setText(bean.getFollowUpDisp());
        statusText.setText(bean.getStatusStr());
        // Loads the avatar from the URL built out of the head picture path, using avatarOptions.
        ImageLoader.getInstance().display(contextRef.get(), ImageLoader.buildUrl(bean.getHeadPic()), headView, ImageLoader.avatarOptions);
    }

    public InstructionDetailViewHolder(FragmentActivity context) {
        contextRef = new WeakReference<>(context);
        imageSize = DensityUtils.dp2px(contextRef.get(), 50);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.listitem_instruction_detial;
    }

    @Override
    public final void bindView(View view) {
        headView = (ImageView) view.findViewById(R.id.iv_head);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        statusText = (TextView) view.findViewById(R.id.tv_statusTxt);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        contentText = (TextView) view.findViewById(R.id.tv_content);

        // The cast requires iv_head to sit in a RelativeLayout; setting both sides to imageSize
        // makes the avatar square.
        layoutParams = (RelativeLayout.LayoutParams) headView.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
        }
        headView.setLayoutParams(layoutParams);
    }
}
