/*
 * Keeps one shared helper that binds to the in-package DeviceInfoService, receives device-info
 * bundles through a remote listener, and caches the device ID, VIN, TUUID and channel values from
 * them. The constructor starts the bind. When the service connects, the helper registers its
 * listener. Each bundle is then stored, parsed by onDeviceInfoChangeInner under the instance lock,
 * and passed on to the old-interface listeners. The first bundle that carries a plaintext or
 * default channel fixes the channel fields, marks the info ready and notifies channel listeners.
 * Later bundles refresh only the IDs, apart from one case: a switch from the default channel to a
 * plaintext one is reported as a recovery event. Getters read the cached volatile fields, falling
 * back to PAL queries or a shared-preferences copy, and several setters are no-ops.
 */
package com.tencent.taes.local;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.taes.deviceinfo.DeviceInfoService;
import com.tencent.taes.framework.deviceinfo.IDeviceInfoService;
import com.tencent.taes.framework.deviceinfo.IOnDeviceInfoChangeListener;
import com.tencent.taes.framework.listener.TAESDeviceInfoListener;
import com.tencent.taes.pal.SimplePalStateListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.SPUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.helper.SignHelper;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so
 * callers can still reach its public methods by name.
 */
@Keep
public final class TAESPalHelper {

    public static final int CHANNEL_GET_SUCCESS = 1;
    public static final int CHANNEL_GET_FAILED = 2;

    public static final int CHANNEL_AUTH_FAILED = 1055;

    /***
     * 明文通道为空，使用默认通道
     *
     * CHANNEL_EVENT_USE_DEFAULT means that no plaintext channel was
     * delivered, so the default channel is used.
     *
     * 来自上面的状态，并且获取到明文通道信息
     *
     * CHANNEL_EVENT_RECOVER_TO_NORMAL means state from CHANNEL_EVENT_USE_DEFAULT
     * then successful to get plaintext channel info.
     */
    public static final int CHANNEL_EVENT_USE_DEFAULT = 1;
    public static final int CHANNEL_EVENT_RECOVER_TO_NORMAL = 2;

    /**
     * 获取到明文通道信息
     *
     * plaintext channel was delivered and is used
     */
    public static final int CHANNEL_EVENT_USE_NORMAL = 0;

    public static final String NO_NEED_CHECK = "NO_NEED_CHECK";
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile TAESPalHelper sInstance = null;
    /**
     * -1 means no channel event has been decided yet. registerChannelEventListener replays an
     * event only once this holds one of the CHANNEL_EVENT_* values, and only
     * onDeviceInfoChangeInner sets it.
     */
    private int mChannelEvent = -1;
    /**
     * Becomes true after the first bundle with a non-empty plaintext or default channel. From then
     * on the channel fields keep those first values.
     */
    private volatile boolean mIsDeviceInfoReady = false;

    /**
     * 对外显示的channel,如果无法获取则降级到默认channel
     *
     * channel return to public,which is plaintext channel
     * or default channel
     */
    private volatile String mCompatChannel;

    private volatile String mEncryptedChannel;// 加密的通道号
    private volatile String mEncryptKey;// 加密key
    private volatile String mPlaintextChannel;// 解密的通道号
    private volatile String mDefaultChannel;// 默认的通道号
    private volatile String mTuuid;// 车机TUUID
    private volatile String mVehicleId; // 车架号
    private volatile String mDeviceId;// 机器ID
    /**
     * Latest raw bundle from the service, stored even when null. It is replayed to old-interface
     * listeners at the moment they register.
     */
    private volatile Bundle mDeviceInfo;

    /**
     * Copied into a local in onConnected, so the null check and the call use the same reference.
     */
    private PalConnectedListener mStateCallback;

    private static final String TAG = "TAESPalHelper";

