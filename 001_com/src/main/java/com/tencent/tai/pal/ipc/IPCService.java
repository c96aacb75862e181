/*
 * Android service that hosts the platform API implementations for IPC clients. On create it tries
 * to run in the foreground, subscribes to fetch-state requests and starts plugin initialisation.
 * When that finishes, it registers one implementation per API interface in the IPC registry, taken
 * from plugin factories or from built-in defaults. It then marks itself started, schedules a
 * service-state event and broadcasts its start-up with its package name. A client that missed the
 * event can publish IPC_EVENT_FETCH_SERVICE_STATE to have the state published again. On destroy it
 * uninitialises the plugin helper and unregisters every API.
 */
package com.tencent.tai.pal.ipc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.lanvenex.component.ipc.IPCBaseService;
import com.lanvenex.component.ipc.IPCEvent;
import com.lanvenex.component.ipc.IPCEventListener;
import com.tencent.tai.pal.INoProguardClass;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.audio.IAudioApi;
import com.tencent.tai.pal.api.bluetooth.IBluetoothApi;
import com.tencent.tai.pal.api.extensible.IExtensibleApi;
import com.tencent.tai.pal.api.input.ICabinKeyEventApi;
import com.tencent.tai.pal.api.ins.IInsApi;
import com.tencent.tai.pal.api.network.INetworkApi;
import com.tencent.tai.pal.api.power.IPowerApi;
import com.tencent.tai.pal.api.screen.IScreenApi;
import com.tencent.tai.pal.api.telephone.ITelephoneApi;
import com.tencent.tai.pal.api.vehiclebasicinfo.IVehicleBasicInfoApi;
import com.tencent.tai.pal.api.vehiclerichinfo.IVehicleRichInfoApi;
import com.tencent.tai.pal.apiholder.ApiHelper;
import com.tencent.tai.pal.apiholder.pluginLoader.BaseImplLoader;
import com.tencent.tai.pal.apiholder.pluginManager.PluginHelper;
import com.tencent.tai.pal.error.ErrorCodes;
import com.tencent.tai.pal.ipc.impl.audio.DefaultAudioImpl;
import com.tencent.tai.pal.ipc.impl.bluetooth.DefaultBluetoothImpl;
import com.tencent.tai.pal.ipc.impl.extensible.DefaultExtensibleImpl;
import com.tencent.tai.pal.ipc.impl.input.DefaultCabinKeyEventImpl;
import com.tencent.tai.pal.ipc.impl.ins.DefaultInsImpl;
import com.tencent.tai.pal.ipc.impl.network.DefaultNetworkImpl;
import com.tencent.tai.pal.ipc.impl.power.DefaultPowerImpl;
import com.tencent.tai.pal.ipc.impl.screen.DefaultScreenImpl;
import com.tencent.tai.pal.ipc.impl.telephone.DefaultTelephoneImpl;
import com.tencent.tai.pal.ipc.impl.vehiclebasicinfo.DefaultVehicleBasicInfoImpl;
import com.tencent.tai.pal.ipc.impl.vehiclerichinfo.DefaultVehicleRichInfoImpl;
import com.tencent.tai.pal.util.ThreadUtils;

public class IPCService extends IPCBaseService implements INoProguardClass {

    private static final String TAG = "PAL_SDK.IPCService";
    private static final String CHANNEL_ID = "20000";
    private static final String CHANNEL_NAME = "PAL Service";

    private static final String POWER_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app.PowerFactoryImpl";
    private static final String VEHICLE_BASIC_INFO_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app" +
            ".VehicleBasicInfoFactoryImpl";
    private static final String SCREEN_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app.ScreenFactoryImpl";
    private static final String BLUETOOTH_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app.BluetoothFactoryImpl";
    private static final String NETWORK_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app.NetworkFactoryImpl";
    private static final String INS_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app.InsFactoryImpl";
    private static final String EXTENSIBLE_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app.ExtensibleFactoryImpl";

    private static final String CABIN_KEY_EVENT_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app" +
            ".CabinKeyEventFactoryImpl";
    private static final String VEHICLE_RICH_INFO_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app" +
            ".VehicleRichInfoFactoryImpl";

    private static final String TELEPHONE_FACTORY_CLASS_NAME =
            "com.tencent.tai.pal.plugin_app.TelephoneFactoryImpl";

    private static final String AUDIO_FACTORY_CLASS_NAME = "com.tencent.tai.pal.plugin_app.AudioFactoryImpl";
    public static final String IPC_EVENT_SERVICE = "IPC_EVENT_SERVICE";
    public static final String IPC_EVENT_SERVICE_STATE = "IPC_EVENT_SERVICE_STATE";
    public static final String IPC_EVENT_SERVICE_VERSION = "IPC_EVENT_SERVICE_VERSION";

