/*
 * Keeps the process in the foreground while a client is bound. On API 26+ binding promotes the
 * service to foreground with a minimal notification, and unbinding or destroying it drops that
 * state and marks ForeLocationServiceManager as not running. The foregroundStarted flag pairs each
 * startForeground with at most one stopForeground, so repeated binds, or an unbind followed by
 * destroy, do not repeat either call. The notification channel is created at most once per
 * instance and reused by later notifications.
 */
package com.tencent.navibiz.location.foreground;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.tencent.navicommon.log.TLog;

import app.navi.foreground.ForeLocationServiceManager;

/**
 * A bound service that puts the process in the foreground once a client binds,
 * and demotes itself back to a normal background service when it is unbound
 * or destroyed.
 */
public class ForeLocationService extends Service {
    /**
     * Passed to stopForeground: true removes the notification together with the foreground state.
     * Being static, it applies to every instance.
     */
    public static boolean removeNotification = true;

    /**
     * Set only after startForeground returns without throwing, and cleared before stopForeground,
     * so the two calls stay paired across bind, unbind and destroy.
     */
    public volatile boolean foregroundStarted = false;//是否 startForeground 过

    public NotificationManager notificationManager;

    /**
     * Guards createNotificationChannel for this instance; the channel id is always the package
     * name.
     */
    public boolean channelCreated = false;

    public final LocalBinder binder = new LocalBinder();
    public class LocalBinder extends Binder {

    }

    /**
     * API 26+ requires a channel for the builder, so the manager is fetched lazily and a
     * high-importance channel with lights and badge is registered on first use. Below API 26 the
     * channel-less constructor is used. The only field set is the timestamp.
     */
    public final Notification buildNotification(Context context) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            }
            String channelId = context.getPackageName();
            //不重复创建
            if (!channelCreated){
                NotificationChannel channel = new NotificationChannel(channelId, "用于示例导航车机版服务", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
                channelCreated = true;
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * Nothing happens below API 26, so the service is never foreground there. The notification is
     * built on every call, even when already started. If startForeground throws, the exception is
     * logged and the flag stays false, so a later bind can try again.
     */
    public final void startForegroundSafely() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification notification = buildNotification(getApplicationContext());
                if (!foregroundStarted) {
                    // A fixed non-zero id; every promotion reuses the same notification slot.
                    int notificationId = 1;
                    startForeground(notificationId, notification);
                    TLog.w("ForeLocationService","startForeground called, notificationId = " + notificationId);
                    foregroundStarted = true;
                }
            }
        } catch (Exception e) {
            TLog.e("ForeLocationService","startForeground error e = " + e.getMessage());
        }
    }

    public final void stopForegroundSafely() {
        if (foregroundStarted) {
            // The flag is cleared before the call, so a failing stopForeground is not retried on
            // destroy.
            foregroundStarted = false;
            try {
                stopForeground(removeNotification);
                TLog.d("ForeLocationService","stopForeground called");
            } catch (Exception e) {
                TLog.e("ForeLocationService","stopForeground error e = " + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        TLog.d("ForeLocationService","onBind");
        // Promotion happens on bind rather than in onStartCommand, which keeps the default
        // behaviour.
        startForegroundSafely();
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        TLog.d("ForeLocationService","onUnbind");
        // The second of unbind and destroy finds the flag already cleared and skips
        // stopForeground, but the manager is told it is not running both times.
        stopForegroundSafely();
        //外部也要保持同步状态
        ForeLocationServiceManager.getInstance().setRunning(false);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d("ForeLocationService","onDestroy");
        // Runs after super.onDestroy; stopping is a no-op if onUnbind already did it.
        stopForegroundSafely();
        //外部也要保持同步状态
        ForeLocationServiceManager.getInstance().setRunning(false);
    }

}
