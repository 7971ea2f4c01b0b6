// Stand-in for the outside push service's client (com.igexin.sdk), written from its callers in this app.
// The service cannot be reached here: initialize hands the app a client id the way the service does
// (a broadcast to the app's receiver with action 10002), and feedback is only recorded locally.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    /** The intent action of the broadcasts this service sends to the app. */
    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    private static final PushManager INSTANCE = new PushManager();

    /** Feedback recorded by sendFeedbackMessage: {taskid, messageid, code}. */
    public final List<String[]> feedback = new ArrayList<>();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the service for this install: gives it its client id and tells the app's receiver. */
    public synchronized void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("igexin_sdk", Context.MODE_PRIVATE);
        clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    /** The client id, or null before initialize. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** Records the app's receipt of a message; false when the service is not started or ids are missing. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int code) {
        if (clientId == null || TextUtils.isEmpty(taskid) || TextUtils.isEmpty(messageid)) {
            return false;
        }
        feedback.add(new String[]{taskid, messageid, String.valueOf(code)});
        return true;
    }
}