    /**
     * Registers mIOnDeviceInfoChangeListener as soon as the binder arrives. A RemoteException is
     * only printed and nothing re-registers, so no bundles arrive in that case.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected");
            IDeviceInfoService deviceInfoService = IDeviceInfoService.Stub.asInterface(service);
            try {
                deviceInfoService.registerOnDeviceInfoChangeListener(mIOnDeviceInfoChangeListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "onServiceConnected");
        }
    };

    /**
     * Binding task that points to itself, so it can reschedule itself every 3000 ms on the
     * highest-priority delayed queue for as long as bindService returns false.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Context context = ContextHolder.getContext();
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setClass(context, DeviceInfoService.class);
            // BIND_AUTO_CREATE creates DeviceInfoService if it is not already running.
            boolean success = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            if (!success) {
                Log.e(TAG, "TAESPalHelper bindService failed! try again !");
                ThreadPool.runHighestTaskDelay(runnable, 3 * 1000L);
            }
        }
    };

    /**
     * Binding runs asynchronously, so every cached getter returns null until the first bundle has
     * been parsed.
     */
    private TAESPalHelper() {
        ThreadPool.execute(runnable);
    }

    /**
     * 注册老的接口的设备ID的监听
     *
     * Register for device ID listening on old interface
     */
    public void registerOnDeviceInfoChangeListener(OnDeviceInfoChangeListener listener) {
        Log.i(TAG, "rg listener");
        if (listener == null) {
            return;
        }
        // addIfAbsent makes a repeated registration still get exactly one callback per bundle.
        mDeviceInfoChangeListeners.addIfAbsent(listener);
        //立即回调当前的设备信息
        Bundle bundle = mDeviceInfo;
        if (bundle != null) {
            try {
                listener.onDeviceInfoChange(bundle);
            } catch (Throwable e) {
                Log.e(TAG, "registerOnDeviceInfoChangeListener exception", e);
            }
        }
    }

    /**
     * 获取车辆唯一ID
     *
     * get unique ID of vehicle
     **/
    public String getTuuid() {
        String tuuid = mTuuid;
        Log.i(TAG, "getTuuid return " + tuuid);
        return tuuid;
    }

    /**
     * 注销老的接口的设备ID的监听
     *
     * Unregister device ID listening on old interface
     */
    public void unregisterOnDeviceInfoChangeListener(OnDeviceInfoChangeListener listener) {
        Log.i(TAG, "unregisterOnDeviceInfoChangeListener listener=" + listener);
        if (listener == null) {
            return;
        }
        mDeviceInfoChangeListeners.remove(listener);
    }

    /**
     * Copy-on-write means the remote callback iterates over a snapshot, so registering or
     * unregistering while a dispatch runs cannot break the loop.
     */
    private final CopyOnWriteArrayList<OnDeviceInfoChangeListener> mDeviceInfoChangeListeners = new CopyOnWriteArrayList<>();

    private final IOnDeviceInfoChangeListener mIOnDeviceInfoChangeListener = new IOnDeviceInfoChangeListener.Stub() {
        @Override
        public void onDeviceInfoChange(Bundle bundle) {
            // Order matters. The bundle is cached first, then parsed into fields, then fanned out,
            // so listeners see getters that are already updated. A failing listener is logged and
            // the remaining ones are still called.
            Log.e(TAG, "onDeviceInfoChange bundle=" + bundle + " mDeviceInfoChangeListeners.size=" + mDeviceInfoChangeListeners.size());
            mDeviceInfo = bundle;
            onDeviceInfoChangeInner(bundle);
            Iterator<OnDeviceInfoChangeListener> listeners = mDeviceInfoChangeListeners.iterator();
            while (listeners.hasNext()) {
                OnDeviceInfoChangeListener l = listeners.next();
                if (l != null) {
                    try {
                        l.onDeviceInfoChange(bundle);
                    } catch (Throwable e) {
                        Log.e(TAG, "onDeviceInfoChange exception", e);
                    }
                }
            }
        }
    };

