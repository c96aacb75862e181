/*
 * Client-side proxy that forwards Bluetooth queries and enable requests to a remote IBluetoothApi
 * obtained over IPC, and fans remote connection-state events out to locally registered listeners.
 * The remote interface arrives in onServiceConnected and is dropped in onServiceDisconnected. Each
 * call reads it once into a local and returns a fixed fallback when it is absent. Two independent
 * listener lists, one for the main display and one for sub-displays, each drive a single remote
 * callback: it is registered when its list gains its first entry and unregistered when the list
 * loses its last. Because the lists survive a disconnect, onServiceConnected registers the remote
 * callback again for any list that is non-empty.
 */
package com.tencent.tai.pal.ipc.impl.bluetooth;

import android.content.Context;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.bluetooth.IBluetoothApi;
import com.tencent.tai.pal.client.PALBluetoothManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BluetoothManagerImpl extends BaseIPCManager implements PALBluetoothManager {

    /**
     * Set and cleared by the service callbacks and read from caller threads, so volatile makes
     * each new value visible. Methods copy it to a local first, so a disconnect between the null
     * check and the call cannot cause a NullPointerException.
     */
    private volatile IBluetoothApi mBluetoothApi;
    /**
     * Copy-on-write, so iteration in the remote callback walks a stable snapshot. The same list
     * object is also the monitor that guards the check-then-add and remove-then-size sequences
     * below.
     */
    private CopyOnWriteArrayList<BluetoothDeviceConnectionStateListener> mBluetoothDeviceConnectionStateListeners = new CopyOnWriteArrayList<>();

    /**
     * Sub-display counterpart of the list above, with its own lock and its own remote callback, so
     * the two kinds of registration never affect each other.
     */
    private CopyOnWriteArrayList<BluetoothDeviceConnectionStateForSubDisplayListener> mBluetoothDeviceConnectionStateForSubDisplayListeners = new CopyOnWriteArrayList<>();

    public BluetoothManagerImpl(Context context, IPCAppClient ipcApplication) {
        super(context, ipcApplication, IBluetoothApi.class);
    }

    @Override
    public void onServiceConnected(IPCInterface ipcInterface) {
        // Stored before the re-registration below, because registerRemoteListener reads
        // mBluetoothApi and would otherwise return early.
        mBluetoothApi = (IBluetoothApi) ipcInterface;
        // Listeners added while disconnected were kept locally but never reached the remote side,
        // because registerRemoteListener returned early. For example, one listener added before
        // connection leaves size 1 here, which triggers the remote registration now. The same path
        // restores the registration after a reconnect.
        if (mBluetoothDeviceConnectionStateListeners != null && mBluetoothDeviceConnectionStateListeners.size() > 0) {
            try {
                registerRemoteListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }

        }
        if (mBluetoothDeviceConnectionStateForSubDisplayListeners != null && mBluetoothDeviceConnectionStateForSubDisplayListeners.size() > 0) {
            try {
                registerRemoteListenerForSubDisplay();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onServiceDisconnected() {
        // Only the reference is dropped. Both listener lists are left intact so the next
        // onServiceConnected can register the remote callbacks again.
        mBluetoothApi = null;
    }

    @Override
    public int enableBluetooth(boolean enable) {
        TraceUtils.printCallerStackTrace("bluetooth");

        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: enableBluetooth mBluetoothApi == null");
            // -1 is returned when no service is connected, and it is also the fallback after a
            // failed IPC call.
            return -1;
        }

        try {
            return bluetoothApi.enableBluetooth(enable);
        } catch (IPCCallException e) {
            // If the helper returns rather than throwing, control falls through to the -1 below.
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return -1;
    }

    @Override
    public int getConnectionState() {
        TraceUtils.printCallerStackTrace("bluetooth");

        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: getConnectionState mBluetoothApi == null");
            // With no service the reported state is 0, which is also the fallback after a failed
            // IPC call, so the value alone does not tell the two cases apart.
            return 0;
        }

        try {
            int state = bluetoothApi.getConnectionState();
            Log.i("PAL_SDK", "BluetoothManagerImpl: getConnectionState return state=" + state);
            return state;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }

        return 0;
    }

    @Override
    public int getConnectionStateForSubDisplay(int subDisplayType) {
        TraceUtils.printCallerStackTrace("bluetooth");

        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: getConnectionStateForSubDisplay mBluetoothApi == null");
            return 0;
        }

        try {
            // subDisplayType is passed to the remote side unchanged and is only logged here. The
            // fallbacks are the same as in getConnectionState.
            int state = bluetoothApi.getConnectionStateForSubDisplay(subDisplayType);
            Log.i("PAL_SDK", "BluetoothManagerImpl: getConnectionStateForSubDisplay subDisplayType=" + subDisplayType + ", return state=" + state);
            return state;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }

        return 0;
    }

    @Override
    public String getDeviceMac() {
        TraceUtils.printCallerStackTrace("bluetooth");

        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: getDeviceMac mBluetoothApi == null");
            // null when disconnected, and also the fallback if the IPC failure helper returns.
            return null;
        }

        try {
            String deviceMac = bluetoothApi.getDeviceMac();
            Log.i("PAL_SDK", "BluetoothManagerImpl: getDeviceMac return deviceMac=" + deviceMac);
            return deviceMac;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }

        return null;
    }

    @Override
    public String getDeviceMacForSubDisplay(int subDisplayType) {
        TraceUtils.printCallerStackTrace("bluetooth");

        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: getDeviceMacForSubDisplay mBluetoothApi == null");
            return null;
        }

        try {
            String deviceMac = bluetoothApi.getDeviceMacForSubDisplay(subDisplayType);
            Log.i("PAL_SDK", "BluetoothManagerImpl: getDeviceMacForSubDisplay subDisplayType=" + subDisplayType + ", return deviceMac=" + deviceMac);
            return deviceMac;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }

        return null;
    }

    @Override
    public String getDeviceName() {
        TraceUtils.printCallerStackTrace("bluetooth");

        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: getDeviceName mBluetoothApi == null");
            return null;
        }

        try {
            String deviceName = bluetoothApi.getDeviceName();
            Log.i("PAL_SDK", "BluetoothManagerImpl: getDeviceName return deviceName=" + deviceName);
            return deviceName;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }

        return null;
    }

    @Override
    public String getDeviceNameForSubDisplay(int subDisplayType) {
        TraceUtils.printCallerStackTrace("bluetooth");

        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: getDeviceNameForSubDisplay mBluetoothApi == null");
            return null;
        }

        try {
            // Same pattern as getDeviceName, with null as the fallback in both the disconnected
            // and failed cases.
            String deviceName = bluetoothApi.getDeviceNameForSubDisplay(subDisplayType);
            Log.i("PAL_SDK", "BluetoothManagerImpl: getDeviceNameForSubDisplay subDisplayType=" + subDisplayType + ", return deviceName=" + deviceName);
            return deviceName;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }

        return null;
    }

    @Override
    public void registerBluetoothDeviceConnectionStateListener(BluetoothDeviceConnectionStateListener listener) {
        TraceUtils.printCallerStackTrace("bluetooth");
        Log.i("PAL_SDK", "BluetoothManagerImpl: registerBluetoothDeviceConnectionStateListener listener=" + listener);

        // Null listeners are rejected here, which is why the list never holds null entries.
        if (listener == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: registerBluetoothDeviceConnectionStateListener listener is null");
            return;
        }

        // The unlocked contains is a cheap pre-check on the copy-on-write list. It is repeated
        // under the lock because another thread may add the same listener between the two checks.
        if (!mBluetoothDeviceConnectionStateListeners.contains(listener)) {
            synchronized (mBluetoothDeviceConnectionStateListeners) {
                // Check, add and size test run as one step under the lock, so only the add that
                // takes the list from 0 to 1 registers the remote callback. Adding A gives size 1
                // and registers; adding B gives size 2 and does nothing.
                if (!mBluetoothDeviceConnectionStateListeners.contains(listener)
                        && mBluetoothDeviceConnectionStateListeners.add(listener)
                        && 1 == mBluetoothDeviceConnectionStateListeners.size()) {

                    // Called while holding the list lock. On failure it clears this same list,
                    // which the reentrant monitor allows.
                    registerRemoteListener();
                }
            }
        }
    }

    @Override
    public void registerBluetoothDeviceConnectionStateListenerForSubDisplay(BluetoothDeviceConnectionStateForSubDisplayListener listener) {
        TraceUtils.printCallerStackTrace("bluetooth");
        Log.i("PAL_SDK", "BluetoothManagerImpl: registerBluetoothDeviceConnectionStateListenerForSubDisplay listener=" + listener);

        if (listener == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: registerBluetoothDeviceConnectionStateListenerForSubDisplay listener is null");
            return;
        }

        if (!mBluetoothDeviceConnectionStateForSubDisplayListeners.contains(listener)) {
            synchronized (mBluetoothDeviceConnectionStateForSubDisplayListeners) {
                // Same first-listener rule as the main-display list, using the sub-display lock.
                if (!mBluetoothDeviceConnectionStateForSubDisplayListeners.contains(listener)
                        && mBluetoothDeviceConnectionStateForSubDisplayListeners.add(listener)
                        && 1 == mBluetoothDeviceConnectionStateForSubDisplayListeners.size()) {

                    registerRemoteListenerForSubDisplay();
                }
            }
        }
    }

    @Override
    public void unregisterBluetoothDeviceConnectionStateListener(BluetoothDeviceConnectionStateListener listener) {
        TraceUtils.printCallerStackTrace("bluetooth");
        Log.i("PAL_SDK", "BluetoothManagerImpl: unregisterBluetoothDeviceConnectionStateListener listener=" + listener);

        if (listener == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: unregisterBluetoothDeviceConnectionStateListener listener is null");
            return;
        }

        // Unknown listeners are ignored without taking the lock.
        if (mBluetoothDeviceConnectionStateListeners.contains(listener)) {
            synchronized (mBluetoothDeviceConnectionStateListeners) {
                // Only the remove that empties the list unregisters remotely. With A and B
                // registered, removing A leaves 1 and keeps the remote callback; removing B leaves
                // 0 and unregisters it.
                if (mBluetoothDeviceConnectionStateListeners.remove(listener)
                        && 0 == mBluetoothDeviceConnectionStateListeners.size()) {

                    unregisterRemoteListener();
                }
            }
        }
    }

    @Override
    public void unregisterBluetoothDeviceConnectionStateListenerForSubDisplay(BluetoothDeviceConnectionStateForSubDisplayListener listener) {
        TraceUtils.printCallerStackTrace("bluetooth");
        Log.i("PAL_SDK", "BluetoothManagerImpl: unregisterBluetoothDeviceConnectionStateListenerForSubDisplay listener=" + listener);

        if (listener == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: unregisterBluetoothDeviceConnectionStateListenerForSubDisplay listener is null");
            return;
        }

        if (mBluetoothDeviceConnectionStateForSubDisplayListeners.contains(listener)) {
            synchronized (mBluetoothDeviceConnectionStateForSubDisplayListeners) {
                // Same last-listener rule for the sub-display list.
                if (mBluetoothDeviceConnectionStateForSubDisplayListeners.remove(listener)
                        && 0 == mBluetoothDeviceConnectionStateForSubDisplayListeners.size()) {

                    unregisterRemoteListenerForSubDisplay();
                }
            }
        }
    }

    /**
     * A single callback object is handed to the remote side for all main-display listeners. The
     * same instance is passed to unregister so the remote side can match it.
     */
    private IBluetoothApi.OnDeviceConnectionStateChangeListener mRemoteListener = new IBluetoothApi.OnDeviceConnectionStateChangeListener() {
        @Override
        public void onDeviceConnectionStateChange(int connectionState, String deviceName, String deviceMac) {
            // Holding the list lock while dispatching serializes events with register and
            // unregister. A listener that registers or unregisters from inside its callback on
            // this thread still works, because Java monitors are reentrant.
            synchronized (mBluetoothDeviceConnectionStateListeners) {
                Log.i("PAL_SDK", "BluetoothManagerImpl: onDeviceConnectionStateChange" +
                        " connectionState=" + connectionState + ", deviceName=" + deviceName + ", deviceMac=" + deviceMac);
                for (BluetoothDeviceConnectionStateListener listener : mBluetoothDeviceConnectionStateListeners) {
                    if (listener != null) {
                        listener.onDeviceConnectionStateChange(connectionState, deviceName, deviceMac);
                    }
                }
            }
        }
    };

    /**
     * Sub-display counterpart of mRemoteListener. It forwards the subDisplayType from the remote
     * event unchanged to each listener.
     */
    private IBluetoothApi.OnDeviceConnectionStateChangeForSubDisplayListener mRemoteListenerForSubDisplay = new IBluetoothApi.OnDeviceConnectionStateChangeForSubDisplayListener() {
        @Override
        public void onDeviceConnectionStateChangeForSubDisplay(int subDisplayType, int connectionState, String deviceName, String deviceMac) {
            // This locks the sub-display list it iterates. So it serializes with sub-display
            // register and unregister, which lock the same list.
            synchronized (mBluetoothDeviceConnectionStateForSubDisplayListeners) {
                Log.i("PAL_SDK", "BluetoothManagerImpl: onDeviceConnectionStateChangeForSubDisplay subDisplayType=" + subDisplayType +
                        ", connectionState=" + connectionState + ", deviceName=" + deviceName + ", deviceMac=" + deviceMac);
                for (BluetoothDeviceConnectionStateForSubDisplayListener listener : mBluetoothDeviceConnectionStateForSubDisplayListeners) {
                    if (listener != null) {
                        listener.onDeviceConnectionStateChangeForSubDisplay(subDisplayType, connectionState, deviceName, deviceMac);
                    }
                }
            }
        }
    };

    private void registerRemoteListener() {
        // Returns without error when disconnected. The local listener stays in the list, and
        // onServiceConnected registers it later.
        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: registerRemoteListener mBluetoothApi == null");
            return;
        }
        try {
            bluetoothApi.registerOnDeviceConnectionStateChange(mRemoteListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            // Reached only if the helper returns. Emptying the list means the next register call
            // sees size 1 again and retries the remote registration.
            synchronized (mBluetoothDeviceConnectionStateListeners) {
                mBluetoothDeviceConnectionStateListeners.clear();
            }
        }
    }

    private void registerRemoteListenerForSubDisplay() {
        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: registerRemoteListenerForSubDisplay mBluetoothApi == null");
            return;
        }
        try {
            bluetoothApi.registerOnDeviceConnectionStateChangeForSubDisplay(mRemoteListenerForSubDisplay);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mBluetoothDeviceConnectionStateForSubDisplayListeners) {
                // Same reset for the sub-display list, so its next first listener retries the
                // remote registration.
                mBluetoothDeviceConnectionStateForSubDisplayListeners.clear();
            }
        }
    }

    private void unregisterRemoteListener() {
        IBluetoothApi bluetoothApi = mBluetoothApi;
        // Called when the main-display list becomes empty. When disconnected there is no remote
        // registration to remove, so it just returns.
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: unregisterRemoteListener mBluetoothApi == null");
            return;
        }

        try {
            bluetoothApi.unregisterOnDeviceConnectionStateChange(mRemoteListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    private void unregisterRemoteListenerForSubDisplay() {
        IBluetoothApi bluetoothApi = mBluetoothApi;
        if (bluetoothApi == null) {
            Log.i("PAL_SDK", "BluetoothManagerImpl: unregisterRemoteListenerForSubDisplay mBluetoothApi == null");
            return;
        }

        try {
            // The same callback instance that was registered is passed here so the remote side can
            // match and drop it.
            bluetoothApi.unregisterOnDeviceConnectionStateChangeForSubDisplay(mRemoteListenerForSubDisplay);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }
}
