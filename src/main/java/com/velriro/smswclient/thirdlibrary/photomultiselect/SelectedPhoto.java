/*
 * Pairs an image with its folder and an index. Equality and hashing use only image and index, so
 * two entries differing only in folder count as the same.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

public final class SelectedPhoto {
    int index = 0;
    String folder = "";
    ImageInfo image;

    public SelectedPhoto(String fol, ImageInfo imageInfo, int i) {
        this.folder = fol;
        this.image = imageInfo;
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            SelectedPhoto that = (SelectedPhoto) obj;
            if (this.index != that.index) {
                return false;
            } else {
                // image must be non-null here and in hashCode; for example, two entries with the
                // same image and index 2 but different folders are equal.
                return this.image.equals(that.image);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields as equals, as 31 times the image hash plus index, so
        // equal objects hash alike.
        int result = this.image.hashCode();
        result = 31 * result + this.index;
        return result;
    }
}
