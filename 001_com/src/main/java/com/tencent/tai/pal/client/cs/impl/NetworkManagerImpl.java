/*
 * Client-side proxy that forwards network queries and network on/off requests to a remote service
 * over a binder interface, and relays that service's change notifications to local listeners.
 * BaseManager drives the connection: onServiceConnected stores the binder proxy in networkApiAidl
 * and onServiceDisconnected clears it, and every call reads that shared field. Each public call
 * follows the same path: trace the caller, check the support flags, return a fixed default when no
 * binder is held, call checkState, make the remote call, and log any RemoteException so the
 * default is returned instead. For each of the three listener kinds, one shared binder stub is
 * registered remotely only when its local list goes from empty to one entry, and unregistered when
 * the list empties. Listeners added while disconnected are registered remotely on the next
 * connect.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALNetworkManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.network.INetworkApiAidl;
import com.tencent.tai.pal.network.IOnActiveNetworkTypeChangeListenerAidl;
import com.tencent.tai.pal.network.IOnNetworkAvailabilityChangeListenerAidl;
import com.tencent.tai.pal.network.IOnNetworkSignalStrengthChangeListenerAidl;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements PALNetworkManager on top of BaseManager. The class is package-private, so instances
 * are created inside this package.
 */
final class NetworkManagerImpl extends BaseManager implements PALNetworkManager {

    /**
     * Remote proxy, or null while disconnected. Methods copy it into a local first, so a
     * disconnect that nulls the field between the null check and the remote call cannot cause a
     * NullPointerException.
     */
    private INetworkApiAidl networkApiAidl = null;

    /**
     * CopyOnWriteArrayList lets the IPC callbacks iterate a stable snapshot even if a listener is
     * added or removed during dispatch. The list object is also the lock that register, unregister
     * and dispatch share.
     */
    private final CopyOnWriteArrayList<OnActiveNetworkTypeChangeListener> mActiveNetworkTypeChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Same scheme for availability listeners: the list is both the local registry and the lock
     * object.
     */
    private final CopyOnWriteArrayList<OnNetworkAvailabilityChangeListener> mNetworkAvailabilityChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Same scheme for signal-strength listeners.
     */
    private final CopyOnWriteArrayList<OnNetworkSignalStrengthChangeListener> mNetworkSignalStrengthChangeListeners = new CopyOnWriteArrayList<>();

    public NetworkManagerImpl(Context context) {
        // Passes a fixed action string and null to BaseManager. BaseManager then delivers
        // onServiceConnected and onServiceDisconnected to this class.
        super(context, "com.tencent.tai.pal.NETWORK", null);
    }

    ////////////////////////////////////////////////////////
    // listeners
    ////////////////////////////////////////////////////////
    private void registerRemoteANTCListener() {
        // Works on a local snapshot of the field. When disconnected, it only logs; the listener
        // stays in the local list and is registered once onServiceConnected runs.
        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.registerRemoteANTCListener networkApiAidl == null");
            return;
        }

