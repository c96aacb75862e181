/*
 * Forwards network queries and commands to a remote INetworkApi reached over IPC, and relays three
 * kinds of remote network events to local listeners. BaseIPCManager delivers the remote proxy
 * through onServiceConnected, and onServiceDisconnected clears it; each method copies the volatile
 * field into a local once, so a disconnect in mid-call cannot null it between the check and the
 * use. For each event kind a local listener list is kept, and one bridge lambda per kind is
 * registered remotely when its list gains its first listener, unregistered when the list empties,
 * and registered again on reconnect while the list is non-empty. IPC failures are passed to
 * CommonUtils.throwFeatureNotSupportedException, and a fixed fallback value is returned if that
 * helper returns.
 */
package com.tencent.tai.pal.ipc.impl.network;

import android.content.Context;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.network.INetworkApi;
import com.tencent.tai.pal.client.PALNetworkManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every public query first passes the tag "network" to TraceUtils.printCallerStackTrace, then
 * returns a fixed fallback when the proxy is absent. The listener methods keep local lists in step
 * with the remote bridge registrations.
 */
public final class NetworkManagerImpl extends BaseIPCManager implements PALNetworkManager {
    /**
     * Written only by onServiceConnected and onServiceDisconnected. It is volatile so that other
     * threads see the current proxy, and each reader takes one snapshot of it into a local.
     */
    private volatile INetworkApi mNetworkApi = null;
    /**
     * A copy-on-write list lets the notify methods iterate while other threads add or remove. The
     * synchronized blocks on each list also make the check, the add or remove, and the remote
     * register or unregister happen together as one step.
     */
    private final CopyOnWriteArrayList<OnActiveNetworkTypeChangeListener> mActiveNetworkTypeChangeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnNetworkAvailabilityChangeListener> mNetworkAvailabilityChangeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnNetworkSignalStrengthChangeListener> mNetworkSignalStrengthChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * The same lambda instance is passed to both the remote register and unregister calls, so the
     * remote side sees one stable object for each event kind. It only forwards the event to the
     * matching notify method.
     */
    private INetworkApi.OnActiveNetworkTypeChangeListener mActiveNetworkTypeChangeListener = activeNetworkType -> notifyActiveNetworkTypeChanged(activeNetworkType);
    private INetworkApi.OnNetworkAvailabilityChangeListener mNetworkAvailabilityChangeListener = available -> notifyNetworkAvailabilityChanged(available);
    private INetworkApi.OnNetworkSignalStrengthChangeListener mNetworkSignalStrengthChangeListener = (networkType, signalStrength) -> notifyNetworkSignalStrengthChanged(networkType, signalStrength);

    /**
     * Hands the context, the client and the INetworkApi interface type to BaseIPCManager; the
     * proxy stays null until onServiceConnected runs.
     */
    public NetworkManagerImpl(Context context, IPCAppClient ipcAppClient){
        super(context, ipcAppClient, INetworkApi.class);
    }

