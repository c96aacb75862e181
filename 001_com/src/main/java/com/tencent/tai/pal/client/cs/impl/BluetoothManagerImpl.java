/*
 * Exposes Bluetooth operations for the main display and for sub-displays by forwarding each call
 * to a remote IBluetoothApiAidl proxy and turning a missing proxy or a RemoteException into a
 * default return value. The proxy is set in onServiceConnected and cleared in
 * onServiceDisconnected, and every query reads it. Client callbacks are kept in two local lists,
 * and one shared AIDL stub per list is registered with the remote side only while its list is
 * non-empty. On each connect, the stubs are registered again for whichever lists still hold
 * listeners. Most operations first check a flag in PlatformSupportInfo and throw
 * FeatureNotSupportedException when that flag is false; a null info object lets the call go ahead.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.bluetooth.IBluetoothApiAidl;
import com.tencent.tai.pal.bluetooth.IBluetoothForSubDisplayListenerAidl;
import com.tencent.tai.pal.bluetooth.IBluetoothListenerAidl;
import com.tencent.tai.pal.client.PALBluetoothManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Package-private implementation of PALBluetoothManager built on BaseManager, which supplies
 * isConnected, checkState and getPlatformSupportInfo.
 */
final class BluetoothManagerImpl extends BaseManager implements PALBluetoothManager{

    /**
     * Remote proxy, non-null only between onServiceConnected and onServiceDisconnected; each query
     * returns its default value while it is null.
     */
    private IBluetoothApiAidl mBluetoothApiAidl;
    /**
     * Main-display callbacks. The copy-on-write list lets dispatch iterate a snapshot, while add
     * and remove also lock on the list itself so that the size checks that drive remote
     * registration stay consistent.
     */
    private CopyOnWriteArrayList<BluetoothDeviceConnectionStateListener> mBluetoothDeviceConnectionStateListeners = new CopyOnWriteArrayList<>();
    /**
     * Sub-display callbacks, kept separately so that each list drives its own remote registration.
     */
    private CopyOnWriteArrayList<BluetoothDeviceConnectionStateForSubDisplayListener> mBluetoothDeviceConnectionStateForSubDisplayListeners = new CopyOnWriteArrayList<>();

    public BluetoothManagerImpl(Context context) {
        // The action string and the null third argument are only handed to BaseManager; this class
        // does not read them again.
        super(context, "com.tencent.tai.pal.BLUETOOTH", null);
    }

    /**
     * A single stub instance is both registered and unregistered, so the remote side always sees
     * the same binder object for this manager.
     */
    private IBluetoothListenerAidl.Stub mRemoteListener = new IBluetoothListenerAidl.Stub() {
        @Override
        public void onDeviceConnectionStateChange(int connectionState, String deviceName, String deviceMac) throws RemoteException {
            // The lock is held during the whole fan-out, so register and unregister calls from
            // other threads wait until every listener has been notified; a listener that calls
            // back into this manager on the same thread re-enters the lock.
            synchronized (mBluetoothDeviceConnectionStateListeners) {
                Log.i("PAL_SDK", "BluetoothManagerImpl.onDeviceConnectionStateChange connectionState=" + connectionState + ", deviceName=" + deviceName + ", deviceMac=" + deviceMac);
                for(BluetoothDeviceConnectionStateListener listener : mBluetoothDeviceConnectionStateListeners) {
                    // Null entries are skipped here, although the register methods already refuse
                    // null.
                    if(listener != null) {
                        listener.onDeviceConnectionStateChange(connectionState, deviceName, deviceMac);
                    }
                }
            }
        }
    };

