/*
 * Sets the activity's window alpha back to 1.0, fully opaque, whenever the popup this listener is
 * attached to is dismissed.
 */
package com.velriro.smswclient.module.insidesystem.office;

final class PopupDismissListener
        implements android.widget.PopupWindow.OnDismissListener
{
    final ExecuteStatusActivity activity;

    PopupDismissListener(ExecuteStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        activity.setWindowAlpha(1.0F);
    }
}