    /**
     * Singleton
     *
     */
    public static TAESPalHelper getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads from each creating one.
        if (null == sInstance) {
            synchronized (TAESPalHelper.class) {
                if (null == sInstance) {
                    sInstance = new TAESPalHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Get the device VIN.
     **/
    public String getPALVin() {
        return getVin();
    }

    /**
     * Both lists are changed under the instance lock. They are copy-on-write so notification loops
     * can iterate without holding it.
     */
    private final CopyOnWriteArrayList<TAESDeviceInfoListener> mTAESDeviceInfoListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnChannelEventListener> mOnChannelEventListeners = new CopyOnWriteArrayList<>();

    /**
     * Get PAL version.
     **/
    public VersionInfo getPALVersion() {
        return PALServiceManager.getLocalVerison();
    }

    /**
     * Notifies mStateCallback when PAL is connected.
     **/
    private final SimplePalStateListener mSimplePalStateListener = new SimplePalStateListener() {
        @Override
        public void onConnected(PlatformSupportInfo platformSupportInfo) {
            // Invoked when PAL reports a connection; it does nothing while mStateCallback is null.
            PalConnectedListener stateSub = mStateCallback;
            if (stateSub != null) {
                Log.i(TAG, "mSimplePalStateListener onConnected notify " + stateSub);
                stateSub.onConnected();
            }
        }
    };

    //获取通道号(明文)
    public String getChannelString() {
        // Fallback order: cached compat channel, then a live PAL query, then the persisted
        // "compatChannel" preference, then "". For example, before any bundle, if PAL lacks
        // getChannel support, the stored preference value is returned.
        String channelString = mCompatChannel;
        if (TextUtils.isEmpty(channelString)) {
            channelString = getPlaintextChannelFromPAL();
        }
        if (TextUtils.isEmpty(channelString)) {
            channelString = SPUtils.getSP(ContextHolder.getContext(), "compatChannel", String.class, "");
        }
        Log.d(TAG, "getChannelString return " + channelString);
        return channelString;
    }

    /**
     * Passes the PAL channel through SignHelper.decodeString and reads the "channel" field of the
     * resulting JSON. It returns null when the call is unsupported, when the decoded text is empty
     * or when any exception occurs, and "" when the field is missing.
     */
    private String getPlaintextChannelFromPAL() {
        String channel = null;
        try {
            if (PALServiceManager.getPlatformSupportInfo().vehicleBasicInfo_getChannel_supported) {
                String decoded = SignHelper.decodeString(PALServiceManager.getService(PALVehicleBasicInfoManager.class).getChannel());
                if (TextUtils.isEmpty(decoded)) {
                    return null;
                }
                JSONObject channelJson = new JSONObject(decoded);
                channel = channelJson.optString("channel");
            }
        } catch (Exception ignore) {
        }
        return channel;
    }

    //返回加密key
    public String getEncodeChannelString() {
        // Returns the encryption key, not a channel, despite the method name.
        return getEncryptKey();
    }

    //获取当前VIN码
    public String getVin() {
        String vin = mVehicleId;
        Log.i(TAG, "getVin return " + vin);
        return vin;
    }

    public String getEncryptKey() {
        String key = mEncryptKey;
        // A non-empty key is logged only as "***"; a null or empty key is printed as it is.
        Log.i(TAG, "getEncryptKey return " + (TextUtils.isEmpty(key) ? key : "***"));
        return key;
    }

    public String getEncryptedChannel() {//从PAL获取到的通道号，已加密
        String channel = mEncryptedChannel;
        Log.i(TAG, "getEncryptedChannel return " + channel);
        return channel;
    }

    //获取设备ID
    public String getDeviceId() {
        String deviceId = mDeviceId;
        // When the cached ID is empty, PAL is queried on every call, and the result is not stored
        // back into mDeviceId.
        if (TextUtils.isEmpty(deviceId)) {
            try {
                if (PALServiceManager.getPlatformSupportInfo().vehicleBasicInfo_getDeviceId_supported) {
                    deviceId = PALServiceManager.getService(PALVehicleBasicInfoManager.class).getDeviceId();
                }
            } catch (Exception ignore) {

            }
        }
        Log.i(TAG, "getDeviceId return " + deviceId);
        return deviceId;
    }

    /**
     * Get the device ID through service PAL.
     **/
    public String getPALDeviceId() {
        return getDeviceId();
    }

    /**
     * Does nothing; returns this helper.
     **/
    public TAESPalHelper setIsUseLocalIds(boolean isUseLocalIds) {
        return this;
    }

    /**
     * Always false; setIsUseLocalIds has no effect on it.
     */
    public boolean isUseLocalIds() {
        return false;
    }

    /**
     * Register PAL channel changed listener.
     * {@link #registerChannelEventListener(OnChannelEventListener)}
     **/
    public void registerDeviceInfoListener(final TAESDeviceInfoListener listener) {
        Log.e(TAG, "rg listener");
        if (listener == null) {
            return;
        }
        // Holds the same monitor as onDeviceInfoChangeInner. A registration therefore lands either
        // before the ready notification, and is included in it, or after it, and gets this replay,
        // but never both and never neither.
        synchronized (TAESPalHelper.this) {
            if (!mTAESDeviceInfoListeners.contains(listener)) {
                mTAESDeviceInfoListeners.add(listener);
            }
            Log.e(TAG, "registerDeviceInfoListener mCompatChannel = " + mCompatChannel + " mIsDeviceInfoReady = "
                    + mIsDeviceInfoReady);
            if (mIsDeviceInfoReady) {
                ThreadPool.runHighPriorityTask(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "registerDeviceInfoListener onChannelGet mCompatChannel = " + mCompatChannel);
                        // Reads mCompatChannel when the task runs, not at registration time.
                        listener.onChannelGet(mCompatChannel);
                    }
                });
            }
        }
    }

