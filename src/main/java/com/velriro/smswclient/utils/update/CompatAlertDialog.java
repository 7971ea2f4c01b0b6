/*
 * Plain AlertDialog for LoadingDialog; the byte argument only selects the overload that uses the
 * default theme instead of theme 3.
 */
package com.velriro.smswclient.utils.update;

import android.app.AlertDialog;
import android.content.Context;

public final class CompatAlertDialog extends AlertDialog{
    CompatAlertDialog(Context context){
        super(context, 3);
    }

    CompatAlertDialog(Context context, byte unusedParam){
        super(context);
    }
}
