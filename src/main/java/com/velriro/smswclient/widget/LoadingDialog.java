/*
 * Loading dialog that wraps a second Dialog built with dialogstyle and the small loading layout;
 * show, dismiss and isShowing act on that inner dialog, not on this one. The inner dialog can be
 * cancelled with Back but not by touching outside it.
 */
package com.velriro.smswclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velriro.smswclient.R;
import com.velriro.smswclient.thirdlibrary.progressbar.ProgressWheel;

public final class LoadingDialog extends Dialog {

    private TextView messageView;

    private Dialog loadingDialog;

    private ProgressWheel progressWheel;

    private Context context;

    public LoadingDialog(Context paramContext)
    {
        super(paramContext);
        context = paramContext;
        loadingDialog = new Dialog(context, R.style.dialogstyle);
        View layout = LayoutInflater.from(context).inflate(R.layout.all_loading_dialog_small, null);

        loadingDialog.setContentView(layout);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        progressWheel = (ProgressWheel)layout.findViewById(R.id.bar);
        messageView = (TextView) layout.findViewById(R.id.tv_msg);
    }

    public final void setMessage(String s)
    {
        this.messageView.setText(s);
    }

    @Override
    public synchronized void dismiss()
    {
        loadingDialog.dismiss();
    }

    @Override
    public synchronized void show()
    {
        // The check keeps repeated show calls from re-showing a dialog that is already visible;
        // show and dismiss both lock this object.
        if(!loadingDialog.isShowing())loadingDialog.show();
    }

    @Override
    public boolean isShowing()
    {
        return loadingDialog.isShowing();
    }
}
