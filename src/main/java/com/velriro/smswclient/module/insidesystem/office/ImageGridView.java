/*
 * Manages a FlexboxLayout of image thumbnails followed by one add button. The constructor appends
 * the add button and installs AddButtonVisibilityListener, which hides the button when
 * remainingSlots reaches zero. ImageCompressCallback inserts thumbnails before the button, and
 * ImageDeleteClickListener removes them.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.velriro.smswclient.thirdlibrary.flexboxlayout.FlexboxLayout;

public final class ImageGridView {
    FlexboxLayout container;
    ImageView addButton;
    RelativeLayout.LayoutParams itemLayoutParams;
    int itemSize;
    /**
     * 图片个数限制
     */
    private int maxCount = 5;
    private int spacing;
    private FlexboxLayout.LayoutParams addLayoutParams;

    ImageGridListener listener;
    View.OnClickListener addClickListener;

    public interface ImageGridListener {
        void onRemoved(long id);
        void onAdded(String path);
    }

    public ImageGridView(@NonNull FlexboxLayout container) {
        this.container = container;
        itemSize = DensityUtils.dp2px(AppContext.getInstance(), 70.0F);
        spacing = DensityUtils.dp2px(AppContext.getInstance(), 8.0F);
        // Has to run after itemSize and spacing are set, because the add button's layout params
        // are built from them.
        insertOrUpdateAddView(container);
    }

    /**
     * The add button is one of the children, hence the +1: with maxCount 5 and three thumbnails
     * there are four children, leaving 5 + 1 - 4 = 2 slots.
     */
    public int remainingSlots(){
        return maxCount + 1 - container.getChildCount();
    }

    private void insertOrUpdateAddView(FlexboxLayout container) {
        if(addButton == null){
            addButton = new ImageView(AppContext.getInstance());
            addButton.setLayoutParams(buildAddLayoutParams());
            addButton.setScaleType(ImageView.ScaleType.CENTER);
            addButton.setImageResource(R.drawable.ic_picture_add);
            addButton.setBackgroundResource(R.drawable.shape_gray_stroke_nor);
        }
        container.addView(addButton);

        container.setOnHierarchyChangeListener(new AddButtonVisibilityListener(this));
    }

     /**
      * Built once and cached, so the add button and every thumbnail tile share one params object:
      * an itemSize square with a 16dp left margin and spacing below.
      */
     FlexboxLayout.LayoutParams buildAddLayoutParams(){
        if(addLayoutParams == null){
            int marginLeft = DensityUtils.dp2px(AppContext.getInstance(),  16.0F);
            addLayoutParams = new FlexboxLayout.LayoutParams(itemSize, itemSize);
            addLayoutParams.setMargins(marginLeft, 0, 0, spacing);
        }
        return addLayoutParams;
    }
}
