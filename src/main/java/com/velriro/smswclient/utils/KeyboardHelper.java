/*
 * A lazily created single instance holds the InputMethodManager from the application context, and
 * hideKeyboard uses it to close the keyboard for a view's window.
 */
package com.velriro.smswclient.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public final class KeyboardHelper {
    private static KeyboardHelper instance;
    private final InputMethodManager inputManager;

    private KeyboardHelper(Context context) {
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Only the first caller's context is kept.
     */
    public static synchronized KeyboardHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so an activity passed in is
            // not held by the static instance.
            instance = new KeyboardHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A null view, when nothing has focus, is ignored.
     */
    public final void hideKeyboard(View view) {
        if (view != null && inputManager != null) {
            // The view's window token names the window whose keyboard closes; flags 0 sets no
            // HIDE_ restriction.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
