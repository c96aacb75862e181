/*
 * Periodically gathers channel data, device and vehicle IDs and a TUUID through three fetchers,
 * and pushes changed results to cross-process listeners. A HandlerThread runs each round:
 * MSG_START cancels and replaces all three fetchers, which report into one shared DeviceInfoData.
 * When the round completes, that object schedules the next MSG_START and passes a Bundle to
 * notifyDeviceInfoChange. That method drops the Bundle if it equals the last one and otherwise
 * stores and broadcasts it. Newly registered listeners get the stored Bundle at once.
 */
package com.tencent.taes.deviceinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.taes.deviceinfo.fetcher.ChannelFetcher;
import com.tencent.taes.deviceinfo.fetcher.DeviceIdsFetcher;
import com.tencent.taes.deviceinfo.fetcher.Fetcher;
import com.tencent.taes.deviceinfo.fetcher.TUUIDQimeiFetcher;
import com.tencent.taes.framework.deviceinfo.IOnDeviceInfoChangeListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;

@Keep
public class DeviceInfoHelper {
    public static final String TAG = "DeviceInfo";

    /**
     * 定期更新解密密钥、渠道号，每10分钟
     */
    private static final long FETCH_INTERVAL_LONG = 10 * 60 * 1000;
    /**
     * 出错时重试间隔，每1分钟
     */
    private static final long FETCH_INTERVAL_SHORT = 60 * 1000;
    /**
     * 超时
     */
    private static final long TIME_OUT = 30 * 1000;
    /**
     * The only message the worker handler acts on; each one starts a full fetch round, and
     * removeMessages drops pending ones so at most one next round stays queued.
     */
    private static final int MSG_START = 1;

    /**
     * 获取到数据后回调
     */
    public class DeviceInfoData implements Fetcher.OnDataFetchedListener {
        /**
         * Values from this round's fetchers, null until the matching fetcher reports. A new
         * instance is made each round, so nothing carries over.
         */
        public String plaintextChannel;
        public String encryptedChannel;
        public String channelEncryptKey;

        public String plaintextChannelDefault;
        public String encryptedChannelDefault;
        public String encryptKeyDefault;

        public String deviceId;
        public String vehicleId;
        public String tuuid;
        /**
         * Set when any fetcher reports a nonzero KEY_RET_CODE. It only picks the retry delay and
         * does not stop the partial values from being published.
         */
        public boolean hasError = false;

        public boolean idsFetched = false;
        public boolean channelFetched = false;
        public boolean tuuidFetched = false;

        @Override
        public void onDataFetched(Fetcher fetcher, Bundle data) {
            Log.d(TAG, "onDataFetched bundle:" + data);
            int retCode = data.getInt("KEY_RET_CODE");
            if (retCode != 0) {
                hasError = true;
            }
            if (fetcher == mChannelFetcher) {
                encryptedChannel = data.getString("KEY_CHANNEL_ENCRYPTED");
                plaintextChannel = data.getString("KEY_CHANNEL_PLAINTEXT");
                channelEncryptKey = data.getString("KEY_CHANNEL_ENCRYPT_KEY");

                encryptedChannelDefault = data.getString("KEY_CHANNEL_ENCRYPTED_DEFAULT");
                plaintextChannelDefault = data.getString("KEY_CHANNEL_PLAINTEXT_DEFAULT");
                encryptKeyDefault = data.getString("KEY_CHANNEL_ENCRYPT_KEY_DEFAULT");
                channelFetched = true;
            } else if (fetcher == mTUUIDFetcher) {
                tuuid = data.getString("KEY_TUUID");
                tuuidFetched = true;
            } else if (fetcher == mDeviceIdsFetcher) {
                deviceId = data.getString("KEY_DEVICE_ID");
                vehicleId = data.getString("KEY_VEHICLE_ID");
                idsFetched = true;
                // The IDs report also marks the TUUID as fetched, so a round can complete from the
                // channel and IDs reports alone, with tuuid still null if its fetcher has not
                // answered.
                tuuidFetched = true;
            }

            if (idsFetched && channelFetched && tuuidFetched) {
                // Clears any queued round before scheduling one: 60,000 ms after an error,
                // otherwise 600,000 ms.
                mHandler.removeMessages(MSG_START);
                if (hasError) {
                    mHandler.sendEmptyMessageDelayed(MSG_START, FETCH_INTERVAL_SHORT);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_START, FETCH_INTERVAL_LONG);
                }
                // The flags stay true, so any later report into this instance, such as a late
                // TUUID, schedules the next round again and republishes with the new value.
                notifyDeviceInfoChange(buildBundle(
                        plaintextChannel,
                        encryptedChannel,
                        channelEncryptKey,
                        plaintextChannelDefault,
                        encryptedChannelDefault,
                        encryptKeyDefault,
                        deviceId,
                        vehicleId,
                        tuuid));
            }
        }

