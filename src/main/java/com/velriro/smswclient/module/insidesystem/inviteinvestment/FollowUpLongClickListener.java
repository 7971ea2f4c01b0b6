/*
 * Opens an edit-and-delete menu when a follow-up row is long-pressed, but only when the record's
 * adding user id equals the id in AppContext's user info. The menu is a dialog placed just above
 * the pressed row. Its two entries pass the same dialog and record to FollowUpEditClickListener
 * and FollowUpDeleteClickListener, which close the dialog before acting.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.FollowUpBean;

final class FollowUpLongClickListener implements View.OnLongClickListener {
    private final FollowUpAdapter adapter;
    private final FollowUpBean bean;
    FollowUpLongClickListener(FollowUpAdapter adapter, FollowUpBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public boolean onLongClick(View v) {
        //判断是不是同一个用户
        if (AppContext.getInstance().getUserInfo().getId() == bean.getAddUserId()) {
            FollowUpFragment fragment = adapter.fragment;
            final Dialog mDialog = new Dialog(fragment.getActivity(), R.style.Dialog_EditAndDel);
            //获取编辑框布局
            View view = fragment.inflater.inflate(R.layout.dialog_edit_del, null);
            mDialog.setContentView(view);
            mDialog.setCanceledOnTouchOutside(true);
            //优化显示位置
            mDialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int mWidth1 = fragment.resources.getDimensionPixelOffset(R.dimen.space_120);
            int mWidth2 = fragment.resources.getDimensionPixelOffset(R.dimen.space_60);
            // These positions centre a menu space_120 wide on the row. With the row at x 0, 720
            // pixels wide, and space_120 at 240 pixels, x is 0 + 360 - 120 = 240; y puts the menu
            // space_60 above the row's top.
            layoutParams.x = location[0] + v.getMeasuredWidth() / 2 - mWidth1 / 2;
            layoutParams.y = location[1] - mWidth2;
            mDialog.getWindow().setAttributes(layoutParams);
            TextView tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            //编辑跟进
            tvEdit.setOnClickListener(new FollowUpEditClickListener(fragment, mDialog, bean));
            //删除跟进
            tvDelete.setOnClickListener(new FollowUpDeleteClickListener(fragment, mDialog, bean));
            mDialog.show();
        }
        // Returning false reports the long click as not consumed, whether or not the menu was
        // shown.
        return false;
    }
}