    public static final String IPC_EVENT_FETCH_SERVICE_STATE = "IPC_EVENT_FETCH_SERVICE_STATE";

    /**
     * Gates publishServiceState. It is false until every API is registered, and it is reset on
     * both create and destroy.
     */
    private boolean isStarted = false;

    /**
     * Kept in a field so the listener passed to subscribe is a single, stable instance.
     */
    private final IPCEventListener mIpcEventListener = event -> IPCService.this.onIpcEvent(event);
    private PluginHelper mPluginHelper = new PluginHelper();

    /**
     * Creates a low-importance channel for the foreground notification. If the notification
     * manager is missing, the service stops itself but still returns the channel id.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private synchronized String createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            stopSelf();
        }
        return CHANNEL_ID;
    }

    /**
     * The publish runs 10 ms later on a worker thread and rechecks isStarted at that point. A
     * fetch request that arrives before the plugins finish therefore publishes nothing, and the
     * client gets the state from the publish that onPluginInitFinished triggers.
     */
    private void publishFinishEvent() {
        Log.i(TAG, "publishFinishEvent " + isStarted);
        ThreadUtils.runOnWorkerThreadDelayed(IPCService.this::publishServiceState, 10L);
    }

    /**
     * Picks the implementation for one interface. With failBack true the plugin factory is
     * skipped; otherwise the factory result is used unless it is null. Either way a null result
     * falls back to the matching Default implementation. The method throws instead of returning
     * false, so the return value is always true.
     */
    private <T extends IPCInterface> boolean registerApi(Class<T> c, String factoryClassName,
                                                         BaseImplLoader loader, boolean failBack) {
        IPCInterface api = null;
        // Rejected before any lookup, since every later branch compares or names the class.
        if (c == null) {
            throw new IllegalArgumentException("illegal argument! Class=null");
        }
        if (!failBack) {
            api = ApiHelper.getApi(c, factoryClassName, loader);
        }
        // For example, IAudioApi with failBack true skips ApiHelper and gets a DefaultAudioImpl
        // bound to this service.
        if (api == null) {
            if (c == IPowerApi.class) {
                api = new DefaultPowerImpl(this);
            } else if (c == IVehicleBasicInfoApi.class) {
                api = new DefaultVehicleBasicInfoImpl(this);
            } else if (c == IScreenApi.class) {
                api = new DefaultScreenImpl(this);
            } else if (c == IBluetoothApi.class) {
                api = new DefaultBluetoothImpl(this);
            } else if (c == INetworkApi.class) {
                api = new DefaultNetworkImpl(this);
            } else if (c == IInsApi.class) {
                api = new DefaultInsImpl(this);
            } else if (c == IExtensibleApi.class) {
                api = new DefaultExtensibleImpl(this);
            } else if (c == ICabinKeyEventApi.class) {
                api = new DefaultCabinKeyEventImpl(this);
            } else if (c == IVehicleRichInfoApi.class) {
                api = new DefaultVehicleRichInfoImpl(this);
            } else if (c == ITelephoneApi.class) {
                api = new DefaultTelephoneImpl(this);
            } else if (c == IAudioApi.class) {
                api = new DefaultAudioImpl(this);
            } else {
                // An error code is reported before the throw, so a class with no default branch
                // shows up in error reporting as well as failing registration.
                ErrorCodes.IPC_UNKNOWN_CLASS_ERROR.reportErrorCode();
                throw new IllegalArgumentException("unknown class " + c.getSimpleName());
            }
        }
        // c.cast throws if the factory returned an object that does not implement c, so a wrong
        // factory class fails here rather than inside a client call.
        getIPCRegistry().registerObject(c, c.cast(api));

        Log.w(TAG, "registerApi:" + api);
        return true;
    }

