/*
 * Handles taps on the detail screen's attachment list by opening the ninegrid image preview. A tap
 * on any row but the first rewrites the geometry of every entry in the activity's imageInfos, then
 * hands the whole list and a zero-based preview index to ImagePreviewActivity.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.io.Serializable;

final class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
    final Office_Notification_DetailActivity activity;

    AttachmentItemClickListener(Office_Notification_DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //位置0不是图片，预览下标为 position - 1
        if (position != 0) {
            // Every entry is overwritten with the same fixed values before launch, with
            // statusBarHeight subtracted from imageViewY.
            for (int i = 0; i < activity.imageInfos.size(); i++) {
                ImageInfo info = activity.imageInfos.get(i);
                info.imageViewWidth = 500;
                info.imageViewHeight = 500;
                info.imageViewX = 132;
                // The subtracted value is activity.imageWidth; for example, an imageWidth of 48
                // gives an imageViewY of 280.
                info.imageViewY = 328 - activity.imageWidth;
            }
            Intent intent = new Intent(activity.appContext, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_INFO", (Serializable) activity.imageInfos);
            // The index shifts down by one, so tapping row 3 opens the preview at item 2.
            bundle.putInt("CURRENT_ITEM", position - 1);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Passing 0 for both animations right after startActivity makes the preview appear
            // with no transition.
            activity.overridePendingTransition(0, 0);
        }
    }
}
