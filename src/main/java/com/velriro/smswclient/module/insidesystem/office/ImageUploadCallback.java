/*
 * Finishes one picture upload for the instruction-add activity. The raw HTTP body is parsed into a
 * ResultRoot, and on success or error the matching picture cell in the activity's image grid is
 * found and updated. The callback is built per upload with the local file path, and a cell matches
 * when that path's hashCode equals the cell's ImageInfo photoId, so the grid must have tagged the
 * pending cell that way. Result code 1 swaps in the server's name and id; other outcomes show the
 * retry text.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.bean.UploadFileBean;
import com.velriro.smswclient.thirdlibrary.photomultiselect.ImageInfo;
import com.velriro.smswclient.thirdlibrary.progressbar.ProgressWheel;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.ViewAlphaUtils;
import com.velriro.smswclient.utils.e.upload.UploadCallback;
import com.velriro.smswclient.utils.log.LoggerHolder;

import java.io.IOException;

import okhttp3.Response;

final class ImageUploadCallback extends UploadCallback {
    final Office_Instruction_AddActivity activity;
    /**
     * Local path of the file being uploaded; its hashCode identifies the pending grid cell.
     */
    final String uploadPath;

    ImageUploadCallback(Office_Instruction_AddActivity activity, String uploadPath) {
        this.activity = activity;

        this.uploadPath = uploadPath;
    }

    @Override
    public final Object parseResponse(Response response) throws IOException {
        // Reading the body as a string consumes it; an empty body, as judged by DateUtils.isEmpty,
        // yields null, and onSuccess then leaves the cell untouched with its progress still
        // showing.
        String responseText = response.body().string();
        if (!DateUtils.getInstance().isEmpty(responseText)) {
            return JsonUtils.parseObject(responseText, ResultRoot.class);
        } else {
            return null;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        ResultRoot resultRoot = (ResultRoot) result;
        if (resultRoot != null) {
            // Only code 1 counts as success; the return below also skips the failure update when
            // resultObj is empty or does not parse, so that cell keeps its in-progress look.
            if (resultRoot.getResultCode() == 1) {
                String fileText = resultRoot.getResultObj();
                if (!DateUtils.getInstance().isEmpty(fileText)) {
                    UploadFileBean recordBean = JsonUtils.parseObject(fileText, UploadFileBean.class);
                    if (recordBean != null) {
                        updateImageItem(uploadPath, recordBean, true);
                    }
                }
                return;
            }

            // Any result code other than 1 marks the cell failed and shows its retry text.
            updateImageItem(uploadPath, null, false);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(String errorMsg) {
        LoggerHolder.getInstance().error(errorMsg);

        updateImageItem(uploadPath, null, false);
    }

    private void updateImageItem(String filePath, UploadFileBean recordBean, boolean success) {
        if (activity.imageGridManager != null) {
            ImageGridView imageGridManager = activity.imageGridManager;
            // The last child is left out of the scan, so with one child nothing is checked and
            // with four children only positions 0 to 2 are.
            int imageChildCount = imageGridManager.container.getChildCount() - 1;
            // Example: a pending cell for path p carries photoId p.hashCode(); after success its
            // photoId becomes the server id, so a later call for the same path no longer matches
            // it.
            int isbn = filePath.hashCode();
            for (int position = 0; position < imageChildCount; position++) {
                View child = imageGridManager.container.getChildAt(position);
                ImageInfo imageInfo = (ImageInfo) child.getTag();
                if (imageInfo != null && imageInfo.photoId == isbn) {
                    // The upload flag is the inverse of success: true after a failure, false after
                    // a success.
                    imageInfo.setUpload(!success);
                    if (recordBean != null) {
                        imageInfo.path = recordBean.getName();
                        imageInfo.photoId = recordBean.getId();
                    }
                    ImageView imageView = (ImageView) child.findViewById(R.id.iv_pic);
                    TextView uploadButton = (TextView) child.findViewById(R.id.tv_upload_fail);
                    ProgressWheel progressWheel = (ProgressWheel) child.findViewById(R.id.mProgressWheel);
                    uploadButton.setVisibility(success ? View.GONE : View.VISIBLE);
                    // Full opacity is restored and the spinner hidden in both outcomes; only the
                    // retry text's visibility depends on success.
                    ViewAlphaUtils.setViewAlpha(imageView, 255);
                    progressWheel.setVisibility(View.GONE);

                    // Stops at the first match, so when two cells share a path only the earlier
                    // one is updated.
                    break;
                }
            }
        }
    }
}
