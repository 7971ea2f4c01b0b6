/*
 * Keeps the login button enabled only while both the account and password fields contain text,
 * re-checking after each edit to either field.
 */
package com.velriro.smswclient.module.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.velriro.smswclient.utils.DateUtils;

final class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read whichever one changed. For example, clearing the password disables
        // the button even when an account is entered.
        String account = activity.accountInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        if (!DateUtils.getInstance().isEmpty(account) && !DateUtils.getInstance().isEmpty(password)) {
            activity.loginButton.setEnabled(true);
        } else {
            activity.loginButton.setEnabled(false);
        }
    }
}
