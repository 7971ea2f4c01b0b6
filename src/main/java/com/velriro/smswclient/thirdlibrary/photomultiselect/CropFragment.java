/*
 * Shows one image in a CropImageView and hands the cropped bitmap back. newInstance stores the
 * bean in the arguments, onCreate reads it back, and initListeners applies the bean's aspect
 * ratio. onResult loads the image Uri and picks the crop shape, and bind passes the crop to the
 * host activity. Loading is shown in onResult and hidden by CropLoadCallback once the load
 * succeeds or fails.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseFragment2;
import com.velriro.smswclient.bean.BaseBean;
import com.isseiaoki.simplecropview.CropImageView;

public final class CropFragment extends BaseFragment2 {
    /**
     * A null bean leaves "bean" out of the arguments, so cropBean stays null and no ratio or crop
     * mode is applied; a non-null bean must be a CropBaen for the cast in onCreate to succeed.
     */
    public static Fragment newInstance(BaseBean cropBaen) {
        Fragment fragment = new CropFragment();
        Bundle b = new Bundle();
        if (cropBaen != null) {
            b.putSerializable("bean", cropBaen);
        }
        fragment.setArguments(b);
        return fragment;
    }

    private CropBaen cropBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            cropBean = (CropBaen) arg.getSerializable("bean");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.photopick_crop_item;
    }

    private CropImageView cropImageView;

    @Override
    public final void initViews() {
        this.cropImageView = (CropImageView) this.rootView.findViewById(R.id.crop_image);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {
        if (this.cropBean != null) {
            this.cropImageView.setCustomRatio(cropBean.getRationX(), this.cropBean.getRationY());
        }
    }

    private Uri imageUri;

    @Override
    public final void onResult(Object data) {
        this.showLoading((String) null);
        // data is read as a Uri string through toString, so a null data throws here after loading
        // has already been shown.
        this.imageUri = Uri.parse(data.toString());
        if (this.cropBean != null) {
            int mode = this.cropBean.getCroMode();
            // Mode 2 gives CIRCLE and 3 gives CIRCLE_SQUARE; any other value keeps the view's
            // current crop mode.
            if (mode == 2) {
                this.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
            } else if (mode == 3) {
                this.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
            }
        }

        // The callback clears the loading indicator shown above on both success and error.
        this.cropImageView.startLoad(this.imageUri, new CropLoadCallback(this));
    }

    @Override
    public final Object bind(View view, Object data) {
        // The cropped bitmap goes to the activity only if it implements OnBitmapReadyListener;
        // the super call runs either way.
        if (this.activity instanceof OnBitmapReadyListener) {
            Bitmap bit = cropImageView.getCroppedBitmap();
            ((OnBitmapReadyListener) this.activity).onBitmapReady(bit);
        }

        return super.bind(view, data);
    }
}
