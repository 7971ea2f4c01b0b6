/*
 * Fills the user-center screen from the user-detail reply. With code 1 and a non-empty payload it
 * parses UserInfo into activity.userInfo, which other handlers rely on. It then lifts the status
 * cover and binds the avatar, names, groups, masked mobile and email. Every other outcome toasts
 * where a message exists and, while userInfo stays null, ends in the empty state with retry
 * through onError. onFailure takes that same path.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.TagBean;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.widget.SoundToast;

import java.util.List;

final class UserInfoCallback extends SimpleResultListener {

	private final UsercenterActivity activity;

	UserInfoCallback(UsercenterActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public void onSuccess(Object data, int what) {
		ResultRoot resultRoot = (ResultRoot) data;
		if (null != resultRoot) {
			int code = resultRoot.getResultCode();
			if (code == 1) {
				String jsonObj = resultRoot.getResultObj();
				if (!TextUtils.isEmpty(jsonObj)) {
					// The assignment replaces any earlier value, so a payload that fails to parse
					// clears userInfo, and the screen then falls back to the empty state.
					activity.userInfo = JsonUtils.parseObject(jsonObj, UserInfo.class);
					if (null != activity.userInfo) {
						activity.statusView.showContent();
						//图片
						String pic = "http://pic.media.example/" + activity.userInfo.getHeadPic();
						ImageLoader.getInstance().display(activity, pic, activity.headImage, ImageLoader.avatarOptions);

						//登录名
						activity.accountNameText.setText(activity.userInfo.getUserName());
						//管理员名称
						activity.usernameText.setText(activity.userInfo.getRealName());
						///所属用户组
						List<TagBean> tagBeans = activity.userInfo.getUserGroupList();
						StringBuilder sb = new StringBuilder();
						if (null != tagBeans) {
							// Names are joined by single spaces with none trailing, so groups A,
							// B, C give "A B C". A null list leaves the label unchanged.
							for (int i = 0; i < tagBeans.size(); i++) {
								sb.append(tagBeans.get(i).getGroupName());
								if (i != tagBeans.size() - 1) {
									sb.append(" ");
								}
							}

							activity.tagsText.setText(sb.toString());
						}
						//手机号码
						String m = DateUtils.getInstance().maskPhone(activity.userInfo.getMobile());
						activity.mobileText.setText(m);
						//邮箱名称
						activity.emailText.setText(activity.userInfo.getEmail());

					}
				}
			} else {
				SoundToast.makeAndShow(activity.appContext, resultRoot.getResultMsg());
			}
		} else {
			SoundToast.makeAndShow(activity.appContext, activity.getString(R.string.request_net_fail));
		}
		// A shown user lifts the cover; until then it offers a retry.
		if (null == activity.userInfo) {
			onError(data, what);
		}
	}

	@Override
	public void onError(Object data, int what) {
		activity.statusView.showEmpty(activity.getString(R.string.request_net_fail));
	}

	@Override
	public void onFailure(Object data, int what) {
		onError(data, what);
	}

}
