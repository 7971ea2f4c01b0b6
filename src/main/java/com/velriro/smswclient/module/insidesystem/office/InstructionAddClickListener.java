package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

/**
 * Forwards straight to submit; no checks are made here.
 */
final class InstructionAddClickListener implements View.OnClickListener {
    final Office_Instruction_AddActivity activity;

    InstructionAddClickListener(Office_Instruction_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectPhotos();
    }
}