    public void registerChannelEventListener(OnChannelEventListener listener) {
        Log.e(TAG, "registerChannelEventListener, mOnChannelEventListeners = " + mOnChannelEventListeners + ", listener = " + listener);
        if (listener == null) {
            return;
        }
        synchronized (TAESPalHelper.this) {
            // A replay runs only once an event exists. It goes to the UI thread with a null
            // bundle, unlike live notifications, which carry the bundle.
            mOnChannelEventListeners.addIfAbsent(listener);
            if (mChannelEvent != -1) {
                ThreadPool.runUITask(() -> dispatchCurrentChannelEvent(listener));
            }
        }
    }

    private void dispatchCurrentChannelEvent(OnChannelEventListener listener) {
        Log.e(TAG, "registerChannelEventListener onChannelEvent mChannelEvent = " + mChannelEvent);
        // mChannelEvent is read when the posted task runs, so a recovery that happens in between
        // is reported instead of the older event.
        listener.onChannelEvent(mChannelEvent, null);
    }

    /**
     * Unregister PAL channel changed listener.
     **/
    public void unregisterDeviceInfoListener(TAESDeviceInfoListener listener) {
        Log.e(TAG, "unregisterDeviceInfoListener, mTAESDeviceInfoListener = " + mTAESDeviceInfoListeners + ", listener = " + listener);
        if (listener == null) {
            return;
        }
        synchronized (TAESPalHelper.this) {
            mTAESDeviceInfoListeners.remove(listener);
        }
    }

    public void unregisterChannelEventListener(OnChannelEventListener listener) {
        Log.e(TAG, "unregisterChannelEventListener, mOnChannelEventListeners = " + mOnChannelEventListeners + ", listener = " + listener);
        if (listener == null) {
            return;
        }
        synchronized (TAESPalHelper.this) {
            mOnChannelEventListeners.remove(listener);
        }
    }

    /**
     * Get PAL channel(encrypted).
     **/
    public String getPALChannelString() {
        return getEncryptedChannel();
    }

    private boolean channelRecoverFromDefault(Bundle bundle) {
        // True only when the channel currently comes from the default and the new bundle has a
        // non-empty plaintext channel, for example event 1 and plaintext "abc".
        return mChannelEvent == CHANNEL_EVENT_USE_DEFAULT &&
                !TextUtils.isEmpty(bundle.getString("KEY_CHANNEL_PLAINTEXT"));
    }

    private boolean channelChangeFromNormal(Bundle bundle) {
        // True when the channel was plaintext and the new plaintext differs from the first one.
        // TextUtils.equals treats two nulls as equal and one null as different.
        return mChannelEvent == CHANNEL_EVENT_USE_NORMAL &&
                !TextUtils.equals(bundle.getString("KEY_CHANNEL_PLAINTEXT"), mPlaintextChannel);
    }

    /**
     * Does nothing; returns this helper.
     *
     * @param channel ignored
     */
    public TAESPalHelper setLocalAppChannel(String channel) {
        return this;
    }

    /**
     * Does nothing; returns this helper.
     *
     * @param isUse ignored
     */
    public TAESPalHelper setIsUseLocalAppChannel(boolean isUse) {
        return this;
    }

    public boolean isUseLocalChannel() {
        return false;
    }

