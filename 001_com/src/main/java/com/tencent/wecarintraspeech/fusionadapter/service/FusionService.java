/*
 * Runs the IPC service that remote packages bind to. On creation it prepares a notification
 * channel, briefly enters the foreground, and sets up the dispatcher, access filter, IPC module
 * and RPC object. It then binds InterVrLogicService in its own package. onStartCommand repeats the
 * foreground step, and onDestroy unbinds that service.
 */
package com.tencent.wecarintraspeech.fusionadapter.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.lanvenex.component.ipc.IPCBaseService;
import com.tencent.wecarintraspeech.fusionadapter.FusionAdapter;
import com.tencent.wecarintraspeech.intervrlogic.R;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.inner.service.ktipc.FusionServiceIPCModule;
import com.tencent.wecarspeech.fusionsdk.inner.service.ktipc.IFusionServiceIPC;

public class FusionService extends IPCBaseService {
    private static final String TAG = "FusionService#";

    /**
     * FusionServiceRPCObject is registered as the IFusionServiceIPC object, so remote invokes land
     * in its methods. install only sets the access filter if none is set yet.
     */
    public final void initIpc() {
        LogHelper.debugWithTag(TAG, "initIPC");
        // 初始化Dispatcher
        FusionAdapter.initDispatcher(getApplicationContext());
        FusionServiceAccessFilter.install(getApplicationContext());
        getIPCRegistry().registerModule(new FusionServiceIPCModule(getApplicationContext(),
                "fusion_service"));
        getIPCRegistry().registerObject(IFusionServiceIPC.class, new FusionServiceRPCObject());
    }

    /**
     * The channel id "FusionService" must match the one the Notification.Builder uses in
     * startForegroundNotification.
     */
    public final void createNotificationChannel(){
        // 通知渠道的id
        String id = "FusionService";
        // 用户可以看到的通知渠道的名字.
        CharSequence name = "语音";
        // 构建一个通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O on, so older versions create
            // nothing.
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel mChannel = new NotificationChannel(id,name,importance);
            // 配置通知渠道的属性
            //指示灯
            mChannel.enableLights(false);
            //震动
            mChannel.enableVibration(false);
            // 最后在NotificationManager中创建该通知渠道
            NotificationManager notificationManager = (NotificationManager)
                        getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    //转为前台通知服务
    public void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context =  getApplicationContext();
            Notification.Builder builder = new Notification.Builder(context, "FusionService")
                    .setSmallIcon(R.drawable.notification_icon_background)
                    .setContentTitle("");

            // Enters the foreground with notification id 1 on the FusionService channel.
            // stopForeground(true) then leaves the foreground state and removes that notification
            // at once.
            startForeground(1, builder.build());

            stopForeground(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogHelper.debugWithTag(TAG, "onBind，intent:" + intent);
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // createNotificationChannel runs first because the notification posted next names its
        // channel.
        createNotificationChannel();
        startForegroundNotification();
        initIpc();
        bindInterVrService(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.warn(TAG, "onDestroy: ");
        unbindInterVrService(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    // 交互层服务的连接
    public final ServiceConnection interVrServiceConnection = new ServiceConnection() {
        // Both callbacks are empty. The binding is held for BIND_AUTO_CREATE, which makes the
        // system create the target service and keep it while the binding lasts.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    public final void unbindInterVrService(Context context) {
        if (context == null) return;
        // unbindService throws IllegalArgumentException when the connection is not bound; the
        // exception is logged and swallowed.
        try {
            context.unbindService(interVrServiceConnection);
        } catch (Exception e) {
            LogHelper.errorWithThrowable(TAG, "unbindService exception:" + e.getMessage(), e);
            e.printStackTrace();
        }
    }

    public final void bindInterVrService(Context context) {
        if(context == null ) return;
        Intent intentService =new Intent("com.tencent.wecarspeech.intervrlogic.new.InterVrLogicService");
        // setPackage pins the action-only intent to this app's own package, which bindService
        // requires for intents without an explicit component.
        intentService.setPackage(context.getApplicationInfo().packageName);
        context.bindService(intentService, interVrServiceConnection, Context.BIND_AUTO_CREATE);
    }
}
