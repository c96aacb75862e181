/*
 * Keeps a client-side IPC connection to a PAL service alive and hands out per-class service
 * managers over it. init() stores the application context, creates the IPCAppClient, starts a
 * connection and arms two recovery paths, a keep-alive timer and a receiver for the service's
 * start-up broadcast, both of which reset the retry count and call reConnect(). A transport
 * connection alone does not count as connected: only the IPC_EVENT_SERVICE reply, requested right
 * after the link comes up, moves mServiceStatus to CONNECTED. Status changes go to every cached
 * BaseIPCManager and, after a 10 ms UI-thread delay, to the registered ManagerStateListeners.
 */
package com.tencent.tai.pal.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvenex.component.ipc.IPCConnection;
import com.lanvenex.component.ipc.IPCEvent;
import com.lanvenex.component.ipc.IPCEventListener;
import com.tencent.tai.pal.INoProguardClass;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.client.IServiceManager;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.ToastUtils;
import com.tencent.tai.pal.error.ErrorCodes;
import com.tencent.tai.pal.util.CompatUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.ThreadUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务管理器
 */
public class IPCServiceManager implements IServiceManager, INoProguardClass {
    private static final String TAG = "PAL_SDK.IPCServiceManager";

    /**
     * Connection states held in mServiceStatus. UNKNOWN is the value before init() and after
     * destroy(); postState() reports nothing for UNKNOWN or CONNECTING.
     */
    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_CONNECTED = 2;
    private static final int STATUS_UNKNOWN = -1;
    /**
     * reConnect() keeps scheduling itself while mRetryTimes is at most 15. Starting from 0, that
     * gives 17 connect() attempts about 2 s apart before it gives up.
     */
    private static final int MAX_RETRY_TIMES = 15;

    /**
     * Volatile because the UI thread, worker threads, the timer thread, the IPC callbacks and the
     * broadcast receiver all read and write it.
     */
    private volatile int mServiceStatus;
    /**
     * Built lazily by getPlatformSupportInfo() and cleared by destroy().
     */
    private PlatformSupportInfo mPlatformSupportInfo;
    private Context mContext;
    // 客户端状态监听器
    private final CopyOnWriteArrayList<PALServiceManager.ManagerStateListener> mClientStateListeners;

    /**
     * Created once in init() and kept across reconnects. Only destroy() sets it back to null.
     */
    private volatile IPCAppClient mIPCClient;
    // 保存PAL服务对象
    private final Map<Class, BaseIPCManager> mPALServices;
    // ipc函数执行工厂
    private final IPCFactory mIPCFactory;
    /**
     * Makes a second init() return early. Listeners passed to that later call are still
     * registered.
     */
    private volatile boolean mInitialized;
    private Timer mTimer;
    /**
     * Counts the reConnect() rounds since the last reset. onConnected, the timer and the start-up
     * broadcast reset it to 0.
     */
    private int mRetryTimes;

    /**
     * A single Runnable instance, so destroy() can remove a pending retry from the worker queue by
     * identity.
     */
    private final Runnable mBindServiceRunnable = this::retryConnect;
    /**
     * The same listener object is subscribed in connect() and unsubscribed after the CONNECTED
     * notice, so it must stay one instance.
     */
    private final IPCEventListener mIpcEventListener;
    private final BroadcastReceiver mBroadcastReceiver;