    public boolean isPalAvailable() {
        // Always reports true, whether or not PAL is reachable.
        return true;
    }

    /**
     * Does nothing; returns this helper.
     *
     * @param deviceId  ignored
     * @param vehicleId ignored
     */
    public TAESPalHelper setLocalIds(String deviceId, String vehicleId) {
        return this;
    }

    public void registerDeviceInfoListener(Context context, TAESDeviceInfoListener deviceInfoListener) {
        registerDeviceInfoListener(deviceInfoListener);
    }

    /**
     * Get device id and vehicle id
     *
     * @return key: deviceId, value: device id
     * key: vehicleId, value: vehicle id; null if both are empty
     */
    public Map<String, String> getGlobalDeviceIds() {
        // The map is created only when the first non-empty ID is found. For example, an empty VIN
        // and device ID "d1" give {deviceId=d1}, and both empty give null.
        Map<String, String> ids = null;
        String vehicleId = getVin();
        if (!TextUtils.isEmpty(vehicleId)) {
            ids = new HashMap<>();
            ids.put("vehicleId", vehicleId);
        }
        String deviceId = getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            if (ids == null) {
                ids = new HashMap<>();
            }
            ids.put("deviceId", deviceId);
        }
        Log.i(TAG, "getGlobalDeviceIds return " + ids);
        return ids;
    }

    /**
     * Does nothing.
     *
     * @param ids ignored
     */
    public void setTempDeviceIds(Map<String, String> ids) {
    }

    /**
     * Always returns null.
     */
    public Map<String, String> getTempDeviceIds() {
        return null;
    }

    private void onDeviceInfoChangeInner(Bundle bundle) {
        // A null bundle changes nothing and skips the preference write.
        if (null == bundle) {
            return;
        }
        Log.e(TAG, "onDeviceInfoChangeInner bundle=" + bundle.toString());
        synchronized (this) {
            // The three IDs are overwritten on every bundle. A missing key sets the field to null.
            mDeviceId = bundle.getString("KEY_DEVICE_ID");
            mVehicleId = bundle.getString("KEY_VEHICLE_ID");
            mTuuid = bundle.getString("KEY_TUUID");
            Log.e(TAG, "onDeviceInfoChangeInner mIsDeviceInfoReady:" + mIsDeviceInfoReady);
            // Once ready, the channel fields are never rewritten here; the bundle is only compared
            // against them.
            if (mIsDeviceInfoReady) {
                if (channelRecoverFromDefault(bundle)) {
                    // Switches the state from default to recovered. A later bundle then matches
                    // neither check, so recovery is reported only once.
                    mChannelEvent = CHANNEL_EVENT_RECOVER_TO_NORMAL;
                    Log.e(TAG, "onDeviceInfoChangeInner channelRecoverFromDefault, mDefaultChannel=" + mDefaultChannel
                            + ", normalChannel=" + bundle.getString("KEY_CHANNEL_PLAINTEXT")
                            + ", notify channel change event:" + mChannelEvent);
                    notifyOnChannelEventLocked(mChannelEvent, bundle);
                } else if (channelChangeFromNormal(bundle)) {
                    // A plaintext change after the normal state is only logged; the first
                    // plaintext channel stays in effect.
                    Log.e(TAG, "onDeviceInfoChangeInner channelChange, channel change from " + mCompatChannel + " to " + bundle.getString("KEY_CHANNEL_PLAINTEXT")
                            + ". IGNORE!!!!!!!!!!!!!!!!!!!!!!!");
                } else {
                    Log.e(TAG, "onDeviceInfoChangeInner channel hasn't change:" + bundle);
                }
            } else {
                // Still waiting for a usable channel, so all four channel fields are taken from
                // this bundle.
                mEncryptedChannel = bundle.getString("KEY_CHANNEL_ENCRYPTED");
                mEncryptKey = bundle.getString("KEY_CHANNEL_ENCRYPT_KEY");
                mPlaintextChannel = bundle.getString("KEY_CHANNEL_PLAINTEXT");
                mDefaultChannel = bundle.getString("KEY_CHANNEL_PLAINTEXT_DEFAULT");
                // Plaintext wins over default. With plaintext "" and default "d", the compat
                // channel becomes "d" and the event becomes CHANNEL_EVENT_USE_DEFAULT.
                if (!TextUtils.isEmpty(mPlaintextChannel)) {
                    Log.e(TAG, "let mCompatChannel = mPlaintextChannel:" + mPlaintextChannel);
                    mCompatChannel = mPlaintextChannel;
                    mChannelEvent = CHANNEL_EVENT_USE_NORMAL;
                } else {
                    if (!TextUtils.isEmpty(mDefaultChannel)) {
                        Log.e(TAG, "let mCompatChannel = mDefaultChannel:" + mDefaultChannel);
                        mCompatChannel = mDefaultChannel;
                        mChannelEvent = CHANNEL_EVENT_USE_DEFAULT;
                    } else {
                        Log.e(TAG, "mPlaintextChannel and mDefaultChannel are both empty!");
                        // With no usable channel, the channel fields are cleared and the method
                        // returns before the ready flag and the preference write, so the next
                        // bundle is tried fresh.
                        mEncryptedChannel = null;
                        mEncryptKey = null;
                        mPlaintextChannel = null;
                        mDefaultChannel = null;
                        return;
                    }
                }
                // The flag is set only after mCompatChannel and mChannelEvent hold their values,
                // so the notifications and any later replays read finished state.
                mIsDeviceInfoReady = true;
                Log.e(TAG, "onDeviceInfoChangeInner mEncryptedChannel:" + mEncryptedChannel +
                        " mEncryptKey:" + (TextUtils.isEmpty(mEncryptKey) ? mEncryptKey : "***") + " mPlaintextChannel:" + mPlaintextChannel +
                        " mDefaultChannel:" + mDefaultChannel + " mCompatChannel:" + mCompatChannel +
                        " mChannelEvent:" + mChannelEvent);
                notifyDeviceInfoListenersLocked();
                notifyOnChannelEventLocked(mChannelEvent, bundle);
            }
            // Runs for every bundle that reaches this point. It stores the channel that
            // getChannelString falls back to before any bundle has arrived.
            SPUtils.putSP(ContextHolder.getContext(), "compatChannel", mCompatChannel);
        }
    }

    private void notifyDeviceInfoListenersLocked() {
        for (final TAESDeviceInfoListener listener : mTAESDeviceInfoListeners) {
            // The channel is captured before posting, so each task delivers the value current at
            // notification time.
            String channel = mCompatChannel;
            ThreadPool.runHighPriorityTask(() -> notifyChannelGet(listener, channel));
        }
    }

    private static void notifyChannelGet(TAESDeviceInfoListener listener, String channel) {
        try {
            Log.i(TAG, "notifyDeviceInfoListeners listener：" + listener + " channel：" + channel);
            listener.onChannelGet(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyOnChannelEventLocked(int event, Bundle bundle) {
        // The Locked suffix marks a caller that holds the instance lock. Callbacks are posted to
        // the UI thread, so listener code runs outside that lock.
        Iterator<OnChannelEventListener> listeners = mOnChannelEventListeners.iterator();
        while (listeners.hasNext()) {
            OnChannelEventListener l = listeners.next();
            // Each listener receives the same bundle object that was parsed.
            ThreadPool.runUITask(() -> notifyChannelEvent(l, event, bundle));
        }
    }

    private static void notifyChannelEvent(OnChannelEventListener listener, int event, Bundle bundle) {
        try {
            Log.e(TAG, "notifyOnChannelEventLocked listener：" + listener + " event：" + event + " bundle：" + bundle);
            // Exceptions from one listener are printed and do not affect the tasks posted for
            // other listeners.
            listener.onChannelEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event Listener
     */
    public interface OnChannelEventListener {
        /**
         * Called back when channel status changed.
         *
         * @param event  the channel status
         * @param bundle data bundle from pal. might be null.
         */
        void onChannelEvent(int event, Bundle bundle);
    }

    public interface OnDeviceInfoChangeListener {
        /**
         * Called with the raw service bundle, including a null one, on every update and once when
         * the listener is registered if a bundle is already cached.
         */
        void onDeviceInfoChange(Bundle bundle);
    }

    /**
     * Event Listener
     */
    public interface PalConnectedListener {
        /**
         * Fired from the PAL state listener each time PAL reports a connection.
         */
        void onConnected();
    }
}
