// Stand-in for the picture record of the nine-picture grid library com.lzy.ninegrid,
// written from its callers in this app.
package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * One picture of a NineGridView: thumbnailUrl is the thumbnail address, bigImageUrl the full
 * picture's address; the imageView fields give the tapped thumbnail's size and position on screen.
 */
public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;
}
