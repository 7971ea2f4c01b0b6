/*
 * Appends size and format parameters to image-host URLs; other URLs pass through unchanged.
 */
package com.velriro.smswclient.utils.glide;

import android.text.TextUtils;

import java.util.Locale;

public final class ThumbnailUrlFormatter implements UrlFormatter {

    private ThumbnailUrlFormatter() {
    }

    static final class InstanceHolder {
        static final ThumbnailUrlFormatter INSTANCE = new ThumbnailUrlFormatter();
    }

    // 图片服务器地址后追加尺寸、质量和格式参数
    @Override
    public final String formatUrl(String url, int width, int height, boolean isImageHost, String format) {
        if (isImageHost) {
            StringBuilder stringBuilder = new StringBuilder().append(url);
            String[] sizeParts = new String[2];
            // Non-positive sizes drop their part. With width 200, height 100 and jpg the suffix is
            // @1e_200w_100h_1c_0i_2o_90Q_1x.jpg. With no width the short form is used, such as
            // @100h_2o_90Q.jpg, or @2o_90Q.jpg when neither size is known.
            sizeParts[0] = width > 0 ? width + "w_" : "";
            sizeParts[1] = height > 0 ? height + "h_" : "";
            String widthPart = sizeParts[0];
            String heightPart = sizeParts[1];
            Object[] formatArgs = new Object[4];
            formatArgs[0] = widthPart;
            formatArgs[1] = heightPart;
            formatArgs[2] = Integer.valueOf(90);
            formatArgs[3] = format;
            // Locale.US keeps the number in ASCII digits whatever the device locale is.
            url = stringBuilder.append(String.format(Locale.US, TextUtils.isEmpty(widthPart) ? "@%1$s%2$s2o_%3$dQ.%4$s" : "@1e_%1$s%2$s1c_0i_2o_%3$dQ_1x.%4$s", formatArgs)).toString();
        }
        return url;
    }
}