        try {
            // Registers the single shared stub. One remote registration serves every local
            // listener of this kind, because the stub fans each event out to the whole list.
            networkApiAidl.registerOnActiveNetworkTypeChangeListener(mActiveNetworkTypeChangeListenerAidl);
        } catch (RemoteException e) {
            // A failed registration is only logged. The local list is unchanged, so the next
            // onServiceConnected with a non-empty list retries it.
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void registerRemoteNACListener() {
        // Same snapshot and null guard as the ANTC variant, for availability events.
        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.registerRemoteNACListener networkApiAidl == null");
            return;
        }

        try {
            networkApiAidl.registerOnNetworkAvailabilityChangeListener(mNetworkAvailabilityChangeListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void registerRemoteNSSCListener() {
        // Same snapshot and null guard, for signal-strength events.
        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.registerRemoteNSSCListener networkApiAidl == null");
            return;
        }

        try {
            networkApiAidl.registerOnNetworkSignalStrengthChangeListener(mNetworkSignalStrengthChangeListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void unregisterRemoteANTCListener() {
        // Removes the shared stub on the service side. The local list is not touched here; callers
        // decide when the list has emptied.
        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.unregisterRemoteANTCListener networkApiAidl == null");
            return;
        }

        try {
            networkApiAidl.unregisterOnActiveNetworkTypeChangeListener(mActiveNetworkTypeChangeListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void unregisterRemoteNACListener() {
        // Counterpart of registerRemoteNACListener, using the same stub instance.
        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.unregisterRemoteNACListener networkApiAidl == null");
            return;
        }

        try {
            networkApiAidl.unregisterOnNetworkAvailabilityChangeListener(mNetworkAvailabilityChangeListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    private void unregisterRemoteNSSCListener() {
        // Counterpart of registerRemoteNSSCListener, using the same stub instance.
        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.unregisterRemoteNSSCListener networkApiAidl == null");
            return;
        }

        try {
            networkApiAidl.unregisterOnNetworkSignalStrengthChangeListener(mNetworkSignalStrengthChangeListenerAidl);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    ////////////////////////////////////////////////////////
    // methods
    ////////////////////////////////////////////////////////
    @Override
    public int enableMobileNetwork(boolean enable) {
        TraceUtils.printCallerStackTrace("network");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // The flag check throws only when support info exists and says false. With null info the
        // call goes on to the binder checks.
        if (platformSupportInfo != null && platformSupportInfo.network_enableMobileNetwork_supported == false) {
            throw new FeatureNotSupportedException("enableMobileNetwork");
        }

        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.enableMobileNetwork networkApiAidl == null");
            // Without a binder this returns 0, the same value as the initial ret used when the
            // remote call throws.
            return 0;
        }

        // checkState runs only after the null-binder check. A disconnected manager therefore
        // returns the default without reaching it.
        checkState();

        int ret = 0;
        try {
            ret = networkApiAidl.enableMobileNetwork(enable);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }

        return ret;
    }

    @Override
    public int enableWifi(boolean enable) {
        TraceUtils.printCallerStackTrace("network");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Same lenient check: null support info does not throw.
        if (platformSupportInfo != null && platformSupportInfo.network_enableWifi_supported == false) {
            throw new FeatureNotSupportedException("enableWifi");
        }

        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.enableWifi networkApiAidl == null");
            // Default result here is -1, not the 0 used by enableMobileNetwork. That default is
            // returned both when disconnected and when a RemoteException occurs.
            return -1;
        }

        checkState();

        int ret = -1;
        try {
            ret = networkApiAidl.enableWifi(enable);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }

        return ret;
    }

    @Override
    public int getActiveNetworkType() {
        TraceUtils.printCallerStackTrace("network");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Stricter than the enable methods: missing support info also throws, so the caller gets
        // an exception rather than -1 before the platform reports what it supports.
        if (platformSupportInfo == null || platformSupportInfo.network_getActiveNetworkType_supported == false) {
            throw new FeatureNotSupportedException("getActiveNetworkType");
        }

        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.getActiveNetworkType networkApiAidl == null");
            return -1;
        }

        checkState();

        int type = -1;
        try {
            // The remote value is returned unchanged; -1 remains the result when the remote call
            // throws.
            type = networkApiAidl.getActiveNetworkType();
            Log.i("PAL_SDK", "NetworkManagerImpl.getActiveNetworkType return type=" + type);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }

        return type;
    }

    @Override
    public int getMobileConnectionState() {
        TraceUtils.printCallerStackTrace("network");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Lenient check: only an explicit false flag throws, and 0 is the fallback state.
        if (platformSupportInfo != null && platformSupportInfo.network_getMobileConnectionState_supported == false) {
            throw new FeatureNotSupportedException("getMobileConnectionState");
        }

        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.getMobileConnectionState networkApiAidl == null");
            return 0;
        }

        checkState();

        int state = 0;
        try {
            state = networkApiAidl.getMobileConnectionState();
            Log.i("PAL_SDK", "NetworkManagerImpl.getMobileConnectionState return state=" + state);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }

        return state;
    }

    @Override
    public float getNetworkSignalStrength(int networkType) {
        TraceUtils.printCallerStackTrace("network");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Strict check as in getActiveNetworkType: null support info throws
        // FeatureNotSupportedException.
        if (platformSupportInfo == null || platformSupportInfo.network_getNetworkSignalStrength_supported == false) {
            throw new FeatureNotSupportedException("getNetworkSignalStrength");
        }

        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.getNetworkSignalStrength networkApiAidl == null");
            return 0.0F;
        }

        checkState();

        float strength = 0.0F;
        try {
            // networkType is forwarded as-is with no range check here. 0.0F is returned when
            // disconnected or when the remote call fails.
            strength = networkApiAidl.getNetworkSignalStrength(networkType);
            Log.i("PAL_SDK", "NetworkManagerImpl.getNetworkSignalStrength networkType=" + networkType + ", return strength=" + strength);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }

        return strength;
    }

    @Override
    public int getWifiConnectionState() {
        TraceUtils.printCallerStackTrace("network");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Lenient check, mirroring getMobileConnectionState, with 0 as the fallback state.
        if (platformSupportInfo != null && platformSupportInfo.network_getWifiConnectionState_supported == false) {
            throw new FeatureNotSupportedException("getWifiConnectionState");
        }

        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.getWifiConnectionState networkApiAidl == null");
            return 0;
        }

        checkState();

        int state = 0;
        try {
            state = networkApiAidl.getWifiConnectionState();
            Log.i("PAL_SDK", "NetworkManagerImpl.getWifiConnectionState return state=" + state);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }

        return state;
    }

    @Override
    public boolean isNetworkAvailable() {
        TraceUtils.printCallerStackTrace("network");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Strict check: a null support info throws instead of returning false.
        if (platformSupportInfo == null || platformSupportInfo.network_isNetworkAvailable_supported == false) {
            throw new FeatureNotSupportedException("isNetworkAvailable");
        }

        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.isNetworkAvailable networkApiAidl == null");
            return false;
        }

        checkState();

        boolean ret = false;
        try {
            // false stands for "not available" and is also the result of a failed remote call, so
            // the two cases look the same to the caller.
            ret = networkApiAidl.isNetworkAvailable();
            Log.i("PAL_SDK", "NetworkManagerImpl.isNetworkAvailable return=" + ret);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }

        return ret;
    }

    @Override
    public boolean isSupported() {
        // Never throws. Returns false while disconnected or before support info exists; otherwise
        // returns the overall network flag. getPlatformSupportInfo is called twice, once for the
        // null test and once for the value.
        if (isConnected() && getPlatformSupportInfo() != null) {
            return getPlatformSupportInfo().network_supported;
        } else {
            return false;
        }
    }

    @Override
    public boolean jumpToNetworkSettingPage() {
        TraceUtils.printCallerStackTrace("network");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Lenient check: null support info still lets the call proceed.
        if (platformSupportInfo != null && platformSupportInfo.network_jumpToNetworkSettingPage_supported == false) {
            throw new FeatureNotSupportedException("jumpToNetworkSettingPage");
        }

        INetworkApiAidl networkApiAidl = this.networkApiAidl;
        if (networkApiAidl == null) {
            Log.i("PAL_SDK", "NetworkManagerImpl.jumpToNetworkSettingPage networkApiAidl == null");
            return false;
        }

        checkState();

        // Left unassigned so that both branches below must set it: the remote value on success,
        // false on RemoteException.
        boolean result;
        try {
            result = networkApiAidl.jumpToNetworkSettingPage();
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
            result = false;
        }

        return result;
    }

    @Override
    public void onServiceConnected(IBinder service) {
        Log.i("PAL_SDK", "NetworkManagerImpl.onServiceConnected binder:" + service);
        // asInterface turns the raw binder into the typed proxy. The field must be set before the
        // register helpers run, since they read it.
        networkApiAidl = INetworkApiAidl.Stub.asInterface(service);
        // Catch-up step: a listener added while disconnected hit size 1 when the helper found no
        // binder. Re-registering here for each non-empty list covers that case and the case of a
        // reconnect after a drop.
        if (mActiveNetworkTypeChangeListeners.size() > 0) {
            registerRemoteANTCListener();
        }

        if (mNetworkAvailabilityChangeListeners.size() > 0) {
            registerRemoteNACListener();
        }

        if (mNetworkSignalStrengthChangeListeners.size() > 0) {
            registerRemoteNSSCListener();
        }
    }

    @Override
    public void onServiceDisconnected() {
        Log.i("PAL_SDK", "NetworkManagerImpl.onServiceDisconnected");
        // The unregister calls come before the field is cleared because they read it. In the
        // reverse order they would see null, log, and skip the remote calls. Calls on a binder
        // that is already dead throw RemoteException, which is only logged.
        unregisterRemoteANTCListener();
        unregisterRemoteNACListener();
        unregisterRemoteNSSCListener();
        // Local listener lists are kept, so onServiceConnected can restore the remote
        // registrations later.
        networkApiAidl = null;
    }

    @Override
    public void registerOnActiveNetworkTypeChangeListener(OnActiveNetworkTypeChangeListener l) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl.registerOnActiveNetworkTypeChangeListener listener=" + l);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Register and unregister share one combined support flag. Null info throws here too.
        if (platformSupportInfo == null || platformSupportInfo.network_registerOnActiveNetworkTypeChangeListener_unregisterOnActiveNetworkTypeChangeListener_supported == false) {
            throw new FeatureNotSupportedException("registerOnActiveNetworkTypeChangeListener");
        }

        // Null listeners are rejected before they reach the list. That is why the dispatch loops
        // never see a null from this path.
        if (l == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl.registerOnActiveNetworkTypeChangeListener listener is null");
            return;
        }

        // The first contains check skips the lock for duplicates, and the check is repeated under
        // the lock so two threads cannot both add the same listener. Example: empty list, add A
        // gives size 1 and a remote register; add B gives size 2 and no remote call; adding A
        // again does nothing.
        if (!mActiveNetworkTypeChangeListeners.contains(l)) {
            synchronized (mActiveNetworkTypeChangeListeners) {
                if (!mActiveNetworkTypeChangeListeners.contains(l)
                        && mActiveNetworkTypeChangeListeners.add(l)
                        && mActiveNetworkTypeChangeListeners.size() == 1) {
                    registerRemoteANTCListener();
                }
            }
        }
    }

    @Override
    public void registerOnNetworkAvailabilityChangeListener(OnNetworkAvailabilityChangeListener l) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl.registerOnNetworkAvailabilityChangeListener listener=" + l);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Same combined flag and null-info rule as the other register method.
        if (platformSupportInfo == null || platformSupportInfo.network_registerOnNetworkAvailabilityChangeListener_unregisterOnNetworkAvailabilityChangeListener_supported == false) {
            throw new FeatureNotSupportedException("registerOnNetworkAvailabilityChangeListener");
        }

        if (l == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl.registerOnNetworkAvailabilityChangeListener listener is null");
            return;
        }

        // Same double check as the ANTC register: only the add that brings the list to exactly one
        // entry triggers remote registration.
        if (!mNetworkAvailabilityChangeListeners.contains(l)) {
            synchronized (mNetworkAvailabilityChangeListeners) {
                if (!mNetworkAvailabilityChangeListeners.contains(l)
                        && mNetworkAvailabilityChangeListeners.add(l)
                        && mNetworkAvailabilityChangeListeners.size() == 1) {
                    registerRemoteNACListener();
                }
            }
        }
    }

    @Override
    public void registerOnNetworkSignalStrengthChangeListener(OnNetworkSignalStrengthChangeListener l) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl.registerOnNetworkSignalStrengthChangeListener listener=" + l);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Same combined flag and null-info rule as the other register methods.
        if (platformSupportInfo == null || platformSupportInfo.network_registerOnNetworkSignalStrengthChangeListener_unregisterOnNetworkSignalStrengthChangeListener_supported == false) {
            throw new FeatureNotSupportedException("registerOnNetworkSignalStrengthChangeListener");
        }

        if (l == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl.registerOnNetworkSignalStrengthChangeListener listener is null");
            return;
        }

        // Same double-checked add; a duplicate listener is ignored and causes no second remote
        // registration.
        if (!mNetworkSignalStrengthChangeListeners.contains(l)) {
            synchronized (mNetworkSignalStrengthChangeListeners) {
                if (!mNetworkSignalStrengthChangeListeners.contains(l)
                        && mNetworkSignalStrengthChangeListeners.add(l)
                        && mNetworkSignalStrengthChangeListeners.size() == 1) {
                    registerRemoteNSSCListener();
                }
            }
        }
    }

