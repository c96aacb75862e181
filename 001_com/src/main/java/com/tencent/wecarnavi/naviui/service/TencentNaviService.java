/*
 * Keeps the app running as a foreground service; it cannot be bound, since onBind returns null.
 * Below Android 4.3 it uses a blank notification; newer versions get a minimum-priority
 * notification with the launcher icon and an empty custom layout. On newer versions the
 * notification is stored in SetForegroundService's static field before startService, so it is
 * already set when that service starts.
 */
package com.tencent.wecarnavi.naviui.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.tencent.wecarnavi.naviui.AppResources;

public class TencentNaviService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(99999, new Notification());
        } else {
            // Both branches use the same notification id, 99999.
            Notification notification = new Notification();
            notification.priority = Notification.PRIORITY_MIN;
            notification.icon = AppResources.DrawableRes.ic_launcher;
            final RemoteViews remoteViews = new RemoteViews(
                    getApplicationContext().getPackageName(), AppResources.LayoutRes.empty);
            notification.contentView = remoteViews;
            SetForegroundService.foregroundNotification = notification;
            startForeground(99999, notification);
            startService(new Intent(this, SetForegroundService.class));
        }
    }
}