    /**
     * Only builds the collections and the two callbacks. Nothing connects until init() runs.
     */
    public IPCServiceManager() {
        mServiceStatus = STATUS_UNKNOWN;
        mIPCClient = null;
        mPALServices = new ConcurrentHashMap<>();
        mIPCFactory = new IPCFactory();
        mClientStateListeners = new CopyOnWriteArrayList<>();
        mInitialized = false;
        mTimer = null;
        mRetryTimes = 0;

        // Receives the service's answer to IPC_EVENT_FETCH_SERVICE_STATE, which is the only place
        // the status becomes CONNECTED.
        mIpcEventListener = new IPCEventListener() {
            @Override
            public void onEvent(IPCEvent event) {
                Log.i(TAG, "onEvent event: " + event + " this: " + this);
                if ("IPC_EVENT_SERVICE".equals(event.name)) {
                    BaseBundle eventData = event.data;

                    // On the first reply this records the remote version (if one is sent) and
                    // marks the service connected. A reply that arrives while already connected
                    // makes every cached manager fetch its IPC interface again.
                    if (mServiceStatus != STATUS_CONNECTED) {
                        String versionInfo = eventData.getString("IPC_EVENT_SERVICE_VERSION");
                        if (!TextUtils.isEmpty(versionInfo)) {
                            PALServiceManager.setRemoteVersion(VersionInfo.fromJsonString(versionInfo));
                        }
                        // Service connected.
                        mServiceStatus = STATUS_CONNECTED;

                        // 延时10ms通知状态
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 如果出现disconnect状态，则不通知连接
                                if (mServiceStatus == STATUS_CONNECTED) {
                                    // The 10 ms delay lets an onDisconnected that lands in between
                                    // suppress the connected notice. Unsubscribing afterwards
                                    // stops later replies from reaching this listener until the
                                    // next connect() subscribes it again.
                                    postState();
                                    mIPCClient.unsubscribe("IPC_EVENT_SERVICE", mIpcEventListener);
                                }
                            }
                        }, 10);
                    } else {
                        // 重新获取IPC句柄。
                        retryGetIpcInterface();
                    }
                }
            }
        };

        // Lets the service announce a restart, so recovery does not have to wait for the
        // keep-alive timer.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = (intent == null) ? null : intent.getAction();
                String packageName = (intent == null) ? null : intent.getStringExtra("package_name");
                Log.i(TAG, "ServiceManager.onReceive action=" + action + ", mServiceStatus=" + mServiceStatus);
                // Ignored while already connected or mid-connect, so a burst of broadcasts does
                // not stack up reconnect rounds.
                if ("tai_pal_ipc_service_start_up".equals(action)
                        && mServiceStatus != STATUS_CONNECTED
                        && mServiceStatus != STATUS_CONNECTING) {
                    // 重置连接次数为0
                    mRetryTimes = 0;
                    // The reconnect runs on a worker thread, not on the main thread that delivers
                    // broadcasts.
                    ThreadUtils.runOnWorkerThread(this::reConnectOnBroadcast);
                }
            }

            private void reConnectOnBroadcast() {
                reConnect();
            }
        };
    }

    /**
     * Sets CONNECTING before the request is sent. The status stays CONNECTING after onConnected
     * until the IPC_EVENT_SERVICE reply arrives.
     */
    private void connect() {
        Log.d(TAG, "connect ");
        mServiceStatus = STATUS_CONNECTING;
        mIPCClient.connect(IPCService.class.getName(),
                new IPCConnection.Listener() {
                    @Override
                    public void onConnected() {
                        Log.w(TAG, "onConnected mServiceStatus = " + mServiceStatus);
                        // A live transport resets the retry budget, so a link that comes up
                        // without the service reply can keep the 2 s retry loop going.
                        mRetryTimes = 0;
                        // Subscribing before publishing the fetch request ensures the service's
                        // reply is not missed.
                        ThreadUtils.runOnWorkerThreadDelayed(this::subscribeAndFetchState, 10);
                    }

                    @Override
                    public void onDisconnected() {
                        Log.w(TAG, "onDisconnected");
                        // Managers and listeners are told right away; listener callbacks still go
                        // through the 10 ms UI-thread hop.
                        mServiceStatus = STATUS_DISCONNECTED;
                        postState();
                    }

                    private void subscribeAndFetchState() {
                        mIPCClient.subscribe("IPC_EVENT_SERVICE", mIpcEventListener);
                        // 连接后主动询问服务状态
                        mIPCClient.publish(new IPCEvent("IPC_EVENT_FETCH_SERVICE_STATE"));
                    }
                });
    }

    private void initTimerTask() {
        // Only one keep-alive timer per instance. The first check runs after 30 s, then every 5
        // minutes, and reconnects whenever the state is not CONNECTED. The timer is
        // cancelled in destroy().
        if (mTimer == null) {
            mTimer = new Timer("pal-keep-bound-timer");
            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // It checks against CONNECTED rather than CONNECTING, so a connection stuck in
                    // CONNECTING is also torn down and retried.
                    if (mServiceStatus != STATUS_CONNECTED) {
                        // 重置连接次数为0
                        mRetryTimes = 0;
                        ThreadUtils.runOnWorkerThread(this::reConnectOnTimer);
                    }
                }
                private void reConnectOnTimer() {
                    reConnect();
                }
            };

            try {
                // First run after 30,000 ms, then every 300,000 ms.
                mTimer.schedule(timerTask, 30 * 1000, 5 * 60 * 1000);
            } catch (Exception e) {
                Log.e(TAG, "exception caught", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知ManagerStateListener服务状态
     *
     * @param connected true connect 状态；false disconnect 状态
     */
    private void notifyManagerStateListener(final boolean connected, final PlatformSupportInfo platformSupportInfo) {
        // Each listener gets its own delayed UI-thread task. The task captures the listener, so
        // unregistering it afterwards does not cancel a notice already queued.
        Log.i(TAG, "notifyManagerStateListener: connected=" + connected);
        // 通知客户端服务状态
        for (final PALServiceManager.ManagerStateListener listener: mClientStateListeners) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // The state is checked again when the task runs, so a notice is dropped if the
                    // status flipped within the 10 ms. For example, a "connected" notice is not
                    // delivered if onDisconnected ran in between.
                    if ((isServiceConnected() == connected) && (listener != null)) {
                        if (connected) {
                            listener.onConnected(platformSupportInfo);
                        } else {
                            listener.onDisconnected();
                        }
                    } else {
                        Log.e(TAG, "notifyManagerStateListener: connected=" + connected + "," + isServiceConnected());
                    }
                }
            }, 10);
        }
    }

    /**
     * Unlike the state notices, this calls onError straight away on the calling thread, which is
     * the worker thread in reConnect().
     */
    private void notifyServiceManagerError(int errorCode) {
        for (final PALServiceManager.ManagerStateListener listener: mClientStateListeners) {
            if (listener != null) {
                listener.onError(errorCode);
            }
        }
    }

    /**
     * 通知所有服务状态
     *
     * @param connected true connect 状态；false disconnect 状态
     */
    private void notifyServiceManagerState(final boolean connected) {
        // 通知每个service相应状态
        for (final BaseIPCManager manager: mPALServices.values()) {
            // Forwards the same flag to every manager cached by getService().
            if (manager != null) {
                if (connected) {
                    manager.notifyServiceState(true);
                } else {
                    manager.notifyServiceState(false);
                }
            }
        }
    }

    /**
     * Maps the current status onto both kinds of notification. The connected path also passes
     * getPlatformSupportInfo(), which builds the default info if none exists yet.
     */
    private void postState() {
        if (mServiceStatus == STATUS_CONNECTED) {
            notifyServiceManagerState(true);
            notifyManagerStateListener(true, getPlatformSupportInfo());
        } else if (mServiceStatus == STATUS_DISCONNECTED) {
            notifyServiceManagerState(false);
            notifyManagerStateListener(false, null);
        }
    }

    /**
     * Runs on worker threads, both from the timer or broadcast and from its own delayed
     * self-scheduling through mBindServiceRunnable.
     */
    private void reConnect() {
        Log.w(TAG, "reConnect mRetryTimes " + mRetryTimes);
        // Ends the retry chain once the IPC_EVENT_SERVICE reply has set CONNECTED.
        if (isServiceConnected()) {
            return;
        }
        // Drops the previous connection before opening a new one, so connect()'s listener only
        // receives callbacks for the latest attempt.
        if (mIPCClient != null) {
            mIPCClient.disconnect();
        }
        connect();
        // connect() has already been called at this point, so the last round still makes one
        // attempt. It then shows the toast, passes 4 to onError, and sets DISCONNECTED without
        // calling postState().
        if (mRetryTimes > MAX_RETRY_TIMES) {
            // 失败弹出提示
            ToastUtils.showToast(mContext, "PAL适配错误：绑定服务返回错误（一般是因为无法关联启动", Toast.LENGTH_LONG);
            notifyServiceManagerError(4);
            mServiceStatus = STATUS_DISCONNECTED;
        } else {
            // 重连次数自加
            ++mRetryTimes;
            // Schedules the next round whether or not this attempt succeeds. The early return
            // above ends the chain once the service is connected.
            ThreadUtils.runOnWorkerThreadDelayed(mBindServiceRunnable, 2000);
        }
    }

    /**
     * 注册创建PALManagerService事件的广播
     */
    private void registerServiceCreateBroadcast() {
        // Listens for the action the broadcast receiver checks.
        IntentFilter filter = new IntentFilter("tai_pal_ipc_service_start_up");
        try {
            // A failed registration is logged and swallowed, so init() still finishes. Only the
            // timer then drives recovery.
            CompatUtils.registerReceiver(mContext, mBroadcastReceiver, filter);
        } catch (Exception e) {
            Log.e(TAG, "exception caught", e);
            e.printStackTrace();
        }
    }

    /**
     * Asks each cached manager to fetch its remote interface again, without changing the
     * connection status.
     */
    private void retryGetIpcInterface() {
        for (final BaseIPCManager manager: mPALServices.values()) {
            if (manager != null) {
                manager.retryGetIpcInterface();
            }
        }
    }

    private void unregisterServiceCreateBroadcast() {
        // Uses mContext, so it must run before destroy() clears that field.
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    // 以下为类实现的接口
    /**
     * @brief 销毁PAL SDK
     */
    @Override
    public void destroy(){
        // unregisterReceiver throws if init() never registered the receiver. The mInitialized flag
        // is reset here, so init() on the same instance sets everything up again after destroy.
        unregisterServiceCreateBroadcast();
        // Cancelling the timer stops later keep-alive runs.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Removes a queued retry so the reconnect chain cannot bring the connection back after
        // destroy(). A retry that is already running is not stopped.
        ThreadUtils.removeOnWorkerThread(mBindServiceRunnable);
        mInitialized = false;
        mContext = null;
        mClientStateListeners.clear();
        mServiceStatus = STATUS_UNKNOWN;
        mPlatformSupportInfo = null;
        // mPALServices is not cleared, so managers created before destroy() are still returned by
        // getService() after a later init().
        mIPCClient = null;
    }

    /**
     * 获取PAL适配包名
     *
     * @return PAL适配包名
     */
    @Override
    public String getCurrentAdaptationPackageName() {
        // Returns null before init() and after destroy().
        return (mIPCClient != null) ? mIPCClient.getPackageName() : null;
    }

    /**
     * 获取 PAL 适配平台支持信息
     *
     * @return 平台支持信息
     */
    @Override
    public PlatformSupportInfo getPlatformSupportInfo() {
        // Built on first use with every flag set to true. The same object is returned until
        // destroy() clears it.
        if (mPlatformSupportInfo == null) {
            mPlatformSupportInfo = new PlatformSupportInfo();
            // 缺省认为都支持
            mPlatformSupportInfo.vehicleBasicInfo_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_getDayNightMode_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_getDeviceId_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_getVehicleId_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_getGear_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_getSeatBeltBuckled_supported= true;
            mPlatformSupportInfo.vehicleBasicInfo_getSpeed_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_registerOnVehicleBasicInfoListener_unregisterOnVehicleBasicInfoListener_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_registerOnVehicleSpeedListener_unregisterOnVehicleSpeedListener_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_getPermanentPartitionPath_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_getChannel_supported = true;
            mPlatformSupportInfo.vehicleBasicInfo_getVehicleModel_supported = true;

            mPlatformSupportInfo.vehicleRichInfo_supported = true;
            mPlatformSupportInfo.vehicleRichInfo_registerOnDrivingSafetyDisclaimerListener_unregisterOnDrivingSafetyDisclaimerListener_supported = true;
            mPlatformSupportInfo.vehicleRichInfo_getDrivingSafetyDisclaimerInfo_supported = true;
            mPlatformSupportInfo.vehicleRichInfo_registerOnDrivingControlStatusChangeListener_unregisterOnDrivingControlStatusChangeListener_supported = true;
            mPlatformSupportInfo.vehicleRichInfo_getDrivingControlStatus_supported = true;

            mPlatformSupportInfo.audio_supported = true;
            mPlatformSupportInfo.audio_getStreamType_supported = true;
            mPlatformSupportInfo.audio_isStreamMute_supported = true;
            mPlatformSupportInfo.audio_getStreamMaxVolume_supported = true;
            mPlatformSupportInfo.audio_getStreamVolume_supported = true;
            mPlatformSupportInfo.audio_setStreamVolume_supported = true;
            mPlatformSupportInfo.audio_requestAudioFocus_abandonAudioFocus_supported = true;
            mPlatformSupportInfo.audio_adjustStreamVolume_supported = true;
            mPlatformSupportInfo.audio_adjustVolume_supported = true;
            mPlatformSupportInfo.audio_adjustAllVolume_supported = true;
            mPlatformSupportInfo.audio_getCurrentActiveStream_supported = true;
            mPlatformSupportInfo.audio_requestMicFocus_abandonMicFocus_supported = true;
            mPlatformSupportInfo.audio_registerOnStreamVolumeChangeListener_unregisterOnStreamVolumeChangeListener_supported = true;

            mPlatformSupportInfo.bluetooth_supported = true;
            mPlatformSupportInfo.bluetooth_getConnectionState_supported = true;
            mPlatformSupportInfo.bluetooth_getDeviceMac_supported = true;
            mPlatformSupportInfo.bluetooth_getDeviceName_supported = true;
            mPlatformSupportInfo.bluetooth_enableBluetooth_supported = true;
            mPlatformSupportInfo.bluetooth_registerOnDeviceConnectionStateChange_unregisterOnDeviceConnectionStateChange_supported = true;

            mPlatformSupportInfo.cabinKey_supported = true;
            mPlatformSupportInfo.cabinKey_registerCabinKeyEventDispatcher_unregisterCabinKeyEventDispatcher_supported = true;
            mPlatformSupportInfo.ins_supported = true;
            mPlatformSupportInfo.ins_registerOnInsInfoChangeListener_unregisterOnInsInfoChangeListener_supported = true;

            mPlatformSupportInfo.power_supported = true;
            mPlatformSupportInfo.power_getPowerInfo_supported = true;
            mPlatformSupportInfo.power_getPowerLevelAfterDriving_supported = true;
            mPlatformSupportInfo.power_getPowerType_supported = true;
            mPlatformSupportInfo.power_registerOnPowerLevelLowListener_unregisterOnPowerLevelLowListener_supported = true;

            mPlatformSupportInfo.telephone_supported = true;
            mPlatformSupportInfo.telephone_answerInComingCall_supported = true;
            mPlatformSupportInfo.telephone_call_supported = true;
            mPlatformSupportInfo.telephone_getRecentContact_supported = true;
            mPlatformSupportInfo.telephone_ignoreInComingCall_supported = true;
            mPlatformSupportInfo.telephone_refuseInComingCall_supported = true;
            mPlatformSupportInfo.telephone_registerOnTelInfoListener_unregisterOnTelInfoListener_supported = true;

            mPlatformSupportInfo.network_supported = true;
            mPlatformSupportInfo.network_enableMobileNetwork_supported = true;
            mPlatformSupportInfo.network_enableWifi_supported = true;
            mPlatformSupportInfo.network_getMobileConnectionState_supported = true;
            mPlatformSupportInfo.network_getWifiConnectionState_supported = true;
            mPlatformSupportInfo.network_jumpToNetworkSettingPage_supported = true;
            mPlatformSupportInfo.network_getActiveNetworkType_supported = true;
            mPlatformSupportInfo.network_registerOnActiveNetworkTypeChangeListener_unregisterOnActiveNetworkTypeChangeListener_supported = true;
            mPlatformSupportInfo.network_isNetworkAvailable_supported = true;
            mPlatformSupportInfo.network_registerOnNetworkAvailabilityChangeListener_unregisterOnNetworkAvailabilityChangeListener_supported = true;
            mPlatformSupportInfo.network_getNetworkSignalStrength_supported = true;
            mPlatformSupportInfo.network_registerOnNetworkSignalStrengthChangeListener_unregisterOnNetworkSignalStrengthChangeListener_supported = true;

            mPlatformSupportInfo.screen_supported = true;
            mPlatformSupportInfo.screen_adjustScreenBrightness_supported = true;
            mPlatformSupportInfo.screen_getScreenBrightness_supported = true;
            mPlatformSupportInfo.screen_getScreenMAXBrightness_supported = true;
            mPlatformSupportInfo.screen_isScreenMute_supported = true;

            mPlatformSupportInfo.extensible_supported = true;
            mPlatformSupportInfo.extensible_callExtensibleApi_supported = true;
            mPlatformSupportInfo.extensible_registerExtensibleListener_unregisterExtensibleListener_supported = true;
        }
        return mPlatformSupportInfo;
    }

    /**
     * 获取对应的PAL服务句柄
     *
     * @param serviceClass PAL服务类型
     * @param <T>          PAL实际类型
     * @return PAL 服务，若当前服务未连接，则抛出 IllegalStateException
     */
    @Override
    public <T> T getService(Class<T> serviceClass) throws IllegalArgumentException, IllegalStateException{
        // The connection check comes before the argument check. A null serviceClass on a
        // disconnected manager therefore gets IllegalStateException, not IllegalArgumentException.
        if (!isServiceConnected()) {
            ErrorCodes.IPC_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR.reportErrorCode();
            throw new IllegalStateException("IPCServiceManager not connected!");
        }
        if (serviceClass == null) {
            ErrorCodes.IPC_ERROR.reportErrorCode();
            throw new IllegalArgumentException("illegal argument! serviceClass=null");
        }

        // ConcurrentHashMap gives lock-free reads for classes that are already cached. Only a
        // cache miss takes the lock.
        BaseIPCManager iService = mPALServices.get(serviceClass);
        if (iService == null) {
            // The second lookup inside the lock stops two threads that both missed from creating
            // two managers for the same class.
            synchronized (mPALServices) {
                iService = mPALServices.get(serviceClass);
                if (iService == null) {
                    iService = mIPCFactory.createManager(mContext, mIPCClient, serviceClass);
                    // A new manager is told the current state once, since it missed any earlier
                    // notifyServiceManagerState broadcast.
                    if (isServiceConnected()) {
                        iService.notifyServiceState(true);
                    }
                    mPALServices.put(serviceClass, iService);
                }
            }
        }
        // The cast is unchecked. If the factory returns an object that is not a T, the
        // ClassCastException surfaces at the caller's assignment, not here.
        return (T) iService;
    }

    /**
     * 初始化
     *
     * @param context 应用上下文
     */
    @Override
    public void init(Context context, PALServiceManager.ManagerStateListener listener) throws RuntimeException {
        // Registers the listener before the early returns, so repeated init() calls still add
        // listeners. If already connected, the listener also gets an immediate onConnected.
        registerManagerStateListener(listener);
        if (mInitialized) {
            Log.e(TAG, "init already init. return " + this);
            return;
        }
        // Skips setup while a connection attempt is in progress, even if mInitialized is false.
        if (mServiceStatus == STATUS_CONNECTING) {
            Log.e(TAG, "init connecting return " + this);
            return;
        }

        // Keeps the application context, not the caller's context, because this object outlives
        // the caller through the timer and the receiver.
        mContext = context.getApplicationContext();
        Log.w(TAG, "init: mContext=" + mContext + " this: " + this);
        // Reuses an existing client if there is one.
        if (mIPCClient == null) {
            mIPCClient = new IPCAppClient(mContext);
        }
        // connect() needs mIPCClient, so it must run after the client is created. The timer's
        // first check comes 30 s later.
        connect();
        initTimerTask();
        registerServiceCreateBroadcast();
        mInitialized = true;
    }
    /**
     * 检查适配可用性
     *
     * @param context 应用上下文
     * @return true：适配有效；false：适配无效
     */
    @Override
    public boolean isAdaptationAvailable(Context context) {
        // Always reports the adaptation as unavailable, whatever context is passed.
        return false;
    }

    /**
     * @brief 判断PAL服务是否连接
     *
     * @return true 代表 PAL 服务已连接
     */
    @Override
    public boolean isServiceConnected(){
        // Only CONNECTED counts. CONNECTING, DISCONNECTED and UNKNOWN all return false.
        return mServiceStatus == STATUS_CONNECTED;
    }

    /**
     * 注册监听PAL服务状态变化的监听器
     *
     * @param listener PAL服务状态变化的监听器
     */
    @Override
    public void registerManagerStateListener(PALServiceManager.ManagerStateListener listener) {
        // Null and duplicate listeners are ignored, so a listener is notified at most once per
        // state change.
        if (listener != null && !mClientStateListeners.contains(listener)) {
            mClientStateListeners.add(listener);
        }
        // A listener added while already connected would otherwise never hear about that state. It
        // gets its own delayed callback, and the check is repeated when the callback runs.
        if (isServiceConnected() && listener != null) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isServiceConnected()) {
                        Log.i(TAG, "registerManagerStateListenerInner runOnUiThread isServiceConnected==true");
                        // This catch-up callback passes null, not the platform support info that
                        // postState() passes.
                        listener.onConnected(null);
                    } else {
                        Log.e(TAG, "registerManagerStateListenerInner runOnUiThread isServiceConnected==false");
                    }
                }
            }, 10);
        }
    }

    /**
     * 取消注册PAL服务状态监听器
     *
     */
    @Override
    public void unregisterManagerStateListener(PALServiceManager.ManagerStateListener listener){
        // Notices already queued on the UI thread for this listener still run.
        mClientStateListeners.remove(listener);
    }

    /**
     * Called through mBindServiceRunnable each time a retry delay ends.
     */
    private void retryConnect() {
        reConnect();
    }

}
