/*
 * Foreground service that, when a bound client asks, turns on GPS location updates and GNSS status
 * callbacks. It streams text log lines about fixes, satellite signal strength and provider state
 * back to every registered client. Clients bind through the Messenger returned by onBind. They
 * register their reply Messenger, send a command bundle, and receive MSG_FROM_SERVICE_WRITE_LOG
 * messages whose "log_msg" string starts with "LTS,". Client messages and the delayed GPS data
 * query both run on ServiceHandler. onDestroy removes location updates, pending handler work and
 * the foreground state.
 */
package com.tencent.tencentmap.lbssdk.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LocationTryService extends Service {
    private static final String TAG = "LocationTryService";

    /**
     * Holds the service weakly, so messages that arrive after the service is collected are
     * dropped.
     */
    public static class ServiceHandler extends Handler {
        WeakReference<LocationTryService> mLocationTryServiceRef;

        public ServiceHandler(LocationTryService locationTryService) {
            mLocationTryServiceRef = new WeakReference<>(locationTryService);
        }

        @Override
        public void handleMessage(Message msg) {
            LocationTryService tryService = mLocationTryServiceRef.get();
            if (tryService == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REGISTER_CLIENT:
                    // Registering the same reply Messenger twice adds it twice, and that client
                    // then gets every line twice. Unregistering removes only one occurrence.
                    tryService.mMessengerClientList.add(msg.replyTo);
                    break;
                case MSG_UNREGISTER_CLIENT:
                    tryService.mMessengerClientList.remove(msg.replyTo);
                    break;
                case MSG_FROM_CLIENT_COMMAND:
                    Bundle bundle = msg.getData();
                    // A missing command defaults to "". Only "requestGpsLoc" has an effect, and
                    // each such command registers the listener again.
                    String command = bundle.getString("command", "");
                    if ("requestGpsLoc".equals(command)) {
                        tryService.registerLocationListener();
                    }
                    break;
            }
        }
    }

    // 客户端发给服务端的用于注册客户端的消息
    public static final int MSG_REGISTER_CLIENT = 1;
    // 客户端发给服务端的用于解注册客户端的消息
    public static final int MSG_UNREGISTER_CLIENT = 2;
    // 客户端发给服务端的消息用于执行命令
    public static final int MSG_FROM_CLIENT_COMMAND = 3;
    // 服务端发给客户端的消息用于写日志
    public static final int MSG_FROM_SERVICE_WRITE_LOG = 4;

    // channel id
    private static final String NOTIFICATION_CHANNEL_ID = "LOCATION_TRY_CHANNEL";
    // 前台通知id
    private static final int NOTIFICATION_ID = 10001;
    // 标识前台服务是否已经启动了
    private volatile boolean mIsForegroundStarted = false;

    private ServiceHandler mServiceHandler = null;
    private Messenger mMessengerService = null;
    /**
     * Reply Messengers of registered clients. Every log line is sent to each one, and those whose
     * send fails are dropped.
     */
    private final List<Messenger> mMessengerClientList = new ArrayList<>();

    /**
     * All three are created in onCreate, but updates are only requested after a "requestGpsLoc"
     * command.
     */
    private LocationManager mLocMgr;
    private LocationListener mLocListener;
    private GnssStatus.Callback mGnssStatusCallback;

    @Override
    public void onCreate() {
        super.onCreate();

        // The foreground start comes first in onCreate. The later call from onStartCommand then
        // returns early because of mIsForegroundStarted.
        startAsForegroundService();

        mServiceHandler = new ServiceHandler(this);
        // The Messenger wraps the handler, and its binder is what onBind hands to clients.
        mMessengerService = new Messenger(mServiceHandler);

        initLocationListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startAsForegroundService();

        // With no registered clients, this line is sent nowhere.
        writeLogToClient("onStartCommand:" + Process.myPid() + "," + Process.myTid());

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start arrives.
        return START_NOT_STICKY;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        writeLogToClient("onDestroy:" + Process.myPid() + "," + Process.myTid());

        if (mLocMgr != null && mLocListener != null) {
            try {
                // Any throw here is printed and swallowed, so the rest of teardown still runs.
                mLocMgr.removeUpdates(mLocListener);
                mLocMgr.unregisterGnssStatusCallback(mGnssStatusCallback);
            } catch (Throwable local) {
                local.printStackTrace();
            }
        }

        if (mServiceHandler != null) {
            // A null token removes every pending message and callback, including a not-yet-run
            // "get_gps_data" query.
            mServiceHandler.removeCallbacksAndMessages(null);
        }
        if (mIsForegroundStarted) {
            try {
                // Passing true also removes the notification.
                stopForeground(true);
            } catch (Throwable local) {
                local.printStackTrace();
            }
            mIsForegroundStarted = false;
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // onCreate has already built mMessengerService before the first bind.
        return mMessengerService.getBinder();
    }

    private void initLocationListener() {
        mLocMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mLocListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location loc) {
                if (loc != null) {
                    // Fixes with a time of 0 are not logged. Locale.ENGLISH keeps '.' as the
                    // decimal separator in the "gl:" line, and the last field is 1 for a mock fix
                    // and 0 otherwise.
                    if (loc.getTime() != 0) {
                        try {
                            writeLogToClient(String.format(Locale.ENGLISH, "gl:%d,%s,%.6f,%.6f,%.1f,%.1f,%.1f,%.1f,%d",
                                    loc.getTime(), loc.getProvider(), loc.getLatitude(), loc.getLongitude(),
                                    loc.getAltitude(), loc.getAccuracy(), loc.getBearing(), loc.getSpeed(), loc.isFromMockProvider() ? 1 : 0));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // Status changes are not logged.
            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
                writeLogToClient("proEnabled:" + s);
            }

            @Override
            public void onProviderDisabled(String s) {
                writeLogToClient("proDisabled:" + s);
            }
        };

        mGnssStatusCallback = new GnssStatus.Callback() {

            @Override
            public void onStarted() {
                writeLogToClient("gs onStarted.");
            }

            @Override
            public void onStopped() {
                writeLogToClient("gs onStopped.");
            }

            @Override
            public void onFirstFix(int ttffMillis) {
                writeLogToClient("gs onFirstFix:" + ttffMillis);
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                try {
                    int visCount = 0;
                    int useCount = 0;
                    List<Float> cn0List = new ArrayList<>(20);
                    // visCount ends equal to getSatelliteCount(), and useCount counts only the
                    // satellites used in the fix.
                    for (int i = 0; i < status.getSatelliteCount(); i++) {
                        visCount++;
                        if (status.usedInFix(i)) {
                            useCount++;
                        }
                        cn0List.add(status.getCn0DbHz(i));
                    }
                    // Padding to four entries keeps indexes 0 to 3 valid. After the descending
                    // sort, two satellites at 30.0 and 25.5 with one in use log
                    // "gsVf:2,1;30.0,25.5,0.0,0.0".
                    while (cn0List.size() < 4) {
                        cn0List.add(0f);
                    }
                    cn0List.sort(Collections.reverseOrder());
                    String gsVf = String.format(Locale.ENGLISH, "gsVf:%d,%d;%.1f,%.1f,%.1f,%.1f", visCount, useCount, cn0List.get(0), cn0List.get(1), cn0List.get(2), cn0List.get(3));
                    writeLogToClient(gsVf);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        };
    }

    @SuppressLint("MissingPermission")
    private void registerLocationListener() {
        try {
            // The success flag or exception of this GPS provider extra command is logged, and
            // registration goes on either way.
            boolean isOk = mLocMgr.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", new Bundle());
            writeLogToClient("sendExtraCommand [force_xtra_injection] suc:" + isOk + "," + Process.myPid());
        } catch (Throwable e) {
            writeLogToClient("sendExtraCommand [force_xtra_injection] fail:" + e.getClass().getName() + "," + e.getMessage() + "," + Process.myPid());
        }

        try {
            writeLogToClient("reqLocUp 1:" + Process.myPid() + "," + Thread.currentThread().getName());
            // Asks for GPS updates at most every 1000 ms with no minimum distance. Without a
            // looper argument, callbacks use the calling thread's looper, here ServiceHandler's.
            mLocMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0, mLocListener);
            mLocMgr.registerGnssStatusCallback(mGnssStatusCallback);
            writeLogToClient("reqLocUp 2:" + mLocMgr.isProviderEnabled(LocationManager.GPS_PROVIDER));
        } catch (Throwable e) {
            writeLogToClient("reqLocUp fail:" + e.getClass().getName() + "," + e.getMessage());
        }

        // The second extra command runs 15000 ms later. The provider fills the bundle, which
        // bundleToString then logs.
        if (mServiceHandler != null) {
            mServiceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bundle xtraBundle = new Bundle();
                        boolean isOk = mLocMgr.sendExtraCommand(LocationManager.GPS_PROVIDER, "get_gps_data", xtraBundle);
                        writeLogToClient("sendExtraCommand [get_gps_data] suc:" + isOk + "," + bundleToString(xtraBundle));
                    } catch (Throwable e) {
                        writeLogToClient("sendExtraCommand [get_gps_data] fail:" + e.getClass().getName() + "," + e.getMessage());
                    }
                }
            }, 1000 * 15L);
        }
    }

    /**
     * Renders a bundle like JSON for the log. A bundle with a="x" and n=3 gives
     * Bundle{"a":"x","n":3}, and null gives Bundle{null}. Only String values get quotes, without
     * escaping, and other values use their toString.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder builder = new StringBuilder("Bundle{");
        if (bundle == null) {
            builder.append("null");
        } else {
            boolean bFirst = true;
            for (String key : bundle.keySet()) {
                if (!bFirst) {
                    builder.append(',');
                }
                builder.append('"');
                builder.append(key);
                builder.append('"');
                builder.append(':');
                Object value = bundle.get(key);
                boolean typeString = value instanceof String;
                if (typeString) {
                    builder.append('"');
                }
                builder.append(value);
                if (typeString) {
                    builder.append('"');
                }
                bFirst = false;
            }
        }
        builder.append("}");
        return builder.toString();
    }

    private void writeLogToClient(String s) {
        // This message is only a template. Each client receives its own copy.
        Message msg = Message.obtain(null,
                MSG_FROM_SERVICE_WRITE_LOG);
        Bundle data = new Bundle();
        data.putString("log_msg", "LTS," + s);
        msg.setData(data);
        sendMessageToClients(msg);
    }

    private void sendMessageToClients(Message msg) {
        List<Messenger> invalidClientList = null;
        for (Messenger clientMessenger : mMessengerClientList) {
            try {
                // Each client gets a fresh copy because a Message cannot be sent again once it is
                // in use.
                clientMessenger.send(Message.obtain(msg));
            } catch (RemoteException e) {
                // The client is dead, remove it from the list
                if (invalidClientList == null) {
                    invalidClientList = new ArrayList<>();
                }
                invalidClientList.add(clientMessenger);
            }
        }
        // Dead clients are removed after the loop rather than during it, so the list is not
        // changed while the for-each iterates over it.
        if (invalidClientList != null && !invalidClientList.isEmpty()) {
            mMessengerClientList.removeAll(invalidClientList);
        }
    }

    private void startAsForegroundService() {
        //已经启动了前台服务了直接返回
        if (mIsForegroundStarted) {
            return;
        }

        try {
            // create channel
            int sdkInt = Build.VERSION.SDK_INT;
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Channels exist only from Android O, so earlier versions skip creating one.
            if (sdkInt >= Build.VERSION_CODES.O && notificationManager != null) {
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        "位置服务", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel); //向系统注册渠道
            }

            // build notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle(getAppName() + "正在使用融合卫星定位");
            // The small icon is required for the notification, so getCurrentAppIconId never
            // returns 0.
            builder.setSmallIcon(getCurrentAppIconId());
            Notification notification = builder.build();

            if (sdkInt >= Build.VERSION_CODES.Q) {
                // service type
                try {
                    // On Q and later the service declares the location type. If that call throws,
                    // the failure is logged and startForeground is retried without a type. During
                    // onCreate no client is registered yet, so that log line reaches no one.
                    startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } catch (Throwable th) {
                    writeLogToClient("startFg with type fail:" + th.getClass().getName() + "," + th.getMessage());
                    startForeground(NOTIFICATION_ID, notification);
                }
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }

            // Set only after startForeground returns. On any failure it stays false and stopSelf
            // is requested.
            mIsForegroundStarted = true;
        } catch (Throwable local) {
            // 启动前台服务失败时退出服务
            local.printStackTrace();
            try {
                stopSelf();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    private int getCurrentAppIconId() {
        int appIconId = 0;
        try {
            appIconId = getPackageManager().getApplicationInfo(getPackageName(), 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An app with no icon, or a failed lookup, falls back to the system location icon.
        if (appIconId == 0) {
            appIconId = android.R.drawable.ic_menu_mylocation;
        }
        return appIconId;
    }

    private String getAppName() {
        // Uses the application label as resolved by the package manager.
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

}
