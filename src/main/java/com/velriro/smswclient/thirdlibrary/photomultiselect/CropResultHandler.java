/*
 * Finishes PhotoCropAcrivity with its crop results once every crop is accounted for. It reacts to
 * message 0, which SaveCropBitmapTask sends after each saved bitmap. It returns the cropResults
 * list as the "data" extra with RESULT_OK.
 */
package com.velriro.smswclient.thirdlibrary.photomultiselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

final class CropResultHandler implements Handler.Callback {
    final PhotoCropAcrivity activity;

    CropResultHandler(PhotoCropAcrivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Intent data;
        // The activity returns only once the saved and failed crops together equal total; earlier
        // messages do nothing.
        if(message.what == 0 && this.activity.cropResults.size() + this.activity.failed == this.activity.total) {
            // For example, with total 3 and one failed crop, the second saved result makes 2 + 1 =
            // 3 and ends the activity.
            this.activity.hideLoading();
            data = new Intent();
            data.putExtra("data", (Serializable) this.activity.cropResults);
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        }

        return false;
    }
}
