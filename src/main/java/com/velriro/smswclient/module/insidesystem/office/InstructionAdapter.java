/*
 * Binds each InstructionBean in the instruction list to a listitem_instruction row, showing
 * avatar, author, status, content and add time. The fragment builds one set of layout params and
 * passes it to the avatar lookup, so every avatar gets the same size and margin. Images load
 * through ImageLoader, using the fragment's host activity as the context.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.adapter.AbsCommonAdapter;
import com.velriro.smswclient.base.adapter.ItemViewHolder;
import com.velriro.smswclient.bean.InstructionBean;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.glide.ImageLoader;

final class InstructionAdapter extends AbsCommonAdapter {
	final InstructionListFragment fragment;
	final RelativeLayout.LayoutParams params;
	InstructionAdapter(InstructionListFragment fragment, Context context, RelativeLayout.LayoutParams params) {
		super(context, R.layout.listitem_instruction);
		this.fragment = fragment;
		this.params = params;
	}
	@Override
	public void convert(ItemViewHolder holder, Object item, int position) {
		InstructionBean obj = (InstructionBean) item;
		// Only the avatar lookup passes the shared params. The text views pass null.
		ImageView head = (ImageView) holder.findView(R.id.iv_head, params);

		TextView name = (TextView) holder.findView(R.id.tv_name, null);
		TextView state = (TextView) holder.findView(R.id.tv_state, null);
		TextView time = (TextView) holder.findView(R.id.tv_time, null);
		TextView content = (TextView) holder.findView(R.id.tv_content, null);

		ImageLoader.getInstance().display(fragment.hostActivity, ImageLoader.buildUrl(obj.getHeadPic()), head, ImageLoader.avatarOptions);

		name.setText(obj.getAddUser());
		state.setText(obj.getStatusStr());
		content.setText(obj.getContent());
		// The add time is shown with DateUtils' minuteFormat pattern.
		time.setText(DateUtils.getInstance().formatTime(DateUtils.getInstance().minuteFormat, obj.getAddTime()));
	}
}
