package com.tencent.wecarnavi.naviui.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Takes the navi service's foreground notification under the same id and drops it again, so the
 * navi service stays in the foreground without a notification showing.
 */
public class SetForegroundService extends Service {

    public static Notification foregroundNotification;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(99999, foregroundNotification);
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