        /**
         * Copies only non-empty values, so null and "" both end up absent; the result has no keys
         * at all when every value is empty.
         */
        public final Bundle buildBundle(String plaintextChannel,
                                   String encryptedChannel,
                                   String encryptKey,
                                   String plaintextChannelDefault,
                                   String encryptedChannelDefault,
                                   String encryptKeyDefault,
                                   String deviceId,
                                   String vehicleId,
                                   String tuuid) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(plaintextChannel)) {
                bundle.putString("KEY_CHANNEL_PLAINTEXT", plaintextChannel);
            }
            if (!TextUtils.isEmpty(encryptedChannel)) {
                bundle.putString("KEY_CHANNEL_ENCRYPTED", encryptedChannel);
            }
            if (!TextUtils.isEmpty(encryptKey)) {
                bundle.putString("KEY_CHANNEL_ENCRYPT_KEY", encryptKey);
            }
            if (!TextUtils.isEmpty(plaintextChannelDefault)) {
                bundle.putString("KEY_CHANNEL_PLAINTEXT_DEFAULT", plaintextChannelDefault);
            }
            if (!TextUtils.isEmpty(encryptedChannelDefault)) {
                bundle.putString("KEY_CHANNEL_ENCRYPTED_DEFAULT", encryptedChannelDefault);
            }
            if (!TextUtils.isEmpty(encryptKeyDefault)) {
                bundle.putString("KEY_CHANNEL_ENCRYPT_KEY_DEFAULT", encryptKeyDefault);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                bundle.putString("KEY_DEVICE_ID", deviceId);
            }
            if (!TextUtils.isEmpty(vehicleId)) {
                bundle.putString("KEY_VEHICLE_ID", vehicleId);
            }
            if (!TextUtils.isEmpty(tuuid)) {
                bundle.putString("KEY_TUUID", tuuid);
            }
            return bundle;
        }
    }

    /**
     * Compares the nine keys written by buildBundle one by one. TextUtils.equals treats two nulls
     * as equal, so a key missing from both sides matches, while a key present on only one side
     * does not.
     */
    private static boolean equals(Bundle o1, Bundle o2) {
        if (o1 == o2) {
            return true;
        }

        if (o1 == null || o2 == null) {
            return false;
        }

        if (!TextUtils.equals(o1.getString("KEY_CHANNEL_PLAINTEXT"), o2.getString("KEY_CHANNEL_PLAINTEXT"))) {
            return false;
        }
        if (!TextUtils.equals(o1.getString("KEY_CHANNEL_ENCRYPT_KEY"), o2.getString("KEY_CHANNEL_ENCRYPT_KEY"))) {
            return false;
        }
        if (!TextUtils.equals(o1.getString("KEY_CHANNEL_ENCRYPTED"), o2.getString("KEY_CHANNEL_ENCRYPTED"))) {
            return false;
        }

        if (!TextUtils.equals(o1.getString("KEY_CHANNEL_PLAINTEXT_DEFAULT"), o2.getString("KEY_CHANNEL_PLAINTEXT_DEFAULT"))) {
            return false;
        }
        if (!TextUtils.equals(o1.getString("KEY_CHANNEL_ENCRYPT_KEY_DEFAULT"), o2.getString("KEY_CHANNEL_ENCRYPT_KEY_DEFAULT"))) {
            return false;
        }
        if (!TextUtils.equals(o1.getString("KEY_CHANNEL_ENCRYPTED_DEFAULT"), o2.getString("KEY_CHANNEL_ENCRYPTED_DEFAULT"))) {
            return false;
        }

        if (!TextUtils.equals(o1.getString("KEY_DEVICE_ID"), o2.getString("KEY_DEVICE_ID"))) {
            return false;
        }
        if (!TextUtils.equals(o1.getString("KEY_VEHICLE_ID"), o2.getString("KEY_VEHICLE_ID"))) {
            return false;
        }
        if (!TextUtils.equals(o1.getString("KEY_TUUID"), o2.getString("KEY_TUUID"))) {
            return false;
        }
        return true;
    }

    /**
     * IDeviceInfoService.aidl的回调，这个接口跨进程
     */
    private final RemoteCallbackList<IOnDeviceInfoChangeListener> mRemoteOnDeviceInfoChangeListeners = new RemoteCallbackList<>();
    /**
     * 上一次获取到的解密密钥、渠道号等信息
     */
    private volatile Bundle mDeviceInfoBundle = null;

    /**
     * Bound to a dedicated worker thread started in the constructor; every round runs on it, and
     * each fetcher is given its looper.
     */
    private final Handler mHandler;
    /**
     * Current round's fetchers. DeviceInfoData compares reports against these, so each is assigned
     * before it is started.
     */
    private ChannelFetcher mChannelFetcher;
    private DeviceIdsFetcher mDeviceIdsFetcher;
    private TUUIDQimeiFetcher mTUUIDFetcher;

    /**
     * Starts the worker thread and queues the first round immediately, so fetching begins as soon
     * as the helper exists.
     */
    public DeviceInfoHelper() {
        Log.d(TAG, "DeviceInfoManager create");
        HandlerThread workerThread = new HandlerThread("DeviceInfoFetcher worker thread");
        workerThread.start();

        mHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_START) {
                    final DeviceInfoData deviceInfoData = new DeviceInfoData();
                    // The previous round's fetcher is cancelled before being replaced, and each
                    // new one is started with a TIME_OUT of 30,000 ms.
                    if (mTUUIDFetcher != null) {
                        mTUUIDFetcher.cancel();
                    }
                    mTUUIDFetcher = new TUUIDQimeiFetcher(ContextHolder.getContext(),
                            ThreadPool.highestPriorityExecutorService(),
                            getLooper(),
                            deviceInfoData);
                    mTUUIDFetcher.start(TIME_OUT);

                    if (mChannelFetcher != null) {
                        mChannelFetcher.cancel();
                    }
                    mChannelFetcher = new ChannelFetcher(ContextHolder.getContext(),
                            ThreadPool.highestPriorityExecutorService(),
                            getLooper(),
                            deviceInfoData);
                    mChannelFetcher.start(TIME_OUT);

                    if (mDeviceIdsFetcher != null) {
                        mDeviceIdsFetcher.cancel();
                    }
                    mDeviceIdsFetcher = new DeviceIdsFetcher(ContextHolder.getContext(),
                            ThreadPool.highestPriorityExecutorService(),
                            getLooper(),
                            deviceInfoData);
                    mDeviceIdsFetcher.start(TIME_OUT);
                }
            }
        };
        mHandler.sendEmptyMessage(MSG_START);
    }

    /**
     * Drops a Bundle equal to the stored one. Otherwise it stores the Bundle before broadcasting,
     * so a listener registering from now on is replayed the new value.
     */
    private void notifyDeviceInfoChange(final Bundle bundle) {
        Log.e(TAG, "notifyDeviceInfoChange bundle=" + bundle + "mDeviceInfoBundle=" + mDeviceInfoBundle + " mOnDeviceInfoChangeListeners.size():" + mRemoteOnDeviceInfoChangeListeners.getRegisteredCallbackCount());

        if (equals(bundle, mDeviceInfoBundle)) {
            Log.i(TAG, "device info not change. return.");
            return;
        }
        mDeviceInfoBundle = bundle;

        // beginBroadcast and finishBroadcast must be paired, and items are valid only between
        // them; each listener reference is captured first so the posted task can still use it
        // afterwards.
        int N = mRemoteOnDeviceInfoChangeListeners.beginBroadcast();
        for (int i = 0; i < N; i++) {
            final IOnDeviceInfoChangeListener listener = mRemoteOnDeviceInfoChangeListeners.getBroadcastItem(i);
            if (listener != null) {
                // Each remote call is handed to ThreadPool as its own task instead of being made
                // inline; a RemoteException is only printed.
                ThreadPool.runHighestPriorityTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listener.onDeviceInfoChange(bundle);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        mRemoteOnDeviceInfoChangeListeners.finishBroadcast();
    }

    /**
     * Null is ignored. After registering, the last stored Bundle is replayed if there is one, so a
     * new listener need not wait for the next change. Before the first round publishes, nothing is
     * sent.
     */
    public void registerOnDeviceInfoChangeListener(final IOnDeviceInfoChangeListener listener) {
        Log.d(TAG, "registerOnDeviceInfoChangeListener listener=" + listener);
        if (listener == null) {
            return;
        }
        mRemoteOnDeviceInfoChangeListeners.register(listener);
        // Reads the volatile field once so the null check and the replay use the same Bundle.
        final Bundle bl = mDeviceInfoBundle;
        Log.d(TAG, "registerOnDeviceInfoChangeListener bundle=" + bl);
        if (bl != null) {
            ThreadPool.runHighestPriorityTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onDeviceInfoChange(bl);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Null is ignored; unregistering a listener that was never registered only logs.
     */
    public void unregisterOnDeviceInfoChangeListener(IOnDeviceInfoChangeListener listener) {
        Log.d(TAG, "unregisterOnDeviceInfoChangeListener listener=" + listener);
        if (listener == null) {
            return;
        }
        Log.e(TAG, "mDeviceInfoCallbacks.remove(listener) listener=" + listener);
        mRemoteOnDeviceInfoChangeListeners.unregister(listener);
    }
}
