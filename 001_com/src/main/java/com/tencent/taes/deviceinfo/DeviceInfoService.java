/*
 * Android Service that exposes DeviceInfoHelper over Binder: binding clients get a stub whose one
 * method registers their change listener with the helper. The helper is created with the service
 * instance, so its fetch rounds start at that point. On Android O and later, onCreate makes a
 * silent, low-importance notification channel and briefly enters and leaves the foreground; if
 * that throws, the service stops itself.
 */
package com.tencent.taes.deviceinfo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.tencent.taes.Log;
import com.tencent.taes.framework.deviceinfo.IDeviceInfoService;
import com.tencent.taes.framework.deviceinfo.IOnDeviceInfoChangeListener;

public class DeviceInfoService extends Service {
    /**
     * Created while the service object is constructed, before onCreate; its constructor starts the
     * worker thread and the first fetch round.
     */
    public final DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper();
    /**
     * Runs on a binder thread and passes the listener to the helper, which also replays the last
     * known Bundle.
     */
    public final IDeviceInfoService.Stub deviceInfoBinder = new IDeviceInfoService.Stub() {
        @Override
        public void registerOnDeviceInfoChangeListener(IOnDeviceInfoChangeListener listener) throws RemoteException {
            Log.e("DeviceInfoService", "#registerOnDeviceInfoChangeListener listener: " + listener);
            getHelper(DeviceInfoService.this).registerOnDeviceInfoChangeListener(listener);
        }
    };

    public static DeviceInfoHelper getHelper(DeviceInfoService service) {
        return service.deviceInfoHelper;
    }

    /**
     * The channel id must equal the one created in onCreate, because on O and later a notification
     * is tied to an existing channel.
     */
    public final Notification buildForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle("")
                .setContentText("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("Device Info Service");
        }
        builder.setOnlyAlertOnce(true);
        return builder.build();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return deviceInfoBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Device Info Service", "用于提供设备信息服务", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            try {
                // Foreground is entered with id 3 and left at once; true also removes the
                // notification.
                startForeground(3, buildForegroundNotification());
                stopForeground(true);
            } catch (Exception e) {
                // On S and later the failure is logged only as a warning, because starting in the
                // foreground can be restricted there; either way the service stops itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Log.w("DeviceInfoService", "Foreground service restricted: " + e.getMessage());
                } else {
                    Log.e("DeviceInfoService", "Foreground service failed: " + e.getMessage());
                }
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DeviceInfoService", "onDestroy ");
    }
}
