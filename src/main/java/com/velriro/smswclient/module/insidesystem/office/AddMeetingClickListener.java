/*
 * Forwards a click on its view to the meeting-add activity's static photo-picking routine, passing
 * the activity reference that is the listener's only state.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;

final class AddMeetingClickListener implements View.OnClickListener {
    final Office_Meeting_AddActivity activity;

    AddMeetingClickListener(Office_Meeting_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View y) {
        Office_Meeting_AddActivity.pickPhotos(activity);
    }
}
