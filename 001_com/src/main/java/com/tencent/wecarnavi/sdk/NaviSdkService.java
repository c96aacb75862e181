/*
 * Android Service that hosts the SDK: it promotes itself to a foreground service with a
 * low-importance notification when created and again on each start command, and gives each binding
 * client a NaviSdkBinder built around itself. Returning START_STICKY asks the system to recreate
 * the service after it is killed. Failures while going foreground are logged and do not stop the
 * service.
 */
package com.tencent.wecarnavi.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;

public class NaviSdkService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        TLog.e("NaviSdkService", "onCreate");
        startFgNotification();
    }

    /**
     * Only logs below Android O; from O on it creates the channel, which is allowed again with the
     * same id, then calls startForeground with the fixed id 1, so repeated calls update one
     * notification instead of adding more.
     */
    public final void startFgNotification() {
        int sdkInt = Build.VERSION.SDK_INT;
        TLog.e("NaviSdkService", "#startFgNotification Build.VERSION.SDK_INT: " + sdkInt);
        try {
            if (sdkInt >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null) {
                    String channelId = "Navi_SDK_Service_Channel";
                    NotificationChannel channel = new NotificationChannel(channelId,
                            "星途导航车机版服务", NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription("用于星途导航车机版后台服务");
                    channel.setShowBadge(false);
                    manager.createNotificationChannel(channel);
                    Notification.Builder builder = new Notification.Builder(this, channelId)
                            .setContentTitle("星途导航服务")
                            .setContentText("导航服务运行中")
                            .setSmallIcon(android.R.drawable.ic_dialog_map);
                    if (sdkInt >= Build.VERSION_CODES.S) {
                        // From Android S the system may delay showing a foreground notification;
                        // IMMEDIATE makes it appear at once.
                        builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
                    }
                    startForeground(1, builder.build());
                    TLog.d("NaviSdkService", "#startFgNotification success");
                } else {
                    TLog.e("NaviSdkService", "#startFgNotification NotificationManager is null");
                }
            }
        } catch (Exception ex) {
            // startForeground can throw, for example when newer Android refuses a foreground start
            // from the background, so the error is logged and the service keeps running.
            TLog.e("NaviSdkService", "#startFgNotification failed: " + ex.getMessage(), ex);
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        TLog.e("NaviSdkService", "onBind called");
        return new NaviSdkBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.e("NaviSdkService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TLog.e("NaviSdkService", "#onStartCommand flags=" + flags + ", startId=" + startId);
        try {
            startFgNotification();
        } catch (Exception ex) {
            TLog.e("NaviSdkService", "#onStartCommand startFgNotification failed: " + ex.getMessage(), ex);
        }
        return START_STICKY;
    }
}