    /**
     * Must list the same classes that registerApi(loader, ...) registers. A new API needs an entry
     * here, one there, and a default branch.
     */
    private void unRegisterApi() {
        getIPCRegistry().unregisterObject(IPowerApi.class);
        getIPCRegistry().unregisterObject(IVehicleBasicInfoApi.class);
        getIPCRegistry().unregisterObject(IScreenApi.class);
        getIPCRegistry().unregisterObject(IBluetoothApi.class);
        getIPCRegistry().unregisterObject(INetworkApi.class);
        getIPCRegistry().unregisterObject(IInsApi.class);
        getIPCRegistry().unregisterObject(IExtensibleApi.class);
        getIPCRegistry().unregisterObject(ICabinKeyEventApi.class);
        getIPCRegistry().unregisterObject(IVehicleRichInfoApi.class);
        getIPCRegistry().unregisterObject(ITelephoneApi.class);
        getIPCRegistry().unregisterObject(IAudioApi.class);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification getNotification() {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createChannel();
        }
        Notification notification = new Notification.Builder(this, channelId)
                .setSmallIcon(android.R.drawable.ic_menu_more)
                .setContentTitle("")
                .setChannelId(channelId)
                .build();
        return notification;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w(TAG, "onCreate " + this);
        // Foreground start is attempted only on O and later. A failure is logged and the service
        // keeps running without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForeground(1, getNotification());
            } catch (Exception e) {
                Log.e(TAG, "startForeground fail", e);
            }
        }
        // Cleared before init starts, so fetch requests handled before registration completes
        // publish nothing.
        isStarted = false;
        // Subscribed before plugin init, so a request that arrives while plugins load is still
        // received; it simply publishes nothing until isStarted is true.
        getIPCCompanionClient().subscribe(IPC_EVENT_FETCH_SERVICE_STATE, mIpcEventListener);
        mPluginHelper.init(this, IPCService.this::onPluginInitFinished);
    }

    @Override
    public void onDestroy() {
        Log.w(TAG, "onDestroy " + this);
        super.onDestroy();
        // Cleared before the APIs are unregistered, so a delayed publish still pending is skipped
        // instead of announcing a service that is going away.
        isStarted = false;
        mPluginHelper.unInit();
        unRegisterApi();
    }

    /**
     * When init fails, every API is registered with failBack true, which means the built-in
     * defaults. The error code is reported only after the broadcast has gone out.
     */
    private void onPluginInitFinished(boolean isSuccess) {
        Log.e(TAG, "onCreate: PluginHelper onFinishListener");
        // Registration comes before isStarted is set, so clients are told the service is up only
        // once the registry is filled.
        registerApi(mPluginHelper.getLoader(), !isSuccess);
        isStarted = true;
        publishFinishEvent();

        // 广播通知 IPCService 已启动，附带本应用包名
        Intent notifyIPCServiceIntent = new Intent("tai_pal_ipc_service_start_up");
        notifyIPCServiceIntent.putExtra("package_name", getPackageName());
        sendBroadcast(notifyIPCServiceIntent);

        if (!isSuccess) {
            ErrorCodes.IPC_Plugin_INIT_ERROR.reportErrorCode();
        }
    }

    /**
     * Publishes an IPC_EVENT_SERVICE event whose bundle holds the started flag, which is true
     * whenever this point is reached, and the local version string.
     */
    private void publishServiceState() {
        if (!isStarted) {
            Log.e(TAG, "publishFinishEvent " + isStarted);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(IPC_EVENT_SERVICE_STATE, isStarted);
        bundle.putString(IPC_EVENT_SERVICE_VERSION, VersionInfo.getLocalVersion().toString());
        getIPCCompanionClient().publish(new IPCEvent(IPC_EVENT_SERVICE, bundle));
    }

    private void onIpcEvent(IPCEvent event) {
        Log.i(TAG, "onEvent " + event);
        // Any other event name is logged and ignored; this listener is subscribed to fetch-state
        // requests.
        if (event.name.equals(IPC_EVENT_FETCH_SERVICE_STATE)) {
            publishFinishEvent();
        }
    }

    /**
     * engineNotInstall is passed as failBack, so true skips every plugin factory and registers
     * only defaults.
     */
    private void registerApi(BaseImplLoader loader, boolean engineNotInstall) {
        registerApi(IPowerApi.class, POWER_FACTORY_CLASS_NAME, loader, engineNotInstall);
        registerApi(IVehicleBasicInfoApi.class, VEHICLE_BASIC_INFO_FACTORY_CLASS_NAME, loader,
                engineNotInstall);
        registerApi(IScreenApi.class, SCREEN_FACTORY_CLASS_NAME, loader, engineNotInstall);
        registerApi(IBluetoothApi.class, BLUETOOTH_FACTORY_CLASS_NAME, loader, engineNotInstall);
        registerApi(INetworkApi.class, NETWORK_FACTORY_CLASS_NAME, loader, engineNotInstall);
        registerApi(IInsApi.class, INS_FACTORY_CLASS_NAME, loader, engineNotInstall);
        registerApi(IExtensibleApi.class, EXTENSIBLE_FACTORY_CLASS_NAME, loader, engineNotInstall);
        registerApi(ICabinKeyEventApi.class, CABIN_KEY_EVENT_FACTORY_CLASS_NAME, loader,
                engineNotInstall);
        registerApi(IVehicleRichInfoApi.class, VEHICLE_RICH_INFO_FACTORY_CLASS_NAME, loader,
                engineNotInstall);
        registerApi(ITelephoneApi.class, TELEPHONE_FACTORY_CLASS_NAME, loader, engineNotInstall);
        registerApi(IAudioApi.class, AUDIO_FACTORY_CLASS_NAME, loader, engineNotInstall);
    }
}
