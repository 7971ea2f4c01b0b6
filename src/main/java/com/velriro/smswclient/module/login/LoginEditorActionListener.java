/*
 * Lets the keyboard's Go action on the password field submit the login: it calls attemptLogin and
 * then hides the soft keyboard.
 */
package com.velriro.smswclient.module.login;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isHandle = false;
        // Only IME_ACTION_GO is consumed; returning false for other actions leaves them to the
        // field's default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.attemptLogin();
            ((InputMethodManager) activity.appContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
            isHandle = true;
        }
        return isHandle;
    }
}
