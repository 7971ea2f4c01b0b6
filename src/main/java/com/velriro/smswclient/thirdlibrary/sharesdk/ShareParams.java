/*
 * Plain public fields with no checks. ShareHelper.share copies title, description, siteName,
 * titleUrl, siteUrl, imageUrl, shareMode, the thumbnail size and contentId, and reads no other
 * field.
 */
package com.velriro.smswclient.thirdlibrary.sharesdk;

/**
 * What a screen shares: filled by the screen's ShareHelper.ShareListener, then handed to
 * ShareActivity for the chosen platform.
 */
public final class ShareParams {
    /**
     * Preview size in pixels, copied to ShareBean.Media width and height.
     */
    public int thumbWidth;
    public int thumbHeight;
    /** -1 leaves the kind of share to ShareActivity, which picks it from the image and url. */
    public int shareType;
    /** How the preview image is given: 1 a path or URL, 2 bytes, 3 a resource, 4 a local file. */
    public int shareMode;
    public String contentId;
    public String title;
    public String description;
    public String createTime;
    public String extra1;
    public String extra2;
    public String siteName;
    public String titleUrl;
    public String siteUrl;
    public String imageUrl;
    public String thumbUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
