/*
 * Serves network queries and change notifications to Binder clients by delegating to a
 * NetworkAdapter supplied through setAdapter. Query and control calls go straight to the adapter,
 * or return a fixed fallback while no adapter is set. For each of the three event kinds, clients
 * register into a RemoteCallbackList. The service attaches one inner listener of its own to the
 * adapter when the first client arrives and detaches it when the last one leaves. Adapter events
 * flow through those inner listeners into the notify methods, which fan each event out to every
 * registered client under the same lock that guards registration.
 */
package com.tencent.tai.pal.network;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

public class NetworkService extends INetworkApiAidl.Stub implements IService {
    /**
     * Client callbacks for type changes. RemoteCallbackList keys entries by binder and links each
     * one to its death, so clients whose process dies drop out on their own.
     */
    private final RemoteCallbackList<IOnActiveNetworkTypeChangeListenerAidl> mActiveNetworkTypeChangeListeners = new RemoteCallbackList<>();
    /**
     * Whether mOnActiveNetworkTypeChangeListener is currently attached to the adapter; it is read
     * and written only while holding mActiveNetworkTypeChangeListeners. mHasRegisterNACL and
     * mHasRegisterNSSCL play the same role for the availability and signal lists.
     */
    private boolean mHasRegisterANTCLL = false;
    private boolean mHasRegisterNACL = false;
    private boolean mHasRegisterNSSCL = false;
    private final RemoteCallbackList<IOnNetworkAvailabilityChangeListenerAidl> mNetworkAvailabilityChangeListeners = new RemoteCallbackList<>();
    private final RemoteCallbackList<IOnNetworkSignalStrengthChangeListenerAidl> mNetworkSignalStrengthChangeListeners = new RemoteCallbackList<>();
    /**
     * Null until setAdapter runs. Every API method checks it and returns a fallback instead of
     * failing.
     */
    private NetworkAdapter networkAdapter;

    /**
     * A single instance is handed to the adapter, so the same object can be passed back to
     * unregister. It only forwards into the broadcast below.
     */
    private NetworkAdapter.OnActiveNetworkTypeChangeListener mOnActiveNetworkTypeChangeListener = new NetworkAdapter.OnActiveNetworkTypeChangeListener() {
        @Override // com.tencent.tai.pal.network.NetworkAdapter.OnActiveNetworkTypeChangeListener
        public void onActiveNetworkTypeChange(int activeNetworkType) {
            NetworkService.this.notifyActiveNetworkTypeChange(activeNetworkType);
        }
    };

    private NetworkAdapter.OnNetworkAvailabilityChangeListener mOnNetworkAvailabilityChangeListener = new NetworkAdapter.OnNetworkAvailabilityChangeListener() {
        @Override // com.tencent.tai.pal.network.NetworkAdapter.OnNetworkAvailabilityChangeListener
        public void onNetworkAvailabilityChange(boolean available) {
            NetworkService.this.notifyNetworkAvailabilityChange(available);
        }
    };

    private NetworkAdapter.OnNetworkSignalStrengthChangeListener mOnNetworkSignalStrengthChangeListener = new NetworkAdapter.OnNetworkSignalStrengthChangeListener() {
        @Override // com.tencent.tai.pal.network.NetworkAdapter.OnNetworkSignalStrengthChangeListener
        public void onNetworkSignalStrengthChange(int networkType, float signalStrength) {
            NetworkService.this.notifyNetworkSignalStrengthChange(networkType, signalStrength);
        }
    };

