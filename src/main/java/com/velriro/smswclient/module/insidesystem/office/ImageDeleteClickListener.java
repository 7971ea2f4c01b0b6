/*
 * Removes a thumbnail tile from an ImageGridView when its delete button is clicked. The button's
 * tag gives the tile, the tile is removed from the container, and the tile's ImageInfo id is
 * reported to the grid listener when both are present.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;

final class ImageDeleteClickListener
        implements android.view.View.OnClickListener
{

    final ImageGridView owner;

    ImageDeleteClickListener( ImageGridView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        View view1 = (View)view.getTag();
        int i = owner.container.indexOfChild(view1);
        owner.container.removeViewAt(i);
        ImageInfo info = (ImageInfo)view1.getTag();
        if(info != null && owner.listener != null)
        {
            owner.listener.onRemoved(info.photoId);
        }
    }
}
