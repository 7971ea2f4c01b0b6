/*
 * Bridges image grid events to the instruction-add activity: a newly added local path starts its
 * upload, and a removed picture's id is passed to the activity's deleteFile.
 */
package com.velriro.smswclient.module.insidesystem.office;

final class InstructionAddSelectListener implements ImageGridView.ImageGridListener {
    final Office_Instruction_AddActivity activity;

    InstructionAddSelectListener(Office_Instruction_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemoved(long id) {
        activity.deleteFile(id);
    }

    @Override
    public final void onAdded(String path) {
        activity.uploadFile(path);
    }
}
