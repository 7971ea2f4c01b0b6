/*
 * Handles broadcasts from the Getui push SDK, branching on the "action" extra. For a pass-through
 * message it sends the SDK a receipt, decodes the UTF-8 payload as JSON into ResultRoot and then
 * its result object into PushBeanResult, picks a PushAction by message type, and posts a
 * notification whose tap opens the activity that action configures. For a client-id broadcast it
 * stores the id in shared preferences and hands it to PushClientBinder, which binds it to the
 * signed-in user on the server.
 */
package com.velriro.smswclient.thirdlibrary.getuipush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.SharedPrefsHelper;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.igexin.sdk.PushManager;

import java.io.UnsupportedEncodingException;

/**
 * 描述：个推推送广播接收器
 * ================================
 */
public class GetuiPushReceiver extends BroadcastReceiver {

    /**
     * Reassigned for every payload before getTitle and configureIntent read it, so it only ever
     * describes the message being handled.
     */
    private PushAction pushAction = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        byte[] payload;
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据

                payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                // A notification is posted only when a payload exists and the feedback call
                // reported success; otherwise the message is dropped with nothing shown.
                if (payload != null && result == true) {
                    String data = null;
                    try {
                        data = new String(payload,"UTF-8");
                        // Serializing a String with toJSONString yields a quoted JSON string
                        // literal, so the log shows the payload in quotes with escaped characters.
                        LoggerHolder.getInstance().log("json-"+JSONObject.toJSONString(data));

                        ResultRoot resultRoot = JSONObject.parseObject(data, ResultRoot.class);

                        // A null ResultRoot skips the notification entirely.
                        if(resultRoot!=null){
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                            builder.setContentTitle("示例应用");

                            // The message fields come from the nested result object, not from the
                            // top-level ResultRoot.
                            PushBeanResult result1 = JsonUtils.parseObject(resultRoot.getResultObj(), PushBeanResult.class);

                            int msgType=result1.getMsgType();
                            // 根据消息类型选择通知标题和跳转页面，未登录时使用默认操作
                            switch (LoginHelper.InstanceHolder.getInstance().isLoggedIn()?msgType:-1){
                                case 0:
                                    pushAction = new OfficeMeetingPushAction();
                                    break;
                                case 1:
                                    pushAction = new OfficeNotificationPushAction();
                                    break;
                                case 2:
                                    pushAction = new OfficeInstructionPushAction();
                                    break;
                                case 3:
                                    pushAction = new OfficeMeetingPushAction();
                                    break;
                                case 4:
                                    pushAction = new PartyBuildingPushAction();
                                    break;
                                case 5:
                                    pushAction = new StreetReportPushAction();
                                    break;
                                default:
                                    pushAction = new DefaultPushAction();
                            }
                            builder.setContentText(pushAction.getTitle());
                            builder.setDefaults(Notification.DEFAULT_SOUND);
                            builder.setSmallIcon(R.mipmap.ic_launcher);

                            Intent intent2Activity = new Intent();
                            pushAction.configureIntent(result1, context, intent2Activity);
                            // NEW_TASK is needed because the activity is started from outside any
                            // activity; CLEAR_TOP drops activities above an existing instance of
                            // the target.
                            intent2Activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            // Records whether the app was in the foreground when the notification
                            // was built, not when it is tapped.
                            intent2Activity.putExtra("isBackMain", UiUtils.InstanceHolder.getInstance().isAppInForeground(context));
                            // The time-based request code differs between messages, so one
                            // notification's PendingIntent does not replace another's extras;
                            // FLAG_CANCEL_CURRENT cancels any existing match first.
                            PendingIntent pendingIntent2Activity = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                                    intent2Activity,
                                    PendingIntent.FLAG_CANCEL_CURRENT);
                            builder.setContentIntent(pendingIntent2Activity);
                            builder.setWhen(System.currentTimeMillis());
                            // Vibration pattern in milliseconds, alternating wait and vibrate:
                            // wait 1 s, vibrate 1 s, wait 1 s, vibrate 1 s, wait 1 s.
                            builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                            builder.setAutoCancel(true);

                            Notification notify1 = builder.build();
                            // ORed in after build, so the DEFAULT_SOUND set through the builder is
                            // kept alongside it.
                            notify1.defaults |= Notification.DEFAULT_VIBRATE;

                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            // The notification id also comes from the clock, so each message gets
                            // its own notification instead of replacing the last one.
                            notificationManager.notify((int) System.currentTimeMillis(), notify1);
                        }
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not expected to run.
                        e.printStackTrace();
                    }
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                LoggerHolder.getInstance().log("GET_CLIENTID-cid--"+cid);
                // 本地保存CID
                if (context != null && !TextUtils.isEmpty(cid)) {
                    // Saved under GetuiPushClientId only when non-empty; the bind call below runs
                    // either way, and bindClientId returns early on an empty id.
                    SharedPrefsHelper.getInstance().putString(SharedPrefsHelper.getInstance().getPreferences(context),
                            "GetuiPushClientId", cid);
                }
                // 上传CID到服务器与当前用户绑定
                PushClientBinder.InstanceHolder.getInstance().bindClientId(cid);

                break;
            default:
                break;
        }
    }


}
