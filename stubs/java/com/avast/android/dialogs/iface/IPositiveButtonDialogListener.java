// Stand-in for the dialog library com.avast.android.dialogs, written from its callers in this app.
package com.avast.android.dialogs.iface;

/**
 * Told when the user taps the positive button of a dialog shown with this request code.
 */
public interface IPositiveButtonDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
