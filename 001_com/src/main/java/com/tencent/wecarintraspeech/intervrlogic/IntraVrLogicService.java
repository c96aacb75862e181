/*
 * Runs the speech logic as an Android service. On creation it sets up a low-importance
 * notification channel and briefly enters and leaves the foreground. It then initialises the SDK
 * singleton and an RPC object built around the SDK's engine. Finally it exposes that object and a
 * routing module through the IPC registry inherited from IPCBaseService. The order in onCreate
 * matters: the notification needs its channel, and IPC registration needs the RPC object that
 * initService creates.
 */
package com.tencent.wecarintraspeech.intervrlogic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lanvenex.component.ipc.IPCBaseService;
import com.tencent.wecarintraspeech.fusionadapter.service.FusionServiceAccessFilter;
import com.tencent.wecarintraspeech.intervrlogic.ktipc.IntraVrLogicRPCObject;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.intraspeech.ktipc.IIntraSpeechServiceIPC;

import com.tencent.wecarspeech.fusionsdk.inner.service.ktipc.FusionServiceIPCModule;
import sdk.SdkInstance;

public class IntraVrLogicService extends IPCBaseService {

    private static final String TAG = "IntraVrLogicService";
    /**
     * Shared by the channel and the notification builder, so both refer to the same channel.
     */
    private static final String CHANNEL_ID = "10002";
    // true until initService() has run once
    public boolean initialized = true;
    /**
     * Created lazily in initService and reused if already set; initIPC registers whatever this
     * field holds, so it must run after initService.
     */
    public IntraVrLogicRPCObject rpcObject;

    public final void initIPC() {
        LogHelper.debugWithTag(TAG, "initIPC");

        // 注册路由服务
        getIPCRegistry().registerModule(new FusionServiceIPCModule(getApplicationContext(),
                "intra_speech_service"));

        // 注册IPC对象
        getIPCRegistry().registerObject(IIntraSpeechServiceIPC.class, rpcObject);
    }

    /**
     * Synchronized so two concurrent callers cannot both pass the flag check; the flag is cleared
     * before the SDK is touched, so any later call only logs an error and returns.
     */
    public final synchronized void initService() {
        if (!initialized) {
            LogHelper.error(TAG, "IntraVrLogicService is already inited.");
            return;
        }

        FusionServiceAccessFilter.install(getApplicationContext());

        initialized = false;
        // init sdk with context
        SdkInstance.getInstance().init(this);
        // create the RPC object once
        if (rpcObject == null) {
            rpcObject = new IntraVrLogicRPCObject(SdkInstance.getInstance().getEngine());
        }
        SdkInstance.getInstance().registerRpcObject(rpcObject);
    }

    public final void createNotificationChannel() {
        // Notification channels exist only from API 26, so on older devices this method does
        // nothing; the null check skips creation if no NotificationManager is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
            // 设定通知的重要性
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "wecaspeech_channel1",
                    NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * 开启前台通知.
     */
    public void startForegroundNotification() {
        // Only on API 26 and later, it posts a notification on CHANNEL_ID as foreground
        // notification id 1 and immediately removes it with stopForeground(true), so the service
        // enters and leaves foreground state in one step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
            Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID);
            builder.setContentText(this.getString(R.string.app_name));
            builder.setContentTitle(this.getString(R.string.app_name));
            builder.setSmallIcon(R.drawable.notification_icon_background);
            //Notification for Android 8.0 later
            startForeground(1, builder.build());
            // 开启前台服务后，立马停止前台状态
            stopForeground(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogHelper.warn(TAG, "onCreate");

        //创建NotificationChannel for Android 8.0 later
        createNotificationChannel();

        startForegroundNotification();

        // Must come before initIPC, which registers rpcObject under IIntraSpeechServiceIPC and
        // would otherwise register a null object.
        initService();
        initIPC();

        LogHelper.error(TAG, "onCreate, finished.");
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogHelper.warn(TAG, "onBind, intent:" + intent);
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated on every start request, so each startService call also gets the brief
        // foreground pass.
        startForegroundNotification();

        return super.onStartCommand(intent, flags, startId);
    }

}
