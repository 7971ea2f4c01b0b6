/*
 * Fills ShareParams for WebviewActivity's share panel from the page's CommonBean. Fields are set
 * only for pageType 12289 with a non-null bean; otherwise shareParams is left as the caller passed
 * it. Title, description, id and both URLs come from the bean, the site name from app_name, and
 * the creation time is the moment of sharing.
 */
package com.velriro.smswclient.module.common;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.velriro.smswclient.R;
import com.velriro.smswclient.thirdlibrary.sharesdk.ShareHelper;
import com.velriro.smswclient.thirdlibrary.sharesdk.ShareParams;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.display.DensityUtils;

final class ShareClickListener implements ShareHelper.ShareListener {
    final WebviewActivity activity;
    ShareClickListener(WebviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onShare(ShareParams shareParams) {
        if (activity.pageType == 12289) {
            if (activity.bean != null) {
                String imgurl = activity.bean.getImgUrl();
                Resources r = activity.getResources();
                // With no image URL on the bean, the app logo is referenced through an
                // android.resource URI built from its package, type and entry names, so image and
                // thumbnail always have a value.
                if (TextUtils.isEmpty(imgurl)) {
                    Uri imgUri = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.logo) + "/"
                            + r.getResourceTypeName(R.drawable.logo) + "/"
                            + r.getResourceEntryName(R.drawable.logo));
                    imgurl = imgUri.toString();
                }
                String newsurl = activity.bean.getUrl();

                shareParams.thumbWidth = DensityUtils.dp2px(activity.appContext, 120.0F);
                // Thumbnail height is 0.63 of its width, truncated; a 360 px width gives 226 px.
                shareParams.thumbHeight = (int) (shareParams.thumbWidth * 0.63);

                shareParams.shareType = -1;
                // Concatenating with an empty string turns the bean id into the string contentId
                // needs.
                shareParams.contentId = activity.bean.getId() + "";
                shareParams.title = activity.bean.getTitle();
                shareParams.description = activity.bean.getContent();
                shareParams.createTime = DateUtils.getInstance().formatTime(DateUtils.dateFormat, System.currentTimeMillis());
                shareParams.extra1 = null;
                shareParams.siteName = activity.resources.getString(R.string.app_name);
                shareParams.extra2 = null;
                // The bean URL serves as both title link and site link.
                shareParams.titleUrl = newsurl;
                shareParams.siteUrl = newsurl;
                shareParams.shareMode = 1;
                shareParams.imageUrl = imgurl;
                shareParams.thumbUrl = imgurl;

                shareParams.setImageUrl(shareParams.imageUrl);
                shareParams.setThumbUrl(shareParams.thumbUrl);
            }
        }
    }
}
