/*
 * Shows the share platforms as a bottom dialog and, on a tap, turns the screen's share data into a
 * ShareBean for ShareActivity. setShareListener has to be called before a tap for the share to
 * carry content. share asks that listener to fill a fresh ShareParams, then copies its fields into
 * the bean's params and media and starts ShareActivity with the bean and the content id.
 */
package com.velriro.smswclient.thirdlibrary.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.widget.BottomViewHolder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The share panel: a bottom dialog of platforms. The chosen one opens ShareActivity with what
 * the screen's ShareListener put into the ShareParams.
 */
public final class ShareHelper {
    /** Fills the params of the share when a platform is chosen. */
    public interface ShareListener {
        void onShare(ShareParams shareParams);
    }

    /**
     * Parallel to LABELS: index i of both arrays is one entry, so they must keep the same length
     * and order.
     */
    static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME, ShortMessage.NAME};
    static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博", "短信"};

    private ShareListener shareListener;

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    public void showShare(final Activity activity) {
        BottomViewHolder holder = new BottomViewHolder(activity);
        holder.cancelable = true;
        holder.canceledOnTouchOutside = true;
        // The holder supplies the theme and cancel flags and keeps the dialog afterwards.
        final Dialog dialog = new Dialog(activity, holder.themeResId);
        LinearLayout panel = (LinearLayout) holder.contentView;
        for (int i = 0; i < PLATFORMS.length; i++) {
            final String platform = PLATFORMS[i];
            TextView item = new TextView(activity);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            // The padding is in pixels.
            item.setPadding(0, 48, 0, 48);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before ShareActivity starts.
                    dialog.dismiss();
                    share(activity, platform);
                }
            });
            // Width 0 with weight 1 gives every item an equal share of the row when the panel is
            // horizontal.
            panel.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.setContentView(panel);
        dialog.setCancelable(holder.cancelable);
        dialog.setCanceledOnTouchOutside(holder.canceledOnTouchOutside);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.color.white);
        holder.dialog = dialog;
        dialog.show();
    }

    /** Opens ShareActivity for the platform with the screen's share params. */
    void share(Activity activity, String platform) {
        ShareParams sp = new ShareParams();
        // Without a listener the params stay at their defaults: null texts, 0 sizes and mode 0.
        if (shareListener != null) {
            shareListener.onShare(sp);
        }
        ShareBean bean = new ShareBean();
        bean.params.put("platform", platform);
        bean.params.put("title", sp.title);
        bean.params.put("text", sp.description);
        bean.params.put("titleUrl", sp.titleUrl);
        // titleUrl serves as both the title link and the page url, and description becomes text.
        bean.params.put("url", sp.titleUrl);
        bean.params.put("site", sp.siteName);
        bean.params.put("siteUrl", sp.siteUrl);
        bean.params.put("imageUrl", sp.imageUrl);
        bean.media.title = sp.title;
        // The image mode travels on as media.shareType.
        bean.media.shareType = sp.shareMode;
        bean.media.width = sp.thumbWidth;
        bean.media.height = sp.thumbHeight;
        Intent intent = new Intent(activity, ShareActivity.class);
        // contentId goes separately, as the id extra.
        intent.putExtra("id", sp.contentId);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }
}