    private void notifyActiveNetworkTypeChange(int activeNetworkType) {
        Log.i("PAL_SDK", "NetworkService:notifyActiveNetworkTypeChange activeNetworkType:" + activeNetworkType);
        // The lock serialises broadcasts, since RemoteCallbackList rejects a second beginBroadcast
        // before finishBroadcast. It is also the monitor used by register and unregister for this
        // list.
        synchronized (this.mActiveNetworkTypeChangeListeners) {
            // beginBroadcast snapshots the live callbacks and returns their count, so clients
            // added during the loop wait for the next event. With no clients it returns 0 and the
            // loop is skipped.
            int beginBroadcast = this.mActiveNetworkTypeChangeListeners.beginBroadcast();
            for (int i = 0; i < beginBroadcast; i++) {
                try {
                    this.mActiveNetworkTypeChangeListeners.getBroadcastItem(i).onActiveNetworkTypeChange(activeNetworkType);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            // Must follow beginBroadcast, even with zero clients, or the next broadcast on this
            // list throws.
            this.mActiveNetworkTypeChangeListeners.finishBroadcast();
        }
    }

    private void notifyNetworkAvailabilityChange(boolean available) {
        Log.i("PAL_SDK", "NetworkService:notifyNetworkAvailabilityChange available:" + available);
        // Uses the same snapshot-and-fan-out pattern as the type broadcast, on its own list and
        // lock, so events of different kinds do not block one another.
        synchronized (this.mNetworkAvailabilityChangeListeners) {
            int beginBroadcast = this.mNetworkAvailabilityChangeListeners.beginBroadcast();
            for (int i = 0; i < beginBroadcast; i++) {
                try {
                    this.mNetworkAvailabilityChangeListeners.getBroadcastItem(i).onNetworkAvailabilityChange(available);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            this.mNetworkAvailabilityChangeListeners.finishBroadcast();
        }
    }

    private void notifyNetworkSignalStrengthChange(int networkType, float signalStrength) {
        Log.i("PAL_SDK", "NetworkService:notifyNetworkSignalStrengthChange networkType:" + networkType + " signalStrength:" + signalStrength);
        // A client in another process is reached through a Proxy whose one-way transaction returns
        // without waiting for the client's handler. A client in this process runs its handler
        // inside the lock.
        synchronized (this.mNetworkSignalStrengthChangeListeners) {
            int beginBroadcast = this.mNetworkSignalStrengthChangeListeners.beginBroadcast();
            for (int i = 0; i < beginBroadcast; i++) {
                try {
                    this.mNetworkSignalStrengthChangeListeners.getBroadcastItem(i).onNetworkSignalStrengthChange(networkType, signalStrength);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            this.mNetworkSignalStrengthChangeListeners.finishBroadcast();
        }
    }

    @Override // com.tencent.tai.pal.service.IService
    public IBinder getBinder() {
        return this;
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public int getActiveNetworkType() throws RemoteException {
        // Returns -1 while no adapter is set. Otherwise the adapter's value is logged and passed
        // through unchanged.
        if (this.networkAdapter == null) {
            return -1;
        }
        int activeNetworkType = this.networkAdapter.getActiveNetworkType();
        Log.i("PAL_SDK", "NetworkService:getActiveNetworkType adapter return activeNetworkType=" + activeNetworkType);
        return activeNetworkType;
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public void registerOnActiveNetworkTypeChangeListener(IOnActiveNetworkTypeChangeListenerAidl iOnActiveNetworkTypeChangeListenerAidl) throws RemoteException {
        Log.i("PAL_SDK", "NetworkService:registerOnActiveNetworkTypeChangeListener listener: " + iOnActiveNetworkTypeChangeListenerAidl);
        synchronized (this.mActiveNetworkTypeChangeListeners) {
            // The list keeps one entry per client binder, so registering the same client again
            // does not add a second count.
            this.mActiveNetworkTypeChangeListeners.register(iOnActiveNetworkTypeChangeListenerAidl);
            // After a successful register the count is at least 1, so the flag decides: the first
            // client attaches the inner listener to the adapter and later ones skip it. Example: A
            // registers, count 1, flag false, attach. B registers, count 2, flag true, nothing
            // more. With no adapter yet, the flag stays false and the next registration tries
            // again.
            if (this.mActiveNetworkTypeChangeListeners.getRegisteredCallbackCount() > 0 && !this.mHasRegisterANTCLL) {
                if (this.networkAdapter != null) {
                    this.networkAdapter.registerOnActiveNetworkTypeChangeListener(this.mOnActiveNetworkTypeChangeListener);
                    this.mHasRegisterANTCLL = true;
                }
            }
        }
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public void unregisterOnActiveNetworkTypeChangeListener(IOnActiveNetworkTypeChangeListenerAidl iOnActiveNetworkTypeChangeListenerAidl) throws RemoteException {
        Log.i("PAL_SDK", "NetworkService:unregisterOnActiveNetworkTypeChangeListener listener: " + iOnActiveNetworkTypeChangeListenerAidl);
        synchronized (this.mActiveNetworkTypeChangeListeners) {
            this.mActiveNetworkTypeChangeListeners.unregister(iOnActiveNetworkTypeChangeListenerAidl);
            // Detaches only when the last client leaves. Example: with A and B registered, A
            // leaving gives count 1 and nothing happens. B leaving gives 0, so the inner listener
            // is removed and the flag is cleared, letting a later registration attach it again.
            if (this.mActiveNetworkTypeChangeListeners.getRegisteredCallbackCount() == 0 && this.mHasRegisterANTCLL) {
                if (this.networkAdapter != null) {
                    this.networkAdapter.unregisterOnActiveNetworkTypeChangeListener(this.mOnActiveNetworkTypeChangeListener);
                    this.mHasRegisterANTCLL = false;
                }
            }
        }
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public boolean isNetworkAvailable() throws RemoteException {
        // Reports unavailable while no adapter is set.
        if (this.networkAdapter == null) {
            return false;
        }
        boolean isNetworkAvailable = this.networkAdapter.isNetworkAvailable();
        Log.i("PAL_SDK", "NetworkService:isNetworkAvailable adapter return isNetworkAvailable=" + isNetworkAvailable);
        return isNetworkAvailable;
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public void registerOnNetworkAvailabilityChangeListener(IOnNetworkAvailabilityChangeListenerAidl iOnNetworkAvailabilityChangeListenerAidl) throws RemoteException {
        Log.i("PAL_SDK", "NetworkService:registerOnNetworkAvailabilityChangeListener listener: " + iOnNetworkAvailabilityChangeListenerAidl);
        synchronized (this.mNetworkAvailabilityChangeListeners) {
            this.mNetworkAvailabilityChangeListeners.register(iOnNetworkAvailabilityChangeListenerAidl);
            // Same first-client attach rule as for type listeners, tracked by mHasRegisterNACL.
            if (this.mNetworkAvailabilityChangeListeners.getRegisteredCallbackCount() > 0 && !this.mHasRegisterNACL) {
                if (this.networkAdapter != null) {
                    this.networkAdapter.registerOnNetworkAvailabilityChangeListener(this.mOnNetworkAvailabilityChangeListener);
                    this.mHasRegisterNACL = true;
                }
            }
        }
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public void unregisterOnNetworkAvailabilityChangeListener(IOnNetworkAvailabilityChangeListenerAidl iOnNetworkAvailabilityChangeListenerAidl) throws RemoteException {
        Log.i("PAL_SDK", "NetworkService:unregisterOnNetworkAvailabilityChangeListener listener: " + iOnNetworkAvailabilityChangeListenerAidl);
        synchronized (this.mNetworkAvailabilityChangeListeners) {
            this.mNetworkAvailabilityChangeListeners.unregister(iOnNetworkAvailabilityChangeListenerAidl);
            // Mirrors the type case: detach once the count drops to 0 while attached.
            if (this.mNetworkAvailabilityChangeListeners.getRegisteredCallbackCount() == 0 && this.mHasRegisterNACL) {
                if (this.networkAdapter != null) {
                    this.networkAdapter.unregisterOnNetworkAvailabilityChangeListener(this.mOnNetworkAvailabilityChangeListener);
                    this.mHasRegisterNACL = false;
                }
            }
        }
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public float getNetworkSignalStrength(int networkType) throws RemoteException {
        // Returns 0.0f without an adapter. networkType is passed to the adapter as received.
        if (this.networkAdapter == null) {
            return 0.0f;
        }
        float networkSignalStrength = this.networkAdapter.getNetworkSignalStrength(networkType);
        Log.i("PAL_SDK", "NetworkService:getNetworkSignalStrength adapter return strength=" + networkSignalStrength);
        return networkSignalStrength;
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public void registerOnNetworkSignalStrengthChangeListener(IOnNetworkSignalStrengthChangeListenerAidl iOnNetworkSignalStrengthChangeListenerAidl) throws RemoteException {
        Log.i("PAL_SDK", "NetworkService:registerOnNetworkSignalStrengthChangeListener listener: " + iOnNetworkSignalStrengthChangeListenerAidl);
        synchronized (this.mNetworkSignalStrengthChangeListeners) {
            this.mNetworkSignalStrengthChangeListeners.register(iOnNetworkSignalStrengthChangeListenerAidl);
            // First-client attach for signal listeners, tracked by mHasRegisterNSSCL.
            if (this.mNetworkSignalStrengthChangeListeners.getRegisteredCallbackCount() > 0 && !this.mHasRegisterNSSCL) {
                if (this.networkAdapter != null) {
                    this.networkAdapter.registerOnNetworkSignalStrengthChangeListener(this.mOnNetworkSignalStrengthChangeListener);
                    this.mHasRegisterNSSCL = true;
                }
            }
        }
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public void unregisterOnNetworkSignalStrengthChangeListener(IOnNetworkSignalStrengthChangeListenerAidl iOnNetworkSignalStrengthChangeListenerAidl) throws RemoteException {
        Log.i("PAL_SDK", "NetworkService:unregisterOnNetworkSignalStrengthChangeListener listener: " + iOnNetworkSignalStrengthChangeListenerAidl);
        synchronized (this.mNetworkSignalStrengthChangeListeners) {
            this.mNetworkSignalStrengthChangeListeners.unregister(iOnNetworkSignalStrengthChangeListenerAidl);
            // Detaches the signal listener once no clients remain and it is attached.
            if (this.mNetworkSignalStrengthChangeListeners.getRegisteredCallbackCount() == 0 && this.mHasRegisterNSSCL) {
                if (this.networkAdapter != null) {
                    this.networkAdapter.unregisterOnNetworkSignalStrengthChangeListener(this.mOnNetworkSignalStrengthChangeListener);
                    this.mHasRegisterNSSCL = false;
                }
            }
        }
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public int getMobileConnectionState() throws RemoteException {
        // 0 is the fallback for both connection-state queries while no adapter is set.
        if (this.networkAdapter == null) {
            return 0;
        }
        int i = this.networkAdapter.getMobileConnectionState();
        Log.i("PAL_SDK", "NetworkService:getMobileConnectionState adapter return state=" + i);
        return i;
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public int getWifiConnectionState() throws RemoteException {
        if (this.networkAdapter == null) {
            return 0;
        }
        int i = this.networkAdapter.getWifiConnectionState();
        Log.i("PAL_SDK", "NetworkService:getWifiConnectionState adapter return state=" + i);
        return i;
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public int enableMobileNetwork(boolean enable) {
        // Returns -1 without an adapter. The adapter's result is returned without logging, as is
        // the result of enableWifi.
        if (this.networkAdapter == null) {
            return -1;
        }
        return this.networkAdapter.enableMobileNetwork(enable);
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public int enableWifi(boolean enable) {
        if (this.networkAdapter == null) {
            return -1;
        }
        return this.networkAdapter.enableWifi(enable);
    }

    @Override // com.tencent.tai.pal.network.INetworkApiAidl
    public boolean jumpToNetworkSettingPage() throws RemoteException {
        // Returns false without an adapter.
        if (this.networkAdapter == null) {
            return false;
        }
        return this.networkAdapter.jumpToNetworkSettingPage();
    }

    /**
     * Accepts only a NetworkAdapter. Null raises NullPointerException and any other BaseAdapter
     * type raises IllegalArgumentException, leaving the current adapter unchanged in both cases.
     */
    @Override // com.tencent.tai.pal.service.IService
    public void setAdapter(BaseAdapter baseAdapter) {
        if (baseAdapter == null) {
            throw new NullPointerException("adapter should not be null!");
        } else if (baseAdapter instanceof NetworkAdapter) {
            this.networkAdapter = (NetworkAdapter) baseAdapter;
        } else {
            throw new IllegalArgumentException("param not NetworkAdapter");
        }
    }
}