    @Override
    public void unregisterOnActiveNetworkTypeChangeListener(OnActiveNetworkTypeChangeListener l) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl.unregisterOnActiveNetworkTypeChangeListener listener=" + l);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // The flag checked is the shared register/unregister flag, so unregistering is refused
        // exactly when registering would be.
        if (platformSupportInfo == null || platformSupportInfo.network_registerOnActiveNetworkTypeChangeListener_unregisterOnActiveNetworkTypeChangeListener_supported == false) {
            throw new FeatureNotSupportedException("unregisterOnActiveNetworkTypeChangeListener");
        }

        if (l == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl.unregisterOnActiveNetworkTypeChangeListener listener is null");
            return;
        }

        // A listener that was never registered fails the contains check and causes nothing.
        // Example: list [A, B]; removing A leaves size 1 and no remote call; removing B leaves
        // size 0, which triggers the remote unregister.
        if (mActiveNetworkTypeChangeListeners.contains(l)) {
            synchronized (mActiveNetworkTypeChangeListeners) {
                if (mActiveNetworkTypeChangeListeners.remove(l)
                        && mActiveNetworkTypeChangeListeners.size() == 0) {
                    unregisterRemoteANTCListener();
                }
            }
        }
    }

    @Override
    public void unregisterOnNetworkAvailabilityChangeListener(OnNetworkAvailabilityChangeListener l) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl.unregisterOnNetworkAvailabilityChangeListener listener=" + l);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Shared register/unregister flag; null support info throws.
        if (platformSupportInfo == null || platformSupportInfo.network_registerOnNetworkAvailabilityChangeListener_unregisterOnNetworkAvailabilityChangeListener_supported == false) {
            throw new FeatureNotSupportedException("unregisterOnNetworkAvailabilityChangeListener");
        }

        if (l == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl.unregisterOnNetworkAvailabilityChangeListener listener is null");
            return;
        }

        // Remote unregister happens only when this removal empties the list, so other listeners
        // keep receiving events.
        if (mNetworkAvailabilityChangeListeners.contains(l)) {
            synchronized (mNetworkAvailabilityChangeListeners) {
                if (mNetworkAvailabilityChangeListeners.remove(l)
                        && mNetworkAvailabilityChangeListeners.size() == 0) {
                    unregisterRemoteNACListener();
                }
            }
        }
    }

    @Override
    public void unregisterOnNetworkSignalStrengthChangeListener(OnNetworkSignalStrengthChangeListener l) {
        TraceUtils.printCallerStackTrace("network");
        Log.i("PAL_SDK", "NetworkManagerImpl.unregisterOnNetworkSignalStrengthChangeListener listener=" + l);
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // Shared register/unregister flag; null support info throws.
        if (platformSupportInfo == null || platformSupportInfo.network_registerOnNetworkSignalStrengthChangeListener_unregisterOnNetworkSignalStrengthChangeListener_supported == false) {
            throw new FeatureNotSupportedException("unregisterOnNetworkSignalStrengthChangeListener");
        }

        if (l == null) {
            Log.w("PAL_SDK", "NetworkManagerImpl.unregisterOnNetworkSignalStrengthChangeListener listener is null");
            return;
        }

        // Same pattern: only the removal that leaves the list empty detaches the shared stub
        // remotely.
        if (mNetworkSignalStrengthChangeListeners.contains(l)) {
            synchronized (mNetworkSignalStrengthChangeListeners) {
                if (mNetworkSignalStrengthChangeListeners.remove(l)
                        && mNetworkSignalStrengthChangeListeners.size() == 0) {
                    unregisterRemoteNSSCListener();
                }
            }
        }
    }

    ////////////////////////////////////////////////////////
    // ipc callback
    ////////////////////////////////////////////////////////
    private IOnActiveNetworkTypeChangeListenerAidl mActiveNetworkTypeChangeListenerAidl = new IOnActiveNetworkTypeChangeListenerAidl.Stub() {
        // Runs on a binder thread when the service reports a change. Holding the list lock during
        // dispatch means a register or unregister from another thread waits until every listener
        // has been called.
        @Override
        public void onActiveNetworkTypeChange(int activeNetworkType) throws RemoteException {
            synchronized (mActiveNetworkTypeChangeListeners) {
                Log.i("PAL_SDK", "NetworkManagerImpl.onActiveNetworkTypeChange activeNetworkType=" + activeNetworkType);
                // Iteration walks a copy-on-write snapshot, so listeners are called in
                // registration order. A listener exception is not caught here and stops the rest
                // of the loop.
                for (OnActiveNetworkTypeChangeListener l : mActiveNetworkTypeChangeListeners) {
                    if (l != null) {
                        l.onActiveNetworkTypeChange(activeNetworkType);
                    }
                }
            }
        }
    };

    private IOnNetworkAvailabilityChangeListenerAidl mNetworkAvailabilityChangeListenerAidl = new IOnNetworkAvailabilityChangeListenerAidl.Stub() {
        // Same dispatch scheme for availability events, under the availability list's lock.
        @Override
        public void onNetworkAvailabilityChange(boolean available) throws RemoteException {
            synchronized (mNetworkAvailabilityChangeListeners) {
                Log.i("PAL_SDK", "NetworkManagerImpl.onNetworkAvailabilityChange available=" + available);
                // Each listener gets the same boolean in registration order; a listener that
                // throws ends the loop for the rest.
                for (OnNetworkAvailabilityChangeListener l : mNetworkAvailabilityChangeListeners) {
                    if (l != null) {
                        l.onNetworkAvailabilityChange(available);
                    }
                }
            }
        }
    };

    private IOnNetworkSignalStrengthChangeListenerAidl mNetworkSignalStrengthChangeListenerAidl = new IOnNetworkSignalStrengthChangeListenerAidl.Stub() {
        // Passes both the network type and its strength through unchanged to each listener, under
        // the signal-strength list's lock.
        @Override
        public void onNetworkSignalStrengthChange(int networkType, float signalStrength) throws RemoteException {
            synchronized (mNetworkSignalStrengthChangeListeners) {
                Log.i("PAL_SDK", "NetworkManagerImpl.onNetworkSignalStrengthChange networkType="+ networkType+", signalStrength="+signalStrength);
                // Snapshot iteration: a listener that unregisters itself during this callback is
                // still called for this event only.
                for (OnNetworkSignalStrengthChangeListener l : mNetworkSignalStrengthChangeListeners) {
                    if (l != null) {
                        l.onNetworkSignalStrengthChange(networkType, signalStrength);
                    }
                }
            }
        }
    };
}
