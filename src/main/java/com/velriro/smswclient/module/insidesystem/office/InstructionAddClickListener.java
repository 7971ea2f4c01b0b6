package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

/**
 * Set on the picture grid's add button; opens the photo picker.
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
