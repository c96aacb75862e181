/*
 * Keeps a client connected to a remote bound service and hands out per-class manager objects
 * backed by binders from that service. Status moves from DISCONNECTED to CONNECTING when
 * ServiceConnectionHelper accepts a bind, then to CONNECTED once the worker task in
 * onServiceConnected has checked versions and loaded platform support info. Rebinds are requested
 * from several places: failed binds retry after 1 s, a 30 s connect timeout, a start-up broadcast,
 * binder death, and a five-minute keep-bound timer. All of them go through mBindServiceRunnable,
 * which binds only while DISCONNECTED. init must run first because it sets mContext, and destroy
 * undoes its setup. Listener callbacks are posted to the UI thread.
 */
package com.tencent.tai.pal.client.cs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.tai.pal.IPALServiceAidl;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.client.IServiceManager;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.ToastUtils;
import com.tencent.tai.pal.client.cs.impl.ManagerFactory;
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
 * This class includes basic methods to implement a client-server multiple-process
 * manager.
 */
public final class ServiceManager implements IServiceManager, ServiceConnectionHelper.ServiceConnectionListener {
    /**
     * In seconds; onBindSuccess multiplies it by 1000, so the timeout runnable fires 30000 ms
     * after a bind is accepted.
     */
    private static final int BIND_SERVICE_TIME_OUT = 30;
    /**
     * Cap on consecutive failed binds; past it onBindFail stops scheduling retries and reports the
     * error code to listeners.
     */
    private static final int MAX_RETRY_TIMES = 30;
    /**
     * Only mServiceStatus holds these values; STATUS_UNKNOWN is used only by statusToString for
     * logging.
     */
    private static final int STATUS_CONNECTED = 2;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_UNKNOWN = -1;
    /**
     * Copy-on-write so the notify loops can iterate while listeners are added or removed on other
     * threads; registerManagerStateListener keeps out duplicates.
     */
    private final CopyOnWriteArrayList<PALServiceManager.ManagerStateListener> mClientStateListeners = new CopyOnWriteArrayList<>();
    /**
     * Lazily filled by getService, one manager per requested class; notifyServiceManagerState
     * pushes each connect or disconnect to every entry.
     */
    private final Map<Class, BaseManager> mPALServices = new ConcurrentHashMap<>();
    /**
     * Registers this object as the listener, so binding callbacks arrive at onServiceConnected and
     * onServiceDisconnected.
     */
    private final ServiceConnectionHelper mServiceConnectionHelper = new ServiceConnectionHelper(this);
    /**
     * Guards mBinder while onServiceConnected assigns it and queries it, and while
     * getServiceBinder uses it.
     */
    private final Object mBinderLock = new Object();
    private final ManagerFactory mManagerFactory = new ManagerFactory();

    /**
     * The device, pal, service supported configurations.
     */
    private volatile PlatformSupportInfo mPlatformSupportInfo = null;

    /**
     * The android context instance.
     */
    private volatile Context mContext = null;

    /**
     * The service binder as IPALServiceAidl interface.
     */
    private volatile IPALServiceAidl mBinder = null;