    /**
     * Sub-display counterpart of mRemoteListener; the subDisplayType received is passed through
     * unchanged to every local listener.
     */
    private IBluetoothForSubDisplayListenerAidl.Stub mRemoteListenerForSubDisplay = new IBluetoothForSubDisplayListenerAidl.Stub() {

        @Override
        public void onDeviceConnectionStateChangeForSubDisplay(int subDisplayType, int connectionState, String deviceName, String deviceMac) throws RemoteException {
            // Locks on the sub-display list only, so the two dispatch paths do not block each
            // other.
            synchronized (mBluetoothDeviceConnectionStateForSubDisplayListeners) {
                Log.i("PAL_SDK", "BluetoothManagerImpl.onDeviceConnectionStateChangeForSubDisplay subDisplayType=" + subDisplayType + ", connectionState=" + connectionState + ", deviceName=" + deviceName + ", deviceMac=" + deviceMac);
                for(BluetoothDeviceConnectionStateForSubDisplayListener listener : mBluetoothDeviceConnectionStateForSubDisplayListeners) {
                    if(listener != null) {
                        listener.onDeviceConnectionStateChangeForSubDisplay(subDisplayType, connectionState, deviceName, deviceMac);
                    }
                }
            }
        }
    };

    /**
     * Returns false while disconnected or when no support info is available; otherwise returns the
     * platform's Bluetooth flag.
     */
    @Override
    public boolean isSupported() {
        if(isConnected() && this.getPlatformSupportInfo() != null) {
            return this.getPlatformSupportInfo().bluetooth_supported;
        } else {
            return false;
        }
    }

    /**
     * Listeners added before the connection were stored, but their remote registration returned
     * early on a null proxy. Checking each list here makes that registration happen now. Example:
     * register A while unbound, so the list size is 1 and no remote call is made; on connect the
     * size is 1, so registerRemoteListener runs.
     */
    @Override
    public void onServiceConnected(IBinder service) {

        mBluetoothApiAidl = IBluetoothApiAidl.Stub.asInterface(service);

        // The lists are initialised at construction, so only the size test matters in practice.
        if(mBluetoothDeviceConnectionStateListeners != null && mBluetoothDeviceConnectionStateListeners.size() > 0) {
            this.registerRemoteListener();
        }

        if(mBluetoothDeviceConnectionStateForSubDisplayListeners != null && mBluetoothDeviceConnectionStateForSubDisplayListeners.size() > 0) {
            this.registerRemoteListenerForSubDisplay();
        }
    }

    /**
     * Called on the empty-to-one transition of the main list and on connect. A RemoteException is
     * logged and swallowed, so the local list can hold listeners that the remote side does not
     * know about.
     */
    private void registerRemoteListener() {
        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.registerRemoteListener bluetoothApiAidl == null");
            return;
        }

