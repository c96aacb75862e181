/*
 * Tracks whether a network connection is available and pushes each re-check to registered
 * listeners through a single enum instance. The constructor reads the starting value, then either
 * waits for the PAL service to connect or registers a connectivity broadcast receiver, depending
 * on bUsePalNetWork. Every change signal (the broadcast or a PAL callback) drops any pending
 * handler message and posts a new one, so a burst of signals becomes one re-check on the main
 * thread. That re-check stores the result in mCurNetworkAvailable and passes it to each listener.
 * Availability is an OR over per-type results taken either from ConnectivityManager or from PAL
 * network calls.
 */
package com.tencent.sota.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.sota.utils.log.SotaLogUtil;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALNetworkManager;
import com.tencent.tai.pal.client.PALServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum NetworkDetectUtils {
    INSTANCE;

    private static final String TAG = "NetworkDetectUtils";
    private static final int TIMEOUT = 3000;
    private static final boolean bUseSysNetwork = true;// whether to use system api to get network status

    /**
     * A selector meaning "ask PAL for overall availability"; it is negative, so it cannot clash
     * with ConnectivityManager type constants such as TYPE_WIFI or TYPE_MOBILE.
     */
    private static final int NETWORK_TYPE_ALL = -1;

    private boolean bUsePalNetWork = false;// whether to use pal api to get network status
    //网络监控
    private static List<NetworkAvailableListener> mNetworkAvailableListeners = new CopyOnWriteArrayList<>();
    /**
     * Last computed availability; set once in the constructor and afterwards only by the
     * main-thread handler.
     */
    private boolean mCurNetworkAvailable;
    /**
     * whether ethernet is also checked when using system api
     */
    private boolean bUseEthernet = false;

    /**
     * Field initializers such as mHandler, mReceiver and palStatusListener run before this body
     * even though they appear below it, so they are already set here. The static listener list is
     * assigned only after INSTANCE is built, so this constructor must not touch it.
     */
    private NetworkDetectUtils() {
        mCurNetworkAvailable = isTaaNetworkAvailable();
        // In PAL mode no receiver is registered, and the first re-check after construction happens
        // only once onConnected fires.
        if (bUsePalNetWork) {
            // monitor Car Connection status
            PALServiceManager.registerManagerStateListener(palStatusListener);
        } else {
            startObserveNetwork();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Availability is re-read on the main thread. Listeners are told the result of this
            // check.
            boolean curNetworkAvailable = isTaaNetworkAvailable();
            SotaLogUtil.d(TAG, "last: " + mCurNetworkAvailable + "   cur:" + curNetworkAvailable);
            mCurNetworkAvailable = curNetworkAvailable;
            for (NetworkAvailableListener listener : mNetworkAvailableListeners) {
                listener.onAvailabilityChanged(curNetworkAvailable);
            }
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SotaLogUtil.e(TAG, "mReceiver: " + intent.getAction());
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Clearing pending messages before posting coalesces rapid broadcasts: three
                // CONNECTIVITY_ACTION intents arriving before the main thread runs produce one
                // re-check.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    public static NetworkDetectUtils getInstance() {
        return INSTANCE;
    }

    //网络监控，收到网络状态变化后的回调
    private PALNetworkManager.OnActiveNetworkTypeChangeListener palNetworkTypeChangeListener =
            new PALNetworkManager.OnActiveNetworkTypeChangeListener() {
                @Override
                public void onActiveNetworkTypeChange(int type) {
                    onPALNetworkStatusChange();
                }
            };

    //网络监控，收到网络状态变化后的回调
    private PALNetworkManager.OnNetworkAvailabilityChangeListener palNetworkAvailabilityChangeListener =
            new PALNetworkManager.OnNetworkAvailabilityChangeListener() {
                @Override
                public void onNetworkAvailabilityChange(boolean available) {
                    onPALNetworkStatusChange();
                }
            };

    //车机连接状态监听器
    private PALServiceManager.ManagerStateListener palStatusListener = new PALServiceManager.ManagerStateListener() {
        @Override
        public void onConnected(PlatformSupportInfo palSupportInfo) {
            SotaLogUtil.i(TAG, "onConnected");
            // Without support info, or when the platform reports no network support, nothing is
            // registered and no re-check runs.
            if (palSupportInfo == null || !palSupportInfo.network_supported)
                return;
            PALNetworkManager palNetworkManager = PALServiceManager.getService(PALNetworkManager.class);
            if (palNetworkManager != null) {
                // Re-checks right away so the cached value reflects the newly connected service
                // before any PAL callback arrives.
                onPALNetworkStatusChange();
                // Each PAL listener is registered only if the platform reports that its register
                // and unregister calls are supported.
                if (palSupportInfo.network_registerOnNetworkAvailabilityChangeListener_unregisterOnNetworkAvailabilityChangeListener_supported) {
                    //监听车机网络可用性变化
                    palNetworkManager.registerOnNetworkAvailabilityChangeListener(palNetworkAvailabilityChangeListener);
                }
                if (palSupportInfo.network_registerOnActiveNetworkTypeChangeListener_unregisterOnActiveNetworkTypeChangeListener_supported) {
                    //监听车机网络类型变化
                    palNetworkManager.registerOnActiveNetworkTypeChangeListener(palNetworkTypeChangeListener);
                }
            }
        }

        @Override
        public void onDisconnected() {
            SotaLogUtil.i(TAG, "onDisconnected");
        }

        @Override
        public void onError(int error) {
            SotaLogUtil.i(TAG, "onError");
        }
    };

    /**
     * is network available for update
     *
     * @return if ota need disable network, should return false
     */
    public boolean isNetworkAvailable() {
        return true;
    }

    /**
     * Returns the cached value without querying, so it reflects the most recent handler re-check,
     * or the constructor's check if none has run yet.
     */
    public boolean isNetworkAvailableForStatusBar() {
        return mCurNetworkAvailable;
    }

    public interface NetworkAvailableListener {
        void onAvailabilityChanged(boolean isAvailable);
    }

    /**
     * Ignores null and listeners already present. Because the list is copy-on-write, a listener
     * may unregister itself inside onAvailabilityChanged without disturbing the loop that is
     * running.
     */
    public void registerNetworkListener(NetworkAvailableListener networkAvailableListener) {
        if (networkAvailableListener != null && !mNetworkAvailableListeners.contains(networkAvailableListener)) {
            mNetworkAvailableListeners.add(networkAvailableListener);
        }
    }

    public void unregisterNetworkListener(NetworkAvailableListener networkAvailableListener) {
        if (networkAvailableListener == null) {
            return;
        }
        mNetworkAvailableListeners.remove(networkAvailableListener);
    }

    /**
     * 通过pal判断网络，是否可用
     */
    private boolean getNetworkConnectFromPAL(int networkType) {
        boolean isConnect = false;
        try {
            //车机连接断开则直接返回
            if (!PALServiceManager.isServiceConnected()) {
                SotaLogUtil.i(TAG, "getNetworkConnectFromPAL isDisconnect");
                return false;
            }
            PALNetworkManager palNetworkManager = PALServiceManager.getService(PALNetworkManager.class);
            if (palNetworkManager == null) {
                SotaLogUtil.i(TAG, "getNetworkConnectFromPAL PALNetworkManager is null");
                return false;
            }
            switch (networkType) {
                case ConnectivityManager.TYPE_WIFI:
                    if (palNetworkManager.getWifiConnectionState() == 1) {
                        isConnect = true;
                    }
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    if (palNetworkManager.getMobileConnectionState() == 1) {
                        isConnect = true;
                    }
                    break;
                case NETWORK_TYPE_ALL:
                    isConnect = palNetworkManager.isNetworkAvailable();
                    break;
                default:
                    break;
            }
            SotaLogUtil.i(TAG, "getNetworkConnectFromPAL networkType = " + networkType + ", isConnect = " + isConnect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnect;
    }

    /**
     * 系统判断当前网络，是否可用
     *
     * @return true网络可用, false网络不可用
     */
    private boolean getSysNetworkAvailable() {
        boolean isConnectSup = false;
        if (bUsePalNetWork) {
            if (isSupportPALNetworkAPI(NETWORK_TYPE_ALL)) {
                //车机支持isNetworkAvailable则直接调用
                isConnectSup = getNetworkConnectFromPAL(NETWORK_TYPE_ALL);
            } else {
                //车机不支持isNetworkAvailable则分wifi和mobile判断
                if (isSupportPALNetworkAPI(ConnectivityManager.TYPE_WIFI)) {
                    isConnectSup |= getNetworkConnectFromPAL(ConnectivityManager.TYPE_WIFI);
                }
                if (isSupportPALNetworkAPI(ConnectivityManager.TYPE_MOBILE)) {
                    isConnectSup |= getNetworkConnectFromPAL(ConnectivityManager.TYPE_MOBILE);
                }
            }
        } else {
            isConnectSup |= isConnectedFromSystem(ConnectivityManager.TYPE_WIFI);
            isConnectSup |= isConnectedFromSystem(ConnectivityManager.TYPE_MOBILE);
            // Ethernet is consulted only when bUseEthernet is set; otherwise a wired-only
            // connection reports unavailable.
            if (bUseEthernet) {
                isConnectSup |= isConnectedFromSystem(ConnectivityManager.TYPE_ETHERNET);
            }
        }
        SotaLogUtil.i(TAG, "getSysNetworkAvailable connectFlag = " + isConnectSup);
        return isConnectSup;
    }

    /**
     * Returns false when the connectivity service is missing, the device has no NetworkInfo for
     * that type, or the lookup throws; otherwise it returns the type's connected flag.
     */
    private boolean isConnectedFromSystem(int type) {
        boolean isConnect = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextProvider.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(type);
            if (networkInfo == null) {
                return false;
            }
            isConnect = networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SotaLogUtil.i(TAG, "isConnectedFromSystem isConnect = " + isConnect);
        return isConnect;
    }

    /**
     * 判断车机pal接口是否支持该类型调用
     */
    private boolean isSupportPALNetworkAPI(int networkType) {
        boolean isSupport = false;
        try {
            //车机连接断开则直接返回
            if (!PALServiceManager.isServiceConnected()) {
                SotaLogUtil.i(TAG, "isSupportPALNetworkAPI isDisconnect");
                return false;
            }
            PlatformSupportInfo palSupportInfo = PALServiceManager.getPlatformSupportInfo();
            if (palSupportInfo == null || !palSupportInfo.network_supported) {
                SotaLogUtil.i(TAG, "isSupportPALNetworkAPI palSupportInfo is null or not network_supported");
                return false;
            }
            switch (networkType) {
                case NETWORK_TYPE_ALL:
                    isSupport = palSupportInfo.network_isNetworkAvailable_supported;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    isSupport = palSupportInfo.network_getWifiConnectionState_supported;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    isSupport = palSupportInfo.network_getMobileConnectionState_supported;
                    break;
                default:
                    break;
            }
            SotaLogUtil.i(TAG, "isSupportPALNetworkAPI networkType = " + networkType + ", isSupport = " + isSupport);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSupport;
    }

    /**
     * 根据是否使用系统接口，判断当前网络是否可用
     *
     * @return true网络可用, false网络不可用
     */
    private boolean isTaaNetworkAvailable() {
        if (bUseSysNetwork) {
            return getSysNetworkAvailable();
        }
        return false;
    }

    /**
     * Uses the same drop-then-post coalescing as the broadcast receiver, so PAL type changes and
     * availability changes share one pending re-check.
     */
    private void onPALNetworkStatusChange() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(0);
    }

    private void startObserveNetwork() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registers on the application context from AppContextProvider; a failure is only
            // logged, which leaves the cached value without further updates.
            AppContextProvider.getContext().registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            SotaLogUtil.e(TAG, "startObserveNetwork", e);
        }
    }

    private void stopObserveNetwork() {
        try {
            // Pending re-checks are dropped first so that no listener is notified after stopping.
            // Throwable is caught because unregisterReceiver throws when the receiver is not
            // registered.
            mHandler.removeCallbacksAndMessages(null);
            AppContextProvider.getContext().unregisterReceiver(mReceiver);
        } catch (Throwable e) {
            SotaLogUtil.e(TAG, "stopObserveNetwork", e);
        }
    }
}
