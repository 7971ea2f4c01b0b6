/*
 * Shows or masks the password field's text as the visibility checkbox toggles, then puts the caret
 * at the end of the text.
 */
package com.velriro.smswclient.module.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.velriro.smswclient.R;

final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    PasswordToggleListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the cbox_pwd_state checkbox is handled; checked means plain text, and unchecked
        // means masked.
        if (buttonView.getId() == R.id.cbox_pwd_state) {
            if (isChecked) {
                activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // After the swap the caret is placed at the text length, for example after the 8th
            // character of an 8-character password; empty text skips this step.
            String string = activity.passwordInput.getText().toString();
            if (!TextUtils.isEmpty(string)) {
                activity.passwordInput.setSelection(string.length());
            }
        }
    }
}