        try {
            mBluetoothApiAidl.registerListener(mRemoteListener);
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
        }
    }

    /**
     * Same as registerRemoteListener but for the sub-display stub and list.
     */
    private void registerRemoteListenerForSubDisplay() {
        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.registerRemoteListenerForSubDisplay bluetoothApiAidl == null");
            return;
        }

        try {
            mBluetoothApiAidl.registerListenerForSubDisplay(mRemoteListenerForSubDisplay);
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
        }
    }

    /**
     * The local lists are kept, so a later onServiceConnected re-registers the stubs for any
     * remaining listeners.
     */
    @Override
    public void onServiceDisconnected() {

        // Both unregister calls must run before the proxy is cleared, because each one returns
        // early when mBluetoothApiAidl is null.
        this.unregisterRemoteListener();
        this.unregisterRemoteListenerForSubDisplay();

        mBluetoothApiAidl = null;
    }

    /**
     * Called when the main list becomes empty and on disconnect; failures are only logged.
     */
    private void unregisterRemoteListener() {
        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.unregisterRemoteListener bluetoothApiAidl == null");
            return;
        }

        try {
            mBluetoothApiAidl.unregisterListener(mRemoteListener);
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
        }
    }

    private void unregisterRemoteListenerForSubDisplay() {
        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.unregisterRemoteListenerForSubDisplay bluetoothApiAidl == null");
            return;
        }

        try {
            mBluetoothApiAidl.unregisterListenerForSubDisplay(mRemoteListenerForSubDisplay);
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
        }
    }

    /**
     * Returns the remote result, or -1 when there is no proxy or the remote call fails.
     */
    @Override
    public int enableBluetooth(boolean enable) {
        TraceUtils.printCallerStackTrace("bluetooth");
        // Unlike the getters below, the proxy check comes before checkState and the support check,
        // so an unbound manager returns -1 instead of throwing FeatureNotSupportedException.
        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.enableBluetooth bluetoothApiAidl == null");
            return -1;
        }

        // BaseManager's state check runs before the support flag is read.
        this.checkState();
        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_enableBluetooth_supported) {
            throw new FeatureNotSupportedException("enableBluetooth");
        }

        try {
            return mBluetoothApiAidl.enableBluetooth(enable);
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
            return -1;
        }
    }

    /**
     * Returns the remote state, or 0 when there is no proxy or the call fails. A caller cannot
     * tell those cases apart from a real remote 0.
     */
    @Override
    public int getConnectionState() {
        TraceUtils.printCallerStackTrace("bluetooth");
        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        // The support check comes first here, so an unsupported feature throws even while the
        // proxy is null.
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_getConnectionState_supported) {
            throw new FeatureNotSupportedException("getConnectionState");
        }

        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.getConnectionState bluetoothApiAidl == null");
            return 0;
        }

        // Reached only with a non-null proxy; BaseManager's checkState runs just before the remote
        // call.
        this.checkState();
        try {
            int state = mBluetoothApiAidl.getConnectionState();
            Log.i("PAL_SDK", "BluetoothManagerImpl.getConnectionState return state=" + state);
            return state;
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
            return 0;
        }
    }

    /**
     * deviceType is forwarded as is and logged as subDisplayType; it returns 0 on a missing proxy
     * or remote failure.
     */
    @Override
    public int getConnectionStateForSubDisplay(int deviceType) {
        TraceUtils.printCallerStackTrace("bluetooth");
        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_getConnectionStateForSubDisplay_supported) {
            throw new FeatureNotSupportedException("getConnectionStateForSubDisplay");
        }

        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.getConnectionStateForSubDisplay bluetoothApiAidl == null");
            return 0;
        }

        this.checkState();

       try {
           int state = mBluetoothApiAidl.getConnectionStateForSubDisplay(deviceType);
           Log.i("PAL_SDK", "BluetoothManagerImpl.getConnectionStateForSubDisplay subDisplayType=" + deviceType+", return state=" + state);
           return state;
       } catch (RemoteException exception) {
           CommonUtils.outputAidlCallException(exception);
           return 0;
       }
    }

    /**
     * Adds a main-display listener; the remote stub is registered only when this add makes the
     * list size 1. Example: add A (size 1, remote register), then add B (size 2, no remote call).
     */
    @Override
    public void registerBluetoothDeviceConnectionStateListener(BluetoothDeviceConnectionStateListener listener) {
        TraceUtils.printCallerStackTrace("bluetooth");
        Log.i("PAL_SDK", "BluetoothManagerImpl.registerBluetoothDeviceConnectionStateListener listener=" + listener);

        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_registerOnDeviceConnectionStateChange_unregisterOnDeviceConnectionStateChange_supported) {
            throw new FeatureNotSupportedException("registerBluetoothDeviceConnectionStateListener");
        }

        // A null listener is ignored only after the support check, so an unsupported platform
        // still throws for null.
        if(listener == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.registerBluetoothDeviceConnectionStateListener listener is null");
            return;
        }

        // A lock-free fast path for duplicates. The check is repeated under the lock because
        // another thread may add the same listener between the two checks.
        if(mBluetoothDeviceConnectionStateListeners.contains(listener)) {
            return;
        }

        synchronized (mBluetoothDeviceConnectionStateListeners) {
            if (mBluetoothDeviceConnectionStateListeners.contains(listener)) {
                return;
            }

            // add can only return true here, because duplicates were rejected under the same lock;
            // the size test then detects the empty-to-one transition.
            if(mBluetoothDeviceConnectionStateListeners.add(listener)) {
                if (mBluetoothDeviceConnectionStateListeners.size() == 1) {
                    this.registerRemoteListener();
                }
            }
        }
    }

    /**
     * Sub-display version of the register method above, with the same duplicate rules and the same
     * empty-to-one remote registration.
     */
    @Override
    public void registerBluetoothDeviceConnectionStateListenerForSubDisplay(BluetoothDeviceConnectionStateForSubDisplayListener listener) {
        TraceUtils.printCallerStackTrace("bluetooth");
        Log.i("PAL_SDK", "BluetoothManagerImpl.registerBluetoothDeviceConnectionStateListenerForSubDisplay listener=" + listener);

        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_registerOnDeviceConnectionStateChangeForSubDisplay_unregisterOnDeviceConnectionStateChangeForSubDisplay_supported) {
            throw new FeatureNotSupportedException("registerBluetoothDeviceConnectionStateListenerForSubDisplay");
        }

        if(listener == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.registerBluetoothDeviceConnectionStateListenerForSubDisplay listener is null");
            return;
        }

        // Lock-free duplicate check, confirmed again under the lock below.
        if(mBluetoothDeviceConnectionStateForSubDisplayListeners.contains(listener)) {
            return;
        }

        synchronized (mBluetoothDeviceConnectionStateForSubDisplayListeners) {
            if (mBluetoothDeviceConnectionStateForSubDisplayListeners.contains(listener)) {
                return;
            }

            // The first sub-display listener triggers the remote registration; later ones only
            // join the list.
            if(mBluetoothDeviceConnectionStateForSubDisplayListeners.add(listener)) {
                if (mBluetoothDeviceConnectionStateForSubDisplayListeners.size() == 1) {
                    this.registerRemoteListenerForSubDisplay();
                }
            }
        }
    }

    /**
     * Removes a main-display listener and unregisters the remote stub once the list becomes empty.
     * Example: with A and B registered, removing A leaves size 1 with no remote call; removing B
     * leaves size 0 and unregisters.
     */
    @Override
    public void unregisterBluetoothDeviceConnectionStateListener(BluetoothDeviceConnectionStateListener listener) {
        TraceUtils.printCallerStackTrace("bluetooth");
        Log.i("PAL_SDK", "BluetoothManagerImpl.unregisterBluetoothDeviceConnectionStateListener listener=" + listener);

        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_registerOnDeviceConnectionStateChange_unregisterOnDeviceConnectionStateChange_supported) {
            throw new FeatureNotSupportedException("unregisterBluetoothDeviceConnectionStateListener");
        }

        if(listener == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.unregisterBluetoothDeviceConnectionStateListener listener is null");
            return;
        }

        // Unknown listeners return early without taking the lock; a concurrent removal is still
        // handled because remove returns false.
        if(!mBluetoothDeviceConnectionStateListeners.contains(listener)) {
            return;
        }

        synchronized (mBluetoothDeviceConnectionStateListeners) {
            if(mBluetoothDeviceConnectionStateListeners.remove(listener)) {
                // The remote unregistration happens only on the transition to empty, which mirrors
                // the size-1 check in register.
                if(mBluetoothDeviceConnectionStateListeners.size() == 0) {
                    this.unregisterRemoteListener();
                }
            }
        }
    }

    /**
     * Sub-display counterpart of the unregister method above, with the same empty-list trigger for
     * remote unregistration.
     */
    @Override
    public void unregisterBluetoothDeviceConnectionStateListenerForSubDisplay(PALBluetoothManager.BluetoothDeviceConnectionStateForSubDisplayListener listener) {
        Log.i("PAL_SDK", "BluetoothManagerImpl.unregisterBluetoothDeviceConnectionStateListenerForSubDisplay listener=" + listener);

        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_registerOnDeviceConnectionStateChangeForSubDisplay_unregisterOnDeviceConnectionStateChangeForSubDisplay_supported) {
            throw new FeatureNotSupportedException("unregisterBluetoothDeviceConnectionStateListenerForSubDisplay");
        }

        if(listener == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.unregisterBluetoothDeviceConnectionStateListenerForSubDisplay listener is null");
            return;
        }

        if(!mBluetoothDeviceConnectionStateForSubDisplayListeners.contains(listener)) {
            return;
        }

        synchronized (mBluetoothDeviceConnectionStateForSubDisplayListeners) {
            // remove returns false if another thread removed the listener after the unlocked
            // contains check, and then nothing else happens.
            if(mBluetoothDeviceConnectionStateForSubDisplayListeners.remove(listener)) {
                if(mBluetoothDeviceConnectionStateForSubDisplayListeners.size() == 0) {
                    this.unregisterRemoteListenerForSubDisplay();
                }
            }
        }
    }

    /**
     * Returns the remote device name, or null when there is no proxy or the call fails; the
     * support check runs first.
     */
    @Override
    public String getDeviceName() {
        TraceUtils.printCallerStackTrace("bluetooth");
        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_getDeviceName_supported) {
            throw new FeatureNotSupportedException("getDeviceName");
        }

        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.getDeviceName bluetoothApiAidl == null");
            return null;
        }

        this.checkState();
        try {
            String name = mBluetoothApiAidl.getDeviceName();
            Log.i("PAL_SDK", "BluetoothManagerImpl.getDeviceName return deviceName=" + name);
            return name;
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
            return null;
        }
    }

    /**
     * Sub-display name lookup for deviceType; it returns null on a missing proxy or remote
     * failure.
     */
    @Override
    public String getDeviceNameForSubDisplay(int deviceType) {
        TraceUtils.printCallerStackTrace("bluetooth");
        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_getDeviceNameForSubDisplay_supported) {
            throw new FeatureNotSupportedException("getDeviceNameForSubDisplay");
        }

        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.getDeviceNameForSubDisplay bluetoothApiAidl == null");
            return null;
        }

        this.checkState();
        try {
            String name = mBluetoothApiAidl.getDeviceNameForSubDisplay(deviceType);
            Log.i("PAL_SDK", "BluetoothManagerImpl.getDeviceNameForSubDisplay subDisplayType=" + deviceType+", return deviceName=" + name);
            return name;
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
            return null;
        }
    }

    /**
     * Returns the remote MAC string, or null on a missing proxy or remote failure; the support
     * check runs before the proxy check.
     */
    @Override
    public String getDeviceMac() {
        TraceUtils.printCallerStackTrace("bluetooth");
        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_getDeviceMac_supported) {
            throw new FeatureNotSupportedException("getDeviceMac");
        }

        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.getDeviceMac bluetoothApiAidl == null");
            return null;
        }

        this.checkState();
        try {
            String mac = mBluetoothApiAidl.getDeviceMac();
            Log.i("PAL_SDK", "BluetoothManagerImpl.getDeviceMac return deviceMac=" + mac);
            return mac;
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
            return null;
        }
    }

    /**
     * Sub-display MAC lookup with the same check order and null defaults as getDeviceMac.
     */
    @Override
    public String getDeviceMacForSubDisplay(int deviceType) {
        TraceUtils.printCallerStackTrace("bluetooth");
        PlatformSupportInfo platformSupportInfo = this.getPlatformSupportInfo();
        if(platformSupportInfo != null && !platformSupportInfo.bluetooth_getDeviceMacForSubDisplay_supported) {
            throw new FeatureNotSupportedException("getDeviceMacForSubDisplay");
        }

        if(mBluetoothApiAidl == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl.getDeviceMacForSubDisplay bluetoothApiAidl == null");
            return null;
        }

        this.checkState();
        try {
            String mac = mBluetoothApiAidl.getDeviceMacForSubDisplay(deviceType);
            Log.i("PAL_SDK", "BluetoothManagerImpl.getDeviceMacForSubDisplay subDisplayType=" + deviceType + ", return deviceMac=" + mac);
            return mac;
        } catch (RemoteException exception) {
            CommonUtils.outputAidlCallException(exception);
            return null;
        }
    }
}
