/*
 * Drives the push path end to end under Robolectric. After sign-in and a storage grant, the app's
 * push client id must reach the test server's users table. After that, each simulated push
 * broadcast must leave exactly one notification whose content intent opens the screen for its
 * message type. push() builds the payload the receiver parses and sends it: a JSON envelope with
 * resultCode 1, whose resultObj holds the message as a JSON string. screen() then reads the target
 * activity out of the notification that push() returns.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.velriro.smswclient.module.MainActivity;
import com.velriro.smswclient.module.insidesystem.office.Office_InstructionDetialActivity;
import com.velriro.smswclient.module.insidesystem.office.Office_Meeting_Detail_Activity;
import com.velriro.smswclient.module.insidesystem.office.Office_Notification_DetailActivity;
import com.velriro.smswclient.module.insidesystem.office.resportform.ResportForm_Reply_Acrivity;
import com.velriro.smswclient.utils.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class PushTest extends AppTestBase {

    /** Sends the receiver a message the way the push service does, and returns the notification it posts. */
    private static Notification push(int msgType, int relationId) {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first keeps the one-notification check below true when a single test pushes
        // several times in a row.
        manager.cancelAll();
        JSONObject bean = new JSONObject();
        bean.put("msgType", msgType);
        bean.put("relationId", relationId);
        JSONObject envelope = new JSONObject();
        envelope.put("resultCode", 1);
        // resultObj holds the message as a JSON string inside the envelope, not as a nested
        // object, so the bean is serialised twice.
        envelope.put("resultObj", bean.toJSONString());
        Intent intent = new Intent(PushManager.ACTION);
        intent.setPackage(context.getPackageName());
        // The extras mimic the push service's message broadcast. The task and message ids carry
        // the type, so a push of type 2 goes out as task2 and msg2.
        intent.putExtra("action", 10001);
        intent.putExtra("payload", envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
        intent.putExtra("taskid", "task" + msgType);
        intent.putExtra("messageid", "msg" + msgType);
        context.sendBroadcast(intent);
        // The broadcast is handled on the main looper, so the looper must be idled before the
        // notification can exist.
        ShadowLooper.idleMainLooper();
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static String screen(Notification notification) {
        // Returns the class name of the activity that the notification's pending intent would
        // start.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void grantingStorageAtTheFirstPromptStartsThePushClient() throws Exception {
        new StartTest().signIn("zhangwei", "swj123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Calls the permission callback directly with request code 201 and a grant, as if the user
        // accepted the first prompt.
        main.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        // The client id counts as bound once the server's first user row stores that same id.
        waitFor(() -> clientId.equals(server.table("users").getJSONObject(0).getString("pushClientId")));
    }

    @Test
    public void clientIdIsBoundToTheUserAndPushesOpenTheScreenTheyName() throws Exception {
        new StartTest().signIn("zhangwei", "swj123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        waitFor(() -> clientId.equals(server.table("users").getJSONObject(0).getString("pushClientId")));

        // Each row holds a message type, the screen it must open and the notification text it must
        // show. Types 1 and 4 both open the notification detail screen.
        Object[][] cases = {{1, Office_Notification_DetailActivity.class, "亲，您有一条移动办公工作通知"},
                {2, Office_InstructionDetialActivity.class, "亲，您有一条移动办公工作请示"},
                {0, Office_Meeting_Detail_Activity.class, "亲，您有一条移动办公会议活动安排"},
                {4, Office_Notification_DetailActivity.class, "亲，您有一条党建工作通知"},
                {5, ResportForm_Reply_Acrivity.class, "亲，您有一条街道报表通知"}};
        for (Object[] c : cases) {
            Notification notification = push((Integer) c[0], 11);
            assertEquals(((Class<?>) c[1]).getName(), screen(notification));
            assertEquals(c[2], shadowOf(notification).getContentText().toString());
        }
        // Five pushes go out as task1, task2, task0, task4 and task5. With one feedback entry per
        // push, size minus 4 lands on the second of them, task2.
        assertEquals("task2", PushManager.getInstance().feedback.get(PushManager.getInstance().feedback.size() - 4)[0]);

        // Once logged out, the same type-2 push opens the main screen instead of a detail screen.
        LoginHelper.InstanceHolder.getInstance().logout();
        assertEquals(MainActivity.class.getName(), screen(push(2, 31)));
    }
}
