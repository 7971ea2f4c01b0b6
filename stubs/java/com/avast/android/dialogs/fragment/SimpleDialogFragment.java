// Stand-in for the dialog library com.avast.android.dialogs, written from its callers in this app.
package com.avast.android.dialogs.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with an optional title, message and up to two buttons. A tap on the positive button
 * is reported with the request code to the target fragment or the activity that implements
 * IPositiveButtonDialogListener; either button closes the dialog.
 */
public class SimpleDialogFragment extends DialogFragment {
    static final String TAG = "simple_dialog";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getCharSequence("title"));
        builder.setMessage(args.getCharSequence("message"));
        if (args.getCharSequence("positive") != null) {
            builder.setPositiveButton(args.getCharSequence("positive"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    for (IPositiveButtonDialogListener listener : getPositiveListeners()) {
                        listener.onPositiveButtonClicked(args.getInt("request_code"));
                    }
                    dismiss();
                }
            });
        }
        if (args.getCharSequence("negative") != null) {
            // The negative button only closes the dialog here. In the real library it also tells
            // any target fragment or activity that implements INegativeButtonDialogListener,
            // passing the request code.
            builder.setNegativeButton(args.getCharSequence("negative"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(args.getBoolean("cancelable_oto", true));
        return dialog;
    }

    /**
     * The target fragment when it listens, then the activity when it listens.
     */
    List<IPositiveButtonDialogListener> getPositiveListeners() {
        List<IPositiveButtonDialogListener> listeners = new ArrayList<>();
        if (getTargetFragment() instanceof IPositiveButtonDialogListener) {
            listeners.add((IPositiveButtonDialogListener) getTargetFragment());
        }
        if (getActivity() instanceof IPositiveButtonDialogListener) {
            listeners.add((IPositiveButtonDialogListener) getActivity());
        }
        return listeners;
    }

    public static class SimpleDialogBuilder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private boolean cancelable = true;

        /**
         * The context is dropped here. The library's builder keeps it so that titles, messages and
         * button texts can also be set from string resource ids.
         */
        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setTitle(CharSequence title) {
            args.putCharSequence("title", title);
            return this;
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            args.putCharSequence("message", message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(CharSequence text) {
            args.putCharSequence("positive", text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            args.putCharSequence("negative", text);
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            args.putInt("request_code", requestCode);
            return this;
        }

        public SimpleDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SimpleDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean("cancelable_oto", cancelable);
            return this;
        }

        public DialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            fragment.show(fragmentManager, TAG);
            return fragment;
        }
    }
}
