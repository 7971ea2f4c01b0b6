// Stand-in for the clickable adapter of the nine-picture grid library com.lzy.ninegrid,
// written from its callers in this app.
package com.lzy.ninegrid.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a grid's pictures; a tapped picture opens ImagePreviewActivity at that picture.
 */
public class NineGridViewClickAdapter {
    private final List<a_2> imageInfo;

    public NineGridViewClickAdapter(Context context, List<a_2> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<a_2> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<a_2> imageInfo) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, new ArrayList<>(imageInfo));
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