    /**
     * Whether this manager is initialized or not.
     */
    private volatile boolean mInitialized = false;
    /**
     * Current service status, see {STATUS_CONNECTED, STATUS_CONNECTING,
     * STATUS_DISCONNECTED}.
     */
    private volatile int mServiceStatus = STATUS_DISCONNECTED;
    /**
     * Created once by initTimerTask and cancelled and cleared by destroy, so a later init can
     * create it again.
     */
    private Timer mTimer;
    /**
     * How many times to retry.
     */
    private int mRetryTimes = 0;
    /**
     * Binding only when DISCONNECTED means a request from the timer, broadcast, death or retry
     * path does nothing while a bind is in flight or already connected.
     */
    private final Runnable mBindServiceRunnable = new Runnable() {
        @Override
        public void run() {
            int status = getServiceStatus();
            Log.i("PAL_SDK", "ServiceManager.mBindServiceRunnable status=" + statusToString(status));
            if (status == STATUS_DISCONNECTED) {
                bindService();
            }
        }
    };
    /**
     * Posted by onBindSuccess. If onServiceConnected has not finished after 30 s, status is still
     * CONNECTING and this binds again. A successful connect removes it, and a failed connect sets
     * DISCONNECTED, which makes it a no-op.
     */
    private final Runnable mBindServiceTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            int status = getServiceStatus();
            Log.i("PAL_SDK", "ServiceManager.mBindServiceTimeOutRunnable status=" + statusToString(status));
            if (status == STATUS_CONNECTING) {
                bindService();
            }
        }
    };
    /**
     * Reacts only to the start-up action registered in registerServiceCreateBroadcast; the package
     * name extra is only logged.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = (intent == null ? null : intent.getAction());
            Log.i("PAL_SDK", "ServiceManager.onReceive action=" + action + ", packageName=" + (intent != null ? intent.getStringExtra("package_name") : null));
            if ("tai_pal_core_service_start_up".equals(action)) {
                if (getServiceStatus() == STATUS_DISCONNECTED) {
                    scheduleBindServiceOnWorkerThread(0);
                }
            }
        }
    };
    /**
     * Linked in onServiceConnected. It asks for a rebind after 5000 ms, which binds only if status
     * has become DISCONNECTED by then, for example through onServiceDisconnected.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.i("PAL_SDK", "ServiceManager: DeathRecipient binderDied BindService");
            scheduleBindServiceOnWorkerThread(5000L);
        }
    };

    /**
     * Reflects only whether the bind request was accepted, not a live connection. True leads to
     * CONNECTING plus the timeout check, false to error code 4, an exception to code 3. It needs
     * mContext from init.
     */
    private void bindService() {
        try {
            boolean result = mServiceConnectionHelper.bindService(mContext);
            Log.i("PAL_SDK", "ServiceManager bindService result=" + result);
            if (!result) {
                ErrorCodes.CLIENT_BIND_SERVICE_FAILURE_ERROR.reportErrorCode();
                onBindFail(4);
            } else {
                onBindSuccess();
            }
        } catch (Exception e) {
            Log.e("PAL_SDK", "exception caught", e);
            ErrorCodes.CLIENT_BIND_SERVICE_EXCEPTION_ERROR.reportErrorCode();
            onBindFail(3);
        }
    }

    // service返回的服务端版本进行解析，并比较主版本号
    private boolean doVersionMatch(String versionJson) {
        // Returns false for an empty or unparsable server version. Otherwise the result depends
        // only on comparing major versions; the adapter version check only logs.
        Log.e("PAL_SDK", "ServiceManager.doVersionMatch server version:" + versionJson
                + " local client version:" + VersionInfo.getLocalVersion().toString());
        if (!TextUtils.isEmpty(versionJson)) {
            VersionInfo serviceInfo = VersionInfo.fromJsonString(versionJson);
            // Stored before the null check, so a failed parse clears the remote version;
            // processSupportInfo later reads this value.
            VersionInfo.setRemoteVersion(serviceInfo);
            if (serviceInfo != null) {
                int serviceMajorVersion = serviceInfo.getMajorVersion();
                int clientMajorVersion = VersionInfo.getLocalVersion().getMajorVersion();
                VersionInfo palAdapterVersion = VersionInfo.getPalAdapterVersion(mContext);
                if (palAdapterVersion != null) {
                    Log.i("PAL_SDK", "ServiceManager.pal adapter version : " + palAdapterVersion.getVersionName());
                    if (palAdapterVersion.getMajorVersion() == clientMajorVersion &&
                            palAdapterVersion.getFeatureVersion() == VersionInfo.getLocalVersion().getFeatureVersion()) {
                        Log.i("PAL_SDK", "ServiceManager.pal adapter version == local version");
                    } else {
                        Log.e("PAL_SDK", "ServiceManager.pal adapter version != local version");
                    }
                }
                // With client major 3: server 2 or -1 is rejected, server 1 is accepted, and
                // server 3 or 4 is accepted by the outer else.
                if (serviceMajorVersion < clientMajorVersion) {  // 接入的适配低于客户端版本
                    if (serviceMajorVersion == 2 || serviceMajorVersion < 0) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Get service binder from AIDL service, the binder could be used on server
     * process.
     *
     * @param serviceName The service API Name.
     * @param params      The service API arguments.
     * @return The IBinder instance.
     * @throws RemoteException when read/write binder communication failed.
     */
    private IBinder getServiceBinder(String serviceName, String params) throws RemoteException, IllegalStateException {
        // Status is checked first, then the binder under the lock. Each failure reports its own
        // error code and throws IllegalStateException, which callers in this class catch and log.
        if (isServiceConnected()) {
            synchronized (mBinderLock) {
                if (mBinder != null) {
                    return mBinder.getService(serviceName, params);
                } else {
                    ErrorCodes.CLIENT_ERROR.reportErrorCode();
                    throw new IllegalStateException("ServiceManager not connected! binder is null!");
                }
            }
        } else {
            ErrorCodes.CLIENT_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR.reportErrorCode();
            throw new IllegalStateException("ServiceManager not connected!");
        }
    }

    private int getServiceStatus() {
        return mServiceStatus;
    }

    /**
     * Guarded by the null check, so repeat calls add no second timer. The task first runs after 30
     * s and then every 300 s, and requests a bind 10 ms later only when DISCONNECTED.
     */
    private void initTimerTask() {
        if (mTimer == null) {
            mTimer = new Timer("pal-keep-bound-timer");
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    int status = getServiceStatus();
                    Log.i("PAL_SDK", "ServiceManager.keepBoundTimerTask status=" + statusToString(status));
                    if (status == STATUS_DISCONNECTED) {
                        scheduleBindServiceOnWorkerThread(10);
                    }
                }
            };
            try {
                mTimer.schedule(timerTask, 30000L,
                        300000L);
            } catch (Exception e) {
                Log.e("PAL_SDK", "exception caught", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Notify manager state to outside customer listeners
     *
     * @param connected           remote pal service connected or not.
     * @param platformSupportInfo remote pal service supported setting.
     */
    private void notifyManagerStateListener(final boolean connected, final PlatformSupportInfo platformSupportInfo) {
        // Each listener gets its own UI-thread post. Before calling back, it rechecks that the
        // current status still agrees with connected, so an event made stale by a later state
        // change is dropped.
        Log.i("PAL_SDK", "ServiceManager.notifyManagerStateListener: connected=" + connected);
        for (final PALServiceManager.ManagerStateListener listener : mClientStateListeners) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback runs only when isServiceConnected() equals connected. A
                        // disconnect is still delivered if status is CONNECTING, because only
                        // CONNECTED counts as connected.
                        if (!(isServiceConnected() != connected)) {
                            if (connected) {
                                listener.onConnected(platformSupportInfo);
                            } else {
                                listener.onDisconnected();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Codes sent here: 1 for version mismatch, 2 for a failed remote query, and 3 or 4 once bind
     * retries are exhausted. Unlike state events, these are delivered without rechecking status.
     */
    private void notifyServiceManagerError(final int errorCode) {
        for (final PALServiceManager.ManagerStateListener listener : mClientStateListeners) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(errorCode);
                    }
                });
            }
        }
    }

    /**
     * On connect, each cached manager gets a binder fetched with its own service name and args. An
     * exception for one manager is logged and the rest are still notified. On disconnect, each
     * gets null binder and info.
     */
    private void notifyServiceManagerState(boolean connected) {
        for (BaseManager client : mPALServices.values()) {
            if (client != null) {
                if (connected) {
                    try {
                        client.notifyServiceState(true, getServiceBinder(client.getServiceName(), client.getArgs()),
                                mPlatformSupportInfo);
                    } catch (Exception e) {
                        Log.e("PAL_SDK", "exception caught", e);
                        e.printStackTrace();
                    }
                } else {
                    client.notifyServiceState(false, null, null);
                }
            }
        }
    }

    private void onBindFail(int errorCode) {
        // Toasts when entering with 10, 20 or 30 prior failures. Entering with 30 raises the count
        // to 31, which is clamped back to 30 and sends onError. From then on each failure reached
        // through the timer, broadcast or death path toasts and reports again without retrying.
        if ((mRetryTimes != 0) && (mRetryTimes % 10 < 1)) {
            String msg = "未知错误";
            // Codes 3 and 4 match bindService's exception and false-result paths; any other code
            // keeps the default text.
            switch (errorCode) {
                case 3:
                    msg = "绑定服务异常（系统中无法找到相关服务）";
                    break;
                case 4:
                    msg = "绑定服务返回错误（一般是因为无法关联启动）";
                    break;
                default:
                    break;
            }
            ToastUtils.showToast(mContext, "PAL适配错误：" + msg, Toast.LENGTH_LONG);
        }
        mServiceStatus = STATUS_DISCONNECTED;
        mRetryTimes++;
        if (mRetryTimes > MAX_RETRY_TIMES) {
            mRetryTimes = MAX_RETRY_TIMES;
            notifyServiceManagerError(errorCode);
        } else {
            scheduleBindServiceOnWorkerThread(1000L);
        }
    }

    /**
     * Stays CONNECTING until the worker task in onServiceConnected finishes; resetting the count
     * restarts the toast and give-up cadence for later failures.
     */
    private void onBindSuccess() {
        mServiceStatus = STATUS_CONNECTING;
        mRetryTimes = 0;
        Log.d("PAL_SDK", "current status = STATUS_CONNECTING , start run timeout check delay 30s");
        ThreadUtils.runOnWorkerThreadDelayed(mBindServiceTimeOutRunnable, BIND_SERVICE_TIME_OUT * 1000L);
    }

    /**
     * Acts only when the remote major version is 0. It derives register/unregister support flags
     * from the older per-callback flags, then forces getChannel support to true. The parameter is
     * the object onServiceConnected just stored in the field, and it is changed in place.
     */
    private void processSupportInfo(PlatformSupportInfo mPlatformSupportInfo) {
        VersionInfo versionInfo = VersionInfo.getRemoteVersion();
        if (versionInfo != null && versionInfo.getMajorVersion() == 0) {
            // OR-assignment never clears a flag. For example, a register flag of false with
            // notifyStreamVolumeChanged true becomes true, while all-false inputs leave it false.
            mPlatformSupportInfo.audio_registerOnStreamVolumeChangeListener_unregisterOnStreamVolumeChangeListener_supported |=
                    mPlatformSupportInfo.audio_notifyStreamMuteStateChanged_supported |
                            mPlatformSupportInfo.audio_notifyStreamVolumeChanged_supported;

            mPlatformSupportInfo.bluetooth_registerOnDeviceConnectionStateChange_unregisterOnDeviceConnectionStateChange_supported |=
                    mPlatformSupportInfo.bluetooth_notifyDeviceConnectionStateChange_supported;

            mPlatformSupportInfo.cabinKey_registerCabinKeyEventDispatcher_unregisterCabinKeyEventDispatcher_supported |=
                    mPlatformSupportInfo.cabinKey_dispatchKeyEvent_supported ||
                            mPlatformSupportInfo.cabinKey_dispatchKeyLongPressEvent_supported;

            mPlatformSupportInfo.ins_registerOnInsInfoChangeListener_unregisterOnInsInfoChangeListener_supported |=
                    mPlatformSupportInfo.ins_notifyAccelerometerInfoChanged_supported ||
                            mPlatformSupportInfo.ins_notifyGyroscopeInfoChanged_supported ||
                            mPlatformSupportInfo.ins_notifySpeedChanged_supported;
            ;
            mPlatformSupportInfo.power_registerOnPowerLevelLowListener_unregisterOnPowerLevelLowListener_supported |=
                    mPlatformSupportInfo.power_notifyPowerLevelLow_supported;

            mPlatformSupportInfo.vehicleBasicInfo_registerOnVehicleBasicInfoListener_unregisterOnVehicleBasicInfoListener_supported |=
                    mPlatformSupportInfo.vehicleBasicInfo_notifyDayNightModeChanged_supported ||
                            mPlatformSupportInfo.vehicleBasicInfo_notifyGearChanged_supported ||
                            mPlatformSupportInfo.vehicleBasicInfo_notifySeatBeltBuckledChanged_supported;

            mPlatformSupportInfo.vehicleBasicInfo_registerOnVehicleSpeedListener_unregisterOnVehicleSpeedListener_supported |=
                    mPlatformSupportInfo.vehicleBasicInfo_notifySpeedChanged_supported;

            mPlatformSupportInfo.vehicleRichInfo_registerOnDrivingSafetyDisclaimerListener_unregisterOnDrivingSafetyDisclaimerListener_supported |=
                    mPlatformSupportInfo.vehicleRichInfo_notifyDrivingSafetyDisclaimerUpdated_supported;
            mPlatformSupportInfo.vehicleBasicInfo_getChannel_supported = true;
        }
    }

    /**
     * A failure is logged and swallowed, so init still binds and starts the timer without
     * broadcast-triggered rebinds.
     */
    private void registerServiceCreateBroadcast() {
        IntentFilter filter = new IntentFilter("tai_pal_core_service_start_up");
        try {
            CompatUtils.registerReceiver(mContext, mBroadcastReceiver, filter);
        } catch (Exception e) {
            Log.e("PAL_SDK", "exception caught", e);
            e.printStackTrace();
        }
    }

    /**
     * Every rebind trigger uses the same runnable, so its DISCONNECTED check applies to all of
     * them.
     */
    private void scheduleBindServiceOnWorkerThread(long delay) {
        ThreadUtils.runOnWorkerThreadDelayed(mBindServiceRunnable, delay);
    }

    /**
     * Used only in log messages; any value outside the three known statuses prints as unknown.
     */
    private static String statusToString(int status) {
        switch (status) {
            case STATUS_CONNECTED:
                return "STATUS_CONNECTED";
            case STATUS_CONNECTING:
                return "STATUS_CONNECTING";
            case STATUS_DISCONNECTED:
                return "STATUS_DISCONNECTED";
            case STATUS_UNKNOWN:
            default:
                return "STATUS_UNKNOWN";
        }
    }

    private void unregisterServiceCreateBroadcast() {
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void destroy() {
        // The timer and queued bind and timeout runnables are cleared before unbinding so none of
        // them queues a new bind afterwards. Clearing mInitialized lets a later init repeat the
        // full setup.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        ThreadUtils.removeOnWorkerThread(mBindServiceRunnable);
        ThreadUtils.removeOnWorkerThread(mBindServiceTimeOutRunnable);
        mServiceConnectionHelper.unbindService();
        unregisterServiceCreateBroadcast();
        mInitialized = false;
    }

    @Override
    public String getCurrentAdaptationPackageName() {
        return mServiceConnectionHelper.getServicePackageName();
    }

    @Override
    public PlatformSupportInfo getPlatformSupportInfo() {
        return mPlatformSupportInfo;
    }

    @Override
    public <T> T getService(Class<T> pal) throws IllegalStateException, IllegalArgumentException {
        // A null class is reported only while connected; when disconnected, the
        // IllegalStateException comes first. Creation uses double-checked locking on mPALServices,
        // so concurrent callers share one manager per class.
        if (isServiceConnected()) { // connected, safe to get service
            if (pal == null) {
                ErrorCodes.CLIENT_ERROR.reportErrorCode();
                throw new IllegalArgumentException("illegal argument! serviceClass=" + pal);
            } else {
                T service = (T) mPALServices.get(pal);
                if (service == null) {
                    synchronized (mPALServices) {
                        service = (T) mPALServices.get(pal);
                        if (service == null) {
                            service = (T) mManagerFactory.createManager(getContext(), pal);
                            // Status can change while the factory builds the manager. If the
                            // binder fetch fails, the manager is still cached and returned, and it
                            // gets a binder on the next connect notification.
                            if (isServiceConnected()) { // check again
                                try {
                                    ((BaseManager) service).notifyServiceState(true,
                                            getServiceBinder(((BaseManager) service).getServiceName(), ((BaseManager) service).getArgs()),
                                            mPlatformSupportInfo);
                                } catch (Exception e) {
                                    Log.e("PAL_SDK", "exception caught", e);
                                    e.printStackTrace();
                                }
                            }
                            mPALServices.put(pal, (BaseManager) service);
                        }
                    }
                }
                return service;
            }
        } else {
            ErrorCodes.CLIENT_PAL_SERVICE_MANAGER_SERVICE_NOT_CONNECTED_ERROR.reportErrorCode();
            throw new IllegalStateException("ServiceManager not connected!");
        }
    }

    @Override
    public void init(Context context, PALServiceManager.ManagerStateListener clientListener) throws RuntimeException {
        // The listener is added on every call, but only the first call, or the first after
        // destroy, does setup. Storing the application context avoids holding a short-lived
        // context passed in.
        Log.i("PAL_SDK", "ServiceManager init context=" + context + ", listener=" + clientListener + ", mInitialized=" + mInitialized);
        registerManagerStateListener(clientListener);
        if (!mInitialized) {
            mContext = context.getApplicationContext();
            registerServiceCreateBroadcast();
            bindService();
            initTimerTask();
            mInitialized = true;
        }
    }

    @Override
    public boolean isAdaptationAvailable(Context context) {
        boolean result = false;
        // Uses a separate helper with a null listener, so this probe leaves
        // mServiceConnectionHelper and the status alone. True only means the bind was accepted,
        // and that bind is released at once.
        ServiceConnectionHelper serviceConnectionHelper = new ServiceConnectionHelper(null);
        try {
            result = serviceConnectionHelper.bindService(context);
        } catch (Exception e) {
            Log.e("PAL_SDK", "ServiceManager.isAdaptationAvailable : bindService error.", e);
        } finally {
            if (result) { // 仅用于探测，绑定成功后直接解绑
                serviceConnectionHelper.unbindService();
            }
        }
        Log.i("PAL_SDK", "ServiceManager.isAdaptationAvailable result=" + result);
        return result;
    }

    @Override
    public boolean isServiceConnected() {
        return getServiceStatus() == STATUS_CONNECTED;
    }

    @Override
    public void onServiceConnected(final IBinder service) { // 服务绑定成功后返回
        Log.e("PAL_SDK", "ServiceManager.onServiceConnected");
        // Under the lock it wraps the binder, fetches the server version and support JSON, and
        // links the death recipient. Any exception resets state, reports code 2 and unbinds; a
        // version mismatch does the same with code 1.
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                String result = "", supportInfo;
                synchronized (mBinderLock) {
                    mBinder = IPALServiceAidl.Stub.asInterface(service);
                    try {
                        result = mBinder.versionMatch(VersionInfo.getLocalVersion().toString());    // 获取服务端版本信息
                        supportInfo = mBinder.getSupportInfo(); // 获取平台支持信息
                        /*
                         * Make sure our callback get triggered when remote side is dead.
                         */
                        mBinder.asBinder().linkToDeath(mDeathRecipient, 0);
                    } catch (Exception e) {
                        Log.e("PAL_SDK", "exception caught", e);
                        ErrorCodes.CLIENT_REMOTE_INNER_ERROR.reportErrorCode();
                        e.printStackTrace();
                        mBinder = null;
                        mServiceStatus = STATUS_DISCONNECTED;
                        notifyServiceManagerError(2);
                        mServiceConnectionHelper.unbindService();//相关服务无法使用，解绑
                        return;
                    }

                    if (!doVersionMatch(result)) {
                        Log.e("PAL_SDK", "ServiceManager.onServiceConnected  versionMatch failed");
                        ErrorCodes.CLIENT_REMOTE_VERSION_NOT_MATCH_ERROR.reportErrorCode();
                        mBinder = null;
                        mServiceStatus = STATUS_DISCONNECTED;
                        notifyServiceManagerError(1);
                        mServiceConnectionHelper.unbindService();//相关服务无法使用，解绑
                        return;
                    }
                }
                // Runs after doVersionMatch has stored the remote version that processSupportInfo
                // checks.
                mPlatformSupportInfo = PlatformSupportInfo.fromJson(supportInfo);
                processSupportInfo(mPlatformSupportInfo);
                // Set before notifying, so getServiceBinder and the listeners' status recheck see
                // CONNECTED. Cached managers are notified before external listeners.
                mServiceStatus = STATUS_CONNECTED;
                notifyServiceManagerState(true);
                notifyManagerStateListener(true, mPlatformSupportInfo);
                ThreadUtils.removeOnWorkerThread(mBindServiceTimeOutRunnable);
            }
        });
    }

    @Override
    public void onServiceDisconnected() {
        Log.e("PAL_SDK", "ServiceManager.onServiceDisconnected");
        // Clears binder, status and support info, then tells cached managers and listeners.
        // Listener posts fire only if status is still not CONNECTED when they run.
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                mBinder = null;
                mServiceStatus = STATUS_DISCONNECTED;
                mPlatformSupportInfo = null;
            /*
             * Unregister remote version info.
             */
                VersionInfo.setRemoteVersion(null);

            /*
             * Notify service state to all working client process.
             */
                notifyServiceManagerState(false);
                notifyManagerStateListener(false, null);
            }
        });
    }

    @Override
    public void registerManagerStateListener(final PALServiceManager.ManagerStateListener listener) {
        // Duplicates are detected with contains, so equal listeners are added once. If already
        // connected, the listener is still sent a posted onConnected, even one that was registered
        // before.
        if (listener != null && !mClientStateListeners.contains(listener)) {
            mClientStateListeners.add(listener);
        }
        if (isServiceConnected() && listener != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isServiceConnected()) { // may have disconnected before the task ran on the main looper
                        Log.i("PAL_SDK", "ServiceManager.registerManagerStateListenerInner isServiceConnected==true");
                        listener.onConnected(getPlatformSupportInfo());
                    } else {
                        Log.e("PAL_SDK", "ServiceManager.registerManagerStateListenerInner isServiceConnected==false");
                    }
                }
            });
        }
    }

    @Override
    public void unregisterManagerStateListener(PALServiceManager.ManagerStateListener listener) {
        // Removing an unknown or null listener leaves the list unchanged. A loop already iterating
        // its snapshot, or a post already queued, can still call a listener removed here.
        mClientStateListeners.remove(listener);
    }
}
