/*
 * Serializable so ShareHelper can pass it to ShareActivity as the "bean" extra, which also needs
 * every params value to be Serializable.
 */
package com.velriro.smswclient.thirdlibrary.sharesdk;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The share ShareActivity sends: the params handed to the share service (platform, title, text,
 * titleUrl, url, imageUrl...), the preview media and a local image path.
 */
public final class ShareBean implements Serializable {
    public HashMap<String, Object> params = new HashMap<>();
    public Media media = new Media();
    public String imagePath;

    /** The preview: its size in pixels, the title, and how its image is given (see ShareParams.shareMode). */
    public static final class Media implements Serializable {
        public int width;
        public int height;
        public String title;
        public int shareType;
        /**
         * ShareHelper fills only title, shareType (from ShareParams.shareMode), width and height
         * of the media.
         */
        public byte[] imageData;
        public int imageResId;
    }
}
