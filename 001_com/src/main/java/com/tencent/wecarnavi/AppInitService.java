/*
 * A service that puts itself in the foreground both when created and on every start command, and
 * that offers no binding. On API 26 and later it creates a high-importance notification channel
 * and posts a bare notification with id 1. On older versions it stays a plain started service.
 */
package com.tencent.wecarnavi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;

public class AppInitService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        TLog.e("AppInitService", "onCreate");
        startForegroundNotification();
    }

    public final void startForegroundNotification() {
        TLog.e("AppInitService", "#startFgNotification Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String serviceChannel = "Navi SDK Service";
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(serviceChannel, "用于示例地图车机版服务", NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel with an id that already exists does not add a second channel, so
            // the repeated call from onStartCommand leaves a single channel.
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, channel.getId()).build();
            // Id 1 is used on every call, so repeated starts replace one notification rather than
            // adding more.
            startForeground(1, notification);//参数一为非0的notification id
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        TLog.e("AppInitService", "onBind");
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.e("AppInitService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TLog.e("AppInitService", "#onStartCommand");
        startForegroundNotification();
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start command arrives.
        return Service.START_NOT_STICKY;
    }
}
