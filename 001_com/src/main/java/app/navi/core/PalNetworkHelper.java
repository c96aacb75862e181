/*
 * Tracks whether the network is usable and notifies registered listeners when that state flips. It
 * prefers the platform PAL network manager: once the PAL service connects and its listener is
 * registered, PAL callbacks become the source and the Android ConnectivityManager callbacks stop
 * publishing. Before that, or when PAL is unsupported or throws, it falls back to the system
 * connectivity state, with a 500 ms debounce after a loss. Every change funnels through
 * publishNetConnectStatus, which suppresses repeated states, and each newly added listener gets
 * the current state replayed. init starts both sources.
 */
package app.navi.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.utils.NetworkUtils;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALNetworkManager;
import com.tencent.tai.pal.client.PALServiceManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class PalNetworkHelper implements PALServiceManager.ManagerStateListener {

    private static final String TAG = "PALNetWorkHelper";
    private PALNetworkManager palNetworkManager;

    /**
     * True once the PAL availability listener is registered; while true, PAL callbacks publish
     * state and the system callbacks stay silent. Cleared on PAL disconnect.
     */
    private boolean registered = false;

    /**
     * Last value reported by PAL, returned directly by isNetworkAvailable while registered.
     */
    private boolean networkAvailable = false;

    private PALNetworkManager.OnNetworkAvailabilityChangeListener availabilityListener = b -> onNetworkAvailabilityChange(b);

    /**
     * Status codes stored in networkStatus; its initial -1 means nothing has been published yet.
     */
    private static int STATUS_AVAILABLE = 1;

    private static int STATUS_LOST = 2;

    private int networkStatus = -1;

    /**
     * elapsedRealtime of the latest system onLost, written by the callback thread and read by
     * query threads; 0 means no loss seen yet.
     */
    private volatile long lostTimeMillis = 0;

    /**
     * Listeners are held weakly so registration does not keep them alive; cleared entries are
     * skipped on publish and pruned on remove. Copy-on-write lets publishing iterate while other
     * threads add or remove.
     */
    private CopyOnWriteArrayList<WeakReference<INaviAdapterService.NetConnectListener>> listeners = new CopyOnWriteArrayList<>();

    private PalNetworkHelper() {
    }

    private static class InstanceHolder {
        private static final PalNetworkHelper INSTANCE = new PalNetworkHelper();

        public static PalNetworkHelper getInstance() {
            return INSTANCE;
        }
    }

    public static PalNetworkHelper getInstance() {
        return PalNetworkHelper.InstanceHolder.getInstance();
    }

    private void onNetworkAvailabilityChange(boolean b) {
        TLog.e(TAG, "onNetworkAvailabilityChange old=" + networkAvailable + " new=" + b);
        networkAvailable = b;
        if (registered) {
            publishNetConnectStatus(b ? STATUS_AVAILABLE : STATUS_LOST);
        }
    }

    /**
     * Queries system connectivity and publishes it. If connected but a loss was recorded under 500
     * ms ago, it returns false without publishing; e.g. lost at 10000 ms and queried at 10300 ms
     * gives 300 < 500, so the caller sees false.
     */
    private boolean checkSystemConnected() {
        if (NetworkUtils.isConnected(BaseApplication.getContext())) {
            long sinceLostMillis = SystemClock.elapsedRealtime() - lostTimeMillis;
            if (lostTimeMillis > 0 && sinceLostMillis < 500) {
                TLog.i(TAG, "checkAndSetSystemConnected debounce, sinceLost=" + sinceLostMillis + "ms, keep LOST");
                return false;
            }
            publishNetConnectStatus(STATUS_AVAILABLE);
            return true;
        } else {
            publishNetConnectStatus(STATUS_LOST);
            return false;
        }
    }

    /**
     * PAL registration happens only while no PAL manager has been obtained; the system network
     * callback is registered on every call.
     */
    public void init(Context context) {
        if (palNetworkManager == null) {
            TLog.e(TAG, "init palNetworkManager");
            PALServiceManager.registerManagerStateListener(this);
        }
        NetworkUtils.registerNetworkCallback(context, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                TLog.i(TAG, "network onAvailable");
                // System events publish only while PAL is not registered, so a registered PAL
                // stays the sole source of published state.
                if (!registered) {
                    publishNetConnectStatus(STATUS_AVAILABLE);
                }
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                TLog.i(TAG, "network onLost");
                // The loss time is recorded even while PAL is registered, so the debounce in
                // checkSystemConnected has it if the system path is used later.
                lostTimeMillis = SystemClock.elapsedRealtime();
                if (!registered) {
                    publishNetConnectStatus(STATUS_LOST);
                }
            }
        });
    }

    /**
     * Runs when the PAL service connects. If lookup throws, palNetworkManager keeps its previous
     * value; if registration throws before registered is set, the system fallback stays in charge.
     */
    private void initPalNetworkManager() {
        try {
            palNetworkManager = PALServiceManager.getService(PALNetworkManager.class);
        } catch (Exception e) {
            TLog.e(TAG, "initPalNetworkManager error =" + e);
        }
        if (palNetworkManager != null) {
            try {
                palNetworkManager.registerOnNetworkAvailabilityChangeListener(availabilityListener);
                registered = true;
                networkAvailable = palNetworkManager.isNetworkAvailable();
                // Seeds the shared state from PAL at once instead of waiting for the first change
                // callback.
                publishNetConnectStatus(networkAvailable ? STATUS_AVAILABLE : STATUS_LOST);
            } catch (Exception e) {
                TLog.e(TAG, "initPalNetworkManager error =" + e);
            }
        }
    }

    /**
     * Picks a source: the cached PAL value while registered, a direct PAL query that is also
     * published when supported but unregistered, and the system state when PAL is absent,
     * unsupported or throws.
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable;
        if (isPalNetworkManagerSupported(palNetworkManager)) {
            try {
                if (registered) {
                    isAvailable = networkAvailable;
                } else {
                    isAvailable = palNetworkManager.isNetworkAvailable();
                    publishNetConnectStatus(isAvailable ? STATUS_AVAILABLE : STATUS_LOST);
                }
            } catch (Exception e) {
                TLog.e(TAG, "isNetworkAvailable error =" + e);
                isAvailable = isSystemConnected();
            }
            TLog.d(TAG, "palNetworkManager.isNetworkAvailable =:" + isAvailable);
        } else {
            isAvailable = isSystemConnected();
            TLog.d(TAG, "isNetworkAvailable system:" + isAvailable);
        }
        TLog.i(TAG, "isNetworkAvailable " + isAvailable);
        return isAvailable;
    }

    /**
     * AVAILABLE is trusted as cached; LOST and the unset state both recheck the system, which may
     * publish a change.
     */
    private boolean isSystemConnected() {
        if (networkStatus == STATUS_AVAILABLE) {
            return true;
        } else if (networkStatus == STATUS_LOST) {
            return checkSystemConnected();
        } else {
            return checkSystemConnected();
        }
    }

    /**
     * A null manager or an exception from isSupported both count as unsupported.
     */
    private boolean isPalNetworkManagerSupported(PALNetworkManager palNetworkManager) {
        boolean isSupported = false;
        try {
            if (palNetworkManager != null) {
                isSupported = palNetworkManager.isSupported();
            }
        } catch (Exception e) {
            TLog.e(TAG, "isPalNetworkManagerSupported", e);
        }
        return isSupported;
    }

    /**
     * Synchronized so PAL callbacks, system callbacks and queries publish one at a time; a repeat
     * of the current status returns before notifying, so listeners only see transitions.
     */
    private synchronized void publishNetConnectStatus(int netWorkStatus) {
        if (networkStatus == netWorkStatus) {
            TLog.d(TAG, "publishNetConnectStatus not change");
            return;
        }
        networkStatus = netWorkStatus;
        TLog.i(TAG, "publishNetConnectStatus change netWorkStatus:" + netWorkStatus);
        for (WeakReference<INaviAdapterService.NetConnectListener> listenerWeakReference : listeners) {
            INaviAdapterService.NetConnectListener listener = listenerWeakReference.get();
            if (listener != null) {
                if (netWorkStatus == STATUS_AVAILABLE) {
                    listener.onAvailable();
                } else if (netWorkStatus == STATUS_LOST) {
                    listener.onLost();
                }
            }
        }
    }

    @Override
    public void onConnected(PlatformSupportInfo platformSupportInfo) {
        TLog.i(TAG, "PALNetWork onConnected");
        initPalNetworkManager();
    }

    /**
     * Clearing registered hands publishing back to the system callbacks and makes
     * isNetworkAvailable query PAL directly or fall back to the system instead of using the cached
     * value.
     */
    @Override
    public void onDisconnected() {
        TLog.i(TAG, "PALNetWork onDisconnected");
        registered = false;
    }

    @Override
    public void onError(int i) {
        TLog.e(TAG, "PALNetWork onError i=" + i);
    }

    /**
     * Duplicates are found by identity among live references; a new listener immediately receives
     * the current status, or nothing if none has been published yet.
     */
    public void addNetConnectListener(INaviAdapterService.NetConnectListener listener) {
        if (listener == null) {
            return;
        }
        boolean exist = false;
        for (WeakReference<INaviAdapterService.NetConnectListener> listenerWeakReference : listeners) {
            INaviAdapterService.NetConnectListener item = listenerWeakReference.get();
            if (item == listener) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            listeners.add(new WeakReference<>(listener));
            if (networkStatus == PalNetworkHelper.STATUS_AVAILABLE) {
                listener.onAvailable();
            } else if (networkStatus == PalNetworkHelper.STATUS_LOST) {
                listener.onLost();
            }
        }
    }

    /**
     * Also prunes entries whose referent was collected. Matching uses equals, unlike the identity
     * check when adding; removing while looping works because the copy-on-write iterator walks a
     * snapshot.
     */
    public void removeNetConnectListener(INaviAdapterService.NetConnectListener listener) {
        for (WeakReference<INaviAdapterService.NetConnectListener> listenerReference : listeners) {
            INaviAdapterService.NetConnectListener item = listenerReference.get();
            if (item == null || item.equals(listener)) {
                listeners.remove(listenerReference);
            }
        }
    }

}