    /**
     * Registers the active-network-type bridge on the remote side. With no proxy it only logs, and
     * the local listeners stay listed so that onServiceConnected can register the bridge later.
     */
    private void registerRemoteANTCListener() {
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: registerRemoteANTCListener mNetworkApi == null");
            return;
        }
        try {
            mNetworkApi.registerOnActiveNetworkTypeChangeListener(mActiveNetworkTypeChangeListener);
        } catch (IPCCallException e) {
            // The clear below runs only if the helper returns without throwing. It empties the
            // list so that a later add brings the size to 1 and tries the remote registration
            // again. It is called from inside the caller's lock on the same list, and Java
            // monitors are reentrant, so this nested lock does not deadlock.
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mActiveNetworkTypeChangeListeners) {
                mActiveNetworkTypeChangeListeners.clear();
            }
        }
    }

    /**
     * Same pattern as registerRemoteANTCListener, for availability events. On failure it clears
     * the availability list when the helper returns.
     */
    private void registerRemoteNACListener() {
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: registerRemoteNACListener mNetworkApi == null");
            return;
        }
        try {
            mNetworkApi.registerOnNetworkAvailabilityChangeListener(mNetworkAvailabilityChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mNetworkAvailabilityChangeListeners) {
                mNetworkAvailabilityChangeListeners.clear();
            }
        }
    }

    /**
     * Same pattern for signal-strength events. The bridge lambda takes both the network type and
     * the strength.
     */
    private void registerRemoteNSSCListener() {
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: registerRemoteNSSCListener mNetworkApi == null");
            return;
        }
        try {
            mNetworkApi.registerOnNetworkSignalStrengthChangeListener(mNetworkSignalStrengthChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mNetworkSignalStrengthChangeListeners) {
                mNetworkSignalStrengthChangeListeners.clear();
            }
        }
    }

    /**
     * Undoes the remote registration of the type bridge. Unlike the register methods, a failure
     * here leaves the local list as it is.
     */
    private void unregisterRemoteANTCListener() {
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: unregisterRemoteANTCListener mNetworkApi == null");
            return;
        }
        try {
            mNetworkApi.unregisterOnActiveNetworkTypeChangeListener(mActiveNetworkTypeChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    private void unregisterRemoteNACListener() {
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: unregisterRemoteNACListener mNetworkApi == null");
            return;
        }
        try {
            mNetworkApi.unregisterOnNetworkAvailabilityChangeListener(mNetworkAvailabilityChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    private void unregisterRemoteNSSCListener() {
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: unregisterRemoteNSSCListener mNetworkApi == null");
            return;
        }
        try {
            mNetworkApi.unregisterOnNetworkSignalStrengthChangeListener(mNetworkSignalStrengthChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    /**
     * The fallback here is 0, while enableWifi and getActiveNetworkType fall back to -1. A caller
     * cannot tell a real remote 0 from a missing service unless it checks the connection some
     * other way.
     */
    @Override
    public int enableMobileNetwork(boolean enabled) {
        TraceUtils.printCallerStackTrace("network");
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: enableMobileNetwork mNetworkApi == null");
            return 0;
        }
        try {
            return mNetworkApi.enableMobileNetwork(enabled);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    @Override
    public int enableWifi(boolean enabled) {
        // The result from the remote call is passed through unchanged.
        TraceUtils.printCallerStackTrace("network");
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: enableWifi mNetworkApi == null");
            return -1;
        }
        try {
            return mNetworkApi.enableWifi(enabled);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -1;
        }
    }

    @Override
    public int getActiveNetworkType() {
        // The value is logged before it is returned. The fallback is -1 both when there is no
        // proxy and when the IPC call fails.
        TraceUtils.printCallerStackTrace("network");
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: getActiveNetworkType mNetworkApi == null");
            return -1;
        }
        try {
            int type = mNetworkApi.getActiveNetworkType();
            Log.i("PAL_SDK", "NetworkManagerImpl: getActiveNetworkType return type=" + type);
            return type;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -1;
        }
    }

    @Override
    public int getMobileConnectionState() {
        // Falls back to 0 when there is no proxy or when the call fails.
        TraceUtils.printCallerStackTrace("network");
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: getMobileConnectionState mNetworkApi == null");
            return 0;
        }
        try {
            int state = mNetworkApi.getMobileConnectionState();
            Log.i("PAL_SDK", "NetworkManagerImpl: getMobileConnectionState return state=" + state);
            return state;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    @Override
    public float getNetworkSignalStrength(int type) {
        // The type argument is forwarded unchanged and logged with the result. The int fallback 0
        // widens to 0.0f.
        TraceUtils.printCallerStackTrace("network");
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: getNetworkSignalStrength mNetworkApi == null");
            return 0;
        }
        try {
            float strength = mNetworkApi.getNetworkSignalStrength(type);
            Log.i("PAL_SDK", "NetworkManagerImpl: getNetworkSignalStrength networkType=" + type + ", return strength=" + strength);
            return strength;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    @Override
    public int getWifiConnectionState() {
        // Falls back to 0 like getMobileConnectionState, but the result is not logged here.
        TraceUtils.printCallerStackTrace("network");
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: getWifiConnectionState mNetworkApi == null");
            return 0;
        }
        try {
            return mNetworkApi.getWifiConnectionState();
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return 0;
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Both the no-proxy path and the failure path report false, so false also covers "could
        // not ask".
        TraceUtils.printCallerStackTrace("network");
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: isNetworkAvailable mNetworkApi == null");
            return false;
        }
        try {
            boolean available = mNetworkApi.isNetworkAvailable();
            Log.i("PAL_SDK", "NetworkManagerImpl: isNetworkAvailable return=" + available);
            return available;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return false;
        }
    }

    @Override
    public boolean jumpToNetworkSettingPage() {
        // Returns false when there is no proxy or when the call fails.
        TraceUtils.printCallerStackTrace("network");
        INetworkApi mNetworkApi = this.mNetworkApi;
        if (mNetworkApi == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl: jumpToNetworkSettingPage mNetworkApi == null");
            return false;
        }
        try {
            return mNetworkApi.jumpToNetworkSettingPage();
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return false;
        }
    }

    @Override
    public void onServiceConnected(IPCInterface ipcInterface) {
        // The proxy is stored before the re-registration steps, because each register helper reads
        // this field. A cast failure would throw ClassCastException to the caller.
        mNetworkApi = (INetworkApi) ipcInterface;

        // Each kind is registered in its own try block, so an unsupported feature for one kind
        // does not stop registration of the next kind. The size checks run without the list lock.
        if (mActiveNetworkTypeChangeListeners.size() > 0) {
            try {
                registerRemoteANTCListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }

        if (mNetworkAvailabilityChangeListeners.size() > 0) {
            try {
                registerRemoteNACListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }

        if (mNetworkSignalStrengthChangeListeners.size() > 0) {
            try {
                registerRemoteNSSCListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
        // Only the proxy is dropped. The local lists are kept so that the next onServiceConnected
        // can register the bridges again for kinds that still have listeners.
        mNetworkApi = null;
    }

    @Override
    public void registerOnActiveNetworkTypeChangeListener(OnActiveNetworkTypeChangeListener listener) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl: registerOnActiveNetworkTypeChangeListener listener=" + listener);
        // Null listeners are rejected, so the null checks in the notify methods never fire for
        // entries added here.
        if (listener == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl: registerOnActiveNetworkTypeChangeListener listener is null");
            return;
        }

        // The first contains check avoids taking the lock in the common duplicate case. It is
        // repeated under the lock because another thread may add the same listener in between. The
        // chained condition registers remotely only when this add makes the size 1. For example,
        // listener A gives size 1 and a remote register; then listener B gives size 2 and no
        // remote call.
        if (!mActiveNetworkTypeChangeListeners.contains(listener)) {
            synchronized (mActiveNetworkTypeChangeListeners) {
                if (!mActiveNetworkTypeChangeListeners.contains(listener) && mActiveNetworkTypeChangeListeners.add(listener) && (mActiveNetworkTypeChangeListeners.size() == 1)) {
                    registerRemoteANTCListener();
                }
            }
        }
    }

    @Override
    public void registerOnNetworkAvailabilityChangeListener(OnNetworkAvailabilityChangeListener listener) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl: registerOnNetworkAvailabilityChangeListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl: registerOnNetworkAvailabilityChangeListener listener is null");
            return;
        }

        // Same double-checked add as the type listeners. Only the first availability listener
        // triggers registerRemoteNACListener.
        if (!mNetworkAvailabilityChangeListeners.contains(listener)) {
            synchronized (mNetworkAvailabilityChangeListeners) {
                if (!mNetworkAvailabilityChangeListeners.contains(listener) && mNetworkAvailabilityChangeListeners.add(listener) && (mNetworkAvailabilityChangeListeners.size() == 1)) {
                    registerRemoteNACListener();
                }
            }
        }
    }

    @Override
    public void registerOnNetworkSignalStrengthChangeListener(OnNetworkSignalStrengthChangeListener listener) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl: registerOnNetworkSignalStrengthChangeListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl: registerOnNetworkSignalStrengthChangeListener listener is null");
            return;
        }

        // Same double-checked add for signal-strength listeners. A duplicate never reaches add, so
        // the size can reach 1 only once until the list empties again.
        if (!mNetworkSignalStrengthChangeListeners.contains(listener)) {
            synchronized (mNetworkSignalStrengthChangeListeners) {
                if (!mNetworkSignalStrengthChangeListeners.contains(listener) && mNetworkSignalStrengthChangeListeners.add(listener) && (mNetworkSignalStrengthChangeListeners.size() == 1)) {
                    registerRemoteNSSCListener();
                }
            }
        }
    }

    @Override
    public void unregisterOnActiveNetworkTypeChangeListener(OnActiveNetworkTypeChangeListener listener) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl: unregisterOnActiveNetworkTypeChangeListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl: unregisterOnActiveNetworkTypeChangeListener listener is null");
            return;
        }

        // remove returns false if another thread removed the listener after the unlocked contains
        // check, and in that case no remote call is made. With A and B listed, removing B leaves
        // size 1 and does nothing remote; removing A then gives size 0 and unregisters the bridge.
        if (mActiveNetworkTypeChangeListeners.contains(listener)) {
            synchronized (mActiveNetworkTypeChangeListeners) {
                if (mActiveNetworkTypeChangeListeners.remove(listener) && (mActiveNetworkTypeChangeListeners.size() == 0)) {
                    unregisterRemoteANTCListener();
                }
            }
        }
    }

    @Override
    public void unregisterOnNetworkAvailabilityChangeListener(OnNetworkAvailabilityChangeListener listener) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl: unregisterOnNetworkAvailabilityChangeListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl: unregisterOnNetworkAvailabilityChangeListener listener is null");
            return;
        }

        // Same removal rule for availability listeners. The remote bridge is unregistered only
        // when the list becomes empty.
        if (mNetworkAvailabilityChangeListeners.contains(listener)) {
            synchronized (mNetworkAvailabilityChangeListeners) {
                if (mNetworkAvailabilityChangeListeners.remove(listener) && (mNetworkAvailabilityChangeListeners.size() == 0)) {
                    unregisterRemoteNACListener();
                }
            }
        }
    }

    @Override
    public void unregisterOnNetworkSignalStrengthChangeListener(OnNetworkSignalStrengthChangeListener listener) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl: unregisterOnNetworkSignalStrengthChangeListener listener=" + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl: unregisterOnNetworkSignalStrengthChangeListener listener is null");
            return;
        }

        // Same removal rule for signal-strength listeners. Removing a listener that is not in the
        // list does nothing.
        if (mNetworkSignalStrengthChangeListeners.contains(listener)) {
            synchronized (mNetworkSignalStrengthChangeListeners) {
                if (mNetworkSignalStrengthChangeListeners.remove(listener) && (mNetworkSignalStrengthChangeListeners.size() == 0)) {
                    unregisterRemoteNSSCListener();
                }
            }
        }
    }

    /**
     * Runs on whatever thread the remote bridge calls back on. Holding the list's lock while
     * callbacks run means register and unregister calls from other threads wait until the dispatch
     * finishes. A listener that throws stops delivery to the listeners after it.
     */
    private void notifyActiveNetworkTypeChanged(final int activeNetworkType) {
        synchronized (mActiveNetworkTypeChangeListeners) {
            Log.i("PAL_SDK", "NetworkManagerImpl: onActiveNetworkTypeChange activeNetworkType=" + activeNetworkType);
            for (PALNetworkManager.OnActiveNetworkTypeChangeListener listener : mActiveNetworkTypeChangeListeners) {
                if (listener != null) {
                    listener.onActiveNetworkTypeChange(activeNetworkType);
                }
            }
        }
    }

    /**
     * Delivers the availability flag to each listener in the order they were added, while holding
     * the list lock.
     */
    private void notifyNetworkAvailabilityChanged(final boolean available) {
        synchronized (mNetworkAvailabilityChangeListeners) {
            Log.i("PAL_SDK", "NetworkManagerImpl: onNetworkAvailabilityChange available=" + available);
            for (PALNetworkManager.OnNetworkAvailabilityChangeListener listener : mNetworkAvailabilityChangeListeners) {
                if (listener != null) {
                    listener.onNetworkAvailabilityChange(available);
                }
            }
        }
    }

    /**
     * Passes both the network type and the strength unchanged to each listener, under the same
     * lock rule as the other notify methods.
     */
    private void notifyNetworkSignalStrengthChanged(final int networkType, final float signalStrength) {
        synchronized (mNetworkSignalStrengthChangeListeners) {
            Log.i("PAL_SDK", "NetworkManagerImpl: onNetworkSignalStrengthChange networkType=" + networkType + ", signalStrength=" + signalStrength);
            for (PALNetworkManager.OnNetworkSignalStrengthChangeListener listener : mNetworkSignalStrengthChangeListeners) {
                if (listener != null) {
                    listener.onNetworkSignalStrengthChange(networkType, signalStrength);
                }
            }
        }
    }
}
