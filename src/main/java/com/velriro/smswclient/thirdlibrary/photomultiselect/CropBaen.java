/*
 * Carries the images to crop, the X and Y ratio parts and a crop mode in one object.
 * PhotoCropAcrivity reads it from the intent extra "bean" and puts it back into its saved instance
 * state as a serializable value.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import com.velriro.smswclient.bean.BaseBean;

import java.util.List;

/**
 * 封装了裁剪参数的实体类
 */
public class CropBaen extends BaseBean{
    /**
     * The list is stored by reference, so changes the caller makes to it are visible through
     * getmData.
     */
    private List<ImageInfo> mData=null;
    /**
     * The ratio parts start at 0, and the constructor always overwrites them. PhotoCropAcrivity
     * copies them into ratioX and ratioY.
     */
    private int rationX=0;
    private int rationY=0;
    private int croMode;

    public CropBaen(List<ImageInfo> mData, int rationX, int rationY,int croMode) {
        this.mData = mData;
        this.rationX = rationX;
        this.rationY = rationY;
        this.croMode=croMode;
    }

    public int getCroMode() {
        return croMode;
    }

    public void setCroMode(int croMode) {
        this.croMode = croMode;
    }

    public List<ImageInfo> getmData() {
        return mData;
    }

    public void setmData(List<ImageInfo> mData) {
        this.mData = mData;
    }

    public int getRationX() {
        return rationX;
    }

    public void setRationX(int rationX) {
        this.rationX = rationX;
    }

    public int getRationY() {
        return rationY;
    }

    public void setRationY(int rationY) {
        this.rationY = rationY;
    }
}
