/*
 * Builds the spinner dialog that UpdateChecker shows while checking for a new version. Above SDK 8
 * it returns an indeterminate ProgressDialog, using this subclass with theme 3 from SDK 14 and a
 * plain ProgressDialog with a forced inverse background before that. At SDK 8 and below it returns
 * a CompatAlertDialog that holds an inflated layout showing the message.
 */
package com.velriro.smswclient.utils.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velriro.smswclient.R;

public final class LoadingDialog extends ProgressDialog {

    /**
     * 文件功能说明:获取提示框对话框
     */

    public static AlertDialog createLoadingDialog(Context mContext, CharSequence mContent) {
        // Both branches assign this, so the caller always receives a non-null dialog.
        AlertDialog loadingDialog = null;
        if (android.os.Build.VERSION.SDK_INT > 8) {
            ProgressDialog dialog ;
            if (android.os.Build.VERSION.SDK_INT >= 14)
                dialog = new LoadingDialog(mContext);
            else {
                dialog = new ProgressDialog(mContext);
                dialog.setInverseBackgroundForced(true);
            }
            dialog.setMessage(mContent);
            dialog.setIndeterminate(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog = dialog;
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 14)
                loadingDialog = new CompatAlertDialog(mContext);
            else
                loadingDialog = new CompatAlertDialog(mContext, (byte) 0);
            loadingDialog.setInverseBackgroundForced(true);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // In this branch the message is written into tv_msg of the inflated layout rather than
            // through setMessage.
            View v = inflater.inflate(R.layout.all_loading_dialog_small, null);// 得到加载view
            TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
            tv_msg.setText(mContent);
            loadingDialog.setView(v);
        }
        return loadingDialog;
    }

    /**
     * Private, so instances are only made by createLoadingDialog.
     */
    private LoadingDialog(Context mContext) {
        super(mContext, 3);
    }
}
