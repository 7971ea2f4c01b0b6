package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.net.Uri;

import com.velriro.smswclient.bean.BaseBean;

import java.io.File;

public class ImageInfo extends BaseBean {

  private static final long serialVersionUID = -901471444131821222L;

  private static final String prefix = "file://";

  public long photoId;
  public String absolutePath;

  //加了协议头之后的路径
  public String path;
  public String cropPath;
  public int width;
  public int height;
  /**
   * Neither flag is part of equals or hashCode.
   */
  private boolean isUpload = false;
  private boolean isLocal = false;

  public boolean isLocal() {
    return this.isLocal;
  }

  public void setLocal(boolean local) {
    this.isLocal = local;
  }

  public boolean isUpload() {
    return this.isUpload;
  }

  public void setUpload(boolean upload) {
    this.isUpload = upload;
  }

  public ImageInfo(String path) {
    // Assigning the public path field directly skips this normalisation.
    this.path = pathAddPreFix(path);
  }

  /**
   * 给路径加个前缀协议头
   * @param path 未处理过的
   * @return 加了完整协议头的
   */
  public static String pathAddPreFix(String path) {
    // A null path is treated as an empty path rather than throwing.
    if(path == null) {
      path = "";
    }
    return isLocalFile(path) ? path : Uri.fromFile(new File(path)).toString();
  }

  public  static boolean isLocalFile(String path){
     return path.startsWith(prefix);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ImageInfo imageInfo = (ImageInfo) o;

    if (photoId != imageInfo.photoId) return false;
    if (width != imageInfo.width) return false;
    if (height != imageInfo.height) return false;
    // Two null paths count as equal, and a null path against a non-null one does not.
    return !(path != null ? !path.equals(imageInfo.path) : imageInfo.path != null);

  }

  @Override
  public int hashCode() {
    // The hash uses the same fields as equals, so equal objects hash alike. The long id is folded
    // by XOR-ing its high and low 32 bits.
    int result = path != null ? path.hashCode() : 0;
    result = 31 * result + (int) (photoId ^ (photoId >>> 32));
    result = 31 * result + width;
    result = 31 * result + height;
    return result;
  }
}
