/*
 * Android bound service that is the single entry point for clients: onBind hands out a stub
 * through which they fetch per-domain service binders by name, read the platform support info and
 * negotiate versions. onCreate moves the service to the foreground on Android O and later. It then
 * sets up the ServiceRegistry singleton that getService and getSupportInfo depend on, and sends a
 * startup broadcast once per process. versionMatch records each caller's version under its uid in
 * ClientInfo, and onDestroy clears that record.
 */
package com.tencent.tai.pal.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.RequiresApi;

import com.tencent.tai.pal.ClientInfo;
import com.tencent.tai.pal.INoProguardClass;
import com.tencent.tai.pal.IPALServiceAidl;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.error.ErrorCodes;
import com.tencent.tai.pal.util.Log;

public class PALCoreService extends Service implements INoProguardClass {
    private static final String CHANNEL_ID = "20000";
    private static final String CHANNEL_NAME = "PAL Service";

    /**
     * Static, so the broadcast goes out only once per process even if the service is destroyed and
     * created again.
     */
    private static boolean sHasSentBroadcast = false;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private synchronized String createChannel() {
        // Creating a channel whose ID already exists does not add a second one, so repeated calls
        // are harmless. If the manager is missing, the service stops itself, yet the ID is still
        // returned.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mNotificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        } else {
            stopSelf();
        }

        return CHANNEL_ID;
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification getNotification() {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createChannel();
        }

        return new Notification.Builder(this, channelId)
                .setSmallIcon(android.R.drawable.ic_menu_more)
                .setContentTitle("")
                .setChannelId(channelId)
                .build();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mServiceImpl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("PAL_SDK", "PALCoreService.onCreate");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Android O and later expect a started service to go to the foreground with a
                // notification. A failure is only logged, and the service keeps running without
                // it.
                startForeground(1, getNotification());
            } catch (Exception e) {
                Log.e("PAL_SDK", "startForeground fail", e);
            }
        }

        // Must run before any client call reaches mServiceImpl, because the registry builds
        // services from the platform adapter set up here. init does nothing when already set up.
        ServiceRegistry.getInstance().init(this);
        if (!sHasSentBroadcast){
            sHasSentBroadcast = true;
            Intent i = new Intent("tai_pal_core_service_start_up");
            i.putExtra("package_name", getPackageName());
            sendBroadcast(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the client versions stored by versionMatch.
        ClientInfo.clear();
    }

    private IPALServiceAidl.Stub mServiceImpl = new IPALServiceAidl.Stub() {
        @Override
        public IBinder getService(String serviceName, String apiVersion) throws RemoteException {
            // The registry creates and caches the service on the first request for a name. Only an
            // unknown name yields null.
            IService service = ServiceRegistry.getInstance().getService(serviceName);
            if (service == null) {
                ErrorCodes.SERVICE_GET_SERVICE_RETURN_NULL_ERROR.reportErrorCode();
                // IllegalArgumentException is one of the exception types Binder passes back to the
                // remote caller, so the client sees this message.
                throw new IllegalArgumentException("Service:" + serviceName
                        + " not supported.PALCoreService versionName:4.1.0.148 versionCode:202512101015");
            }
            return service.getBinder();
        }

        @Override
        public String getSupportInfo() throws RemoteException {
            Log.i("PAL_SDK", "PALCoreService.getSupportInfo SupportInfo:" + ServiceRegistry.getInstance().getSupportInfo());
            return ServiceRegistry.getInstance().getSupportInfo();
        }

        @Override
        public String versionMatch(String clientVersionInfo) throws RemoteException {
            // get client info
            VersionInfo clientVersion = VersionInfo.fromJsonString(clientVersionInfo);
            Log.i("PAL_SDK", "PALCoreService.versionMatch clientVersionInfo:" + clientVersionInfo);

            // get pal service version info
            VersionInfo serverVersionInfo = VersionInfo.getLocalVersion();
            Log.i("PAL_SDK", "PALCoreService.versionMatch serverVersionInfo:" + serverVersionInfo);

            // save client info
            if (clientVersion != null) {
                // getCallingUid names the remote client only while this binder call is running, so
                // it is read here.
                int uid = Binder.getCallingUid();
                ClientInfo.addClientVersion(uid, clientVersion);
                Log.i("PAL_SDK", "client uid:" + uid + " ClientVersionInfo:" + clientVersion);

                // return pal service version info
                int majorVersion = clientVersion.getMajorVersion();
                // major version
                if (serverVersionInfo.getMajorVersion() > majorVersion) {
                    if (majorVersion == 2) {
                        throw new IllegalArgumentException("version 2.x is no longer supported, please update to 3.x");
                    }

                    // clients with major version 0 get a fake 0.0.0.0 version info
                    if (majorVersion == 0) {
                        final String fakeVersionStringForClientVersion0;
                        fakeVersionStringForClientVersion0 = "{\"mBuildNumber\":0,\"mDebugVersion\":false,\"mFeatureVersion\":0,\"mFixVersion\":0,\"mMajorVersion\":0,\"mVersionCode\":0,\"mVersionName\":\"0.0.0.0\"}";
                        Log.i("PAL_SDK", "PALCoreService.versionMatch return fake versionInfo:" + fakeVersionStringForClientVersion0);
                        return fakeVersionStringForClientVersion0;
                    }
                    return serverVersionInfo.toString();
                }

                return serverVersionInfo.toString();
            } else {
                throw new IllegalArgumentException("client versionInfo should NOT be NULL");
            }
        }
    };

}
