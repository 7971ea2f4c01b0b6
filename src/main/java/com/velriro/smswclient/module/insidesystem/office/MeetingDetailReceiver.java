/*
 * A BroadcastReceiver tied to one meeting detail activity: any broadcast it receives, whatever the
 * intent holds, makes the activity call requestDetail and fetch the meeting again.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Loads the meeting again once it has been turned over to other people.
 */
final class MeetingDetailReceiver extends BroadcastReceiver {
    final Office_Meeting_Detail_Activity activity;

    MeetingDetailReceiver(Office_Meeting_Detail_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is never read, so the IntentFilter used when this receiver is registered
        // alone decides which broadcasts cause a reload.
        activity.requestDetail();
    }
}
