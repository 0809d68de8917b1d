/*
 * Handles push-service broadcasts. A custom message is shown as a notification that opens the
 * splash screen, and tapping a notification starts the splash screen with the push extras.
 * Registration-id broadcasts are ignored.
 */
package com.talnovio.lizijinfu_project.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.view.activity.SplashActivity;

public class PushReceiver extends BroadcastReceiver {
    private String TAG = "Push";
    private NotificationManager notificationManager;    //通知的管理器
    private String message;
    private NotificationCompat.Builder builder;      //通知栏的建造器

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new builder is made for every broadcast, so nothing from an earlier notification
        // carries over.
        builder = new NotificationCompat.Builder(context);
        //获取通知管理器
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 注册ID的广播不做处理
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {    //接收自定义的消息
            message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.v(TAG, "收到了自定义消息。extra是：" + extras);
            Log.v(TAG, "收到了自定义消息。消息内容是：" + message);

            //设置Builder
            NotificationCompat.InboxStyle inBoxStyle = new NotificationCompat.InboxStyle();
            // events is never filled, so the loop adds its five null entries to the inbox style.
            // The message itself becomes the expanded title.
            String[] events = new String[5];
            inBoxStyle.setBigContentTitle(message);
            for (int i = 0; i < events.length; i++) {
                String aEvent = events[i];
                inBoxStyle.addLine(aEvent);
            }

            // Priority 2 is the highest compat priority, and autoCancel removes the notification
            // once it is tapped.
            builder.setWhen(System.currentTimeMillis())
                    .setPriority(2)
                    .setSmallIcon(R.mipmap.ic_launcher)           //图标
                    .setContentTitle("投顾宝")
                    .setContentText(message)
                    .setStyle(inBoxStyle)
                    .setTicker("您有新信息")
                    .setAutoCancel(true);

            Intent resultIntent = new Intent(context, SplashActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
            // extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            // The fixed id 100 makes each new message replace the previous notification instead of
            // adding another.
            notificationManager.notify(100, builder.build());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            Intent i = new Intent(context, SplashActivity.class);
            i.putExtras(bundle);
            // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start one. CLEAR_TOP removes any activities above an existing splash screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        }
    }

}
