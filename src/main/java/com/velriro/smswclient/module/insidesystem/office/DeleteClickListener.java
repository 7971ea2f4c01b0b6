/*
 * Responds to the delete action on a notification detail screen by checking whether the user may
 * delete the loaded notification. With no notification loaded it does nothing. A permitted user
 * gets the activity's confirm dialog. Anyone else gets a message dialog that offers only a close
 * button.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

final class DeleteClickListener implements View.OnClickListener {
    final Office_Notification_DetailActivity activity;

    DeleteClickListener(Office_Notification_DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final void onClick(View v) {
        if (activity.notification != null) {
            if (activity.notification.getUserCanDel()) {
                activity.showConfirmDialog("\u60a8\u662f\u5426\u786e\u8ba4\u5220\u9664\u8be5\u5de5\u4f5c\u901a\u77e5", 1);
            } else {
                SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                        .setMessage("\u60a8\u65e0\u5220\u9664\u8be5\u5de5\u4f5c\u901a\u77e5\u7684\u6743\u9650")
                        .setNegativeButtonText("\u5173\u95ed").show();
            }
        }
    }
}
